/*
 * Shows the carriers of on-going transactions as markers on a Google map and keeps them current
 * while the screen is visible. MapViewModel polls the server and publishes a list of TrackingModel
 * entries. The observer first hands markers from the previous list over to matching entries and
 * removes markers for entries that have gone. It then adds, moves or removes markers and re-frames
 * the camera. Polling starts in create and onRestart and stops in onStop, while onMapReady
 * triggers one fetch as soon as the map exists. trackingModelArrayList and mMap are shared by all
 * marker and camera methods, and each of them checks for null before use.
 */
package com.evdezo.go.ui.activities.map;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.helper.LogHelper;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.go.R;
import com.evdezo.go.model.TrackingModel;
import com.evdezo.go.ui.activities.base.ActivityBase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@link ActivityMap} activity that displays the carriers of on-going transactions on the map.
 */
public class ActivityMap extends ActivityBase implements OnMapReadyCallback {

    private MapViewModel mapViewModel;

    private Snackbar noDriversSnackBar;
    private GoogleMap mMap;

    /**
     * The list currently drawn, whose entries own the live Marker objects; it stays null until the
     * first update arrives, which lets removeOldMarkers tell the first update apart from later
     * ones.
     */
    private ArrayList<TrackingModel> trackingModelArrayList;

    @Override
    protected int getContentView() {
        return R.layout.activity_map;
    }

    @Override
    protected void create(Bundle savedInstanceState) {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LogHelper.fabricAndFacebookEvents(this, "Open Map Screen");

        // Starts periodic polling, whose first tick comes only after the poll interval; the
        // immediate first fetch comes from onMapReady.
        mapViewModel.controlGetOnGoingTransactions();
    }

    @Override
    protected void setToolbarTitle() {
        setTitle(R.string.title_activity_map);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending poll callbacks so the server is not called while the activity is not
        // visible.
        mapViewModel.stopHandler();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Polling stopped in onStop is restarted here when the user returns to the screen.
        mapViewModel.controlGetOnGoingTransactions();
    }

    @OnClick({R.id.btn_on_going_transactions})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_on_going_transactions) {
            navigationHelper.navigateToOnGoingTransactions(mapViewModel.createOnGoingFilterModel());
        }
    }

    @Override
    protected void initializeValues() {

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives asynchronously in onMapReady; until then mMap is null and
            // controlAnimateCamera skips camera moves.
            mapFragment.getMapAsync(this);
        }
        // The ViewModel is scoped to this activity, so the polling state and LiveData survive
        // configuration changes.
        mapViewModel = ViewModelProviders.of(this).get(MapViewModel.class);

        // The message stays up with LENGTH_INDEFINITE until controlAnimateCamera dismisses it once
        // carriers appear again.
        noDriversSnackBar = Snackbar.make(findViewById(R.id.coordinator_layout), getString(R.string.no_on_going_carriers_in_transactions), Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    protected void initializeObservers() {
        mapViewModel.getTrackingModelListMutableLiveData().observe(this, trackingModels -> {
            // The old markers must be moved onto the new entries before putMarkers runs; otherwise
            // every update would add a second marker for each carrier.
            trackingModelArrayList = removeOldMarkers(trackingModels);
            putMarkers();
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Fetches right away so markers appear without waiting for the first poll interval.
        mapViewModel.getOnGoingTransactions();
    }

    /**
     * create markers from {@link #trackingModelArrayList} and display them to the user.
     */
    private void putMarkers() {
        for (TrackingModel trackingModel : trackingModelArrayList) {
            // An entry with no location loses any marker it inherited, so a carrier that stops
            // reporting disappears from the map.
            if (trackingModel.getLocation() == null) {
                if (trackingModel.getMarker() != null) {
                    trackingModel.getMarker().remove();
                    trackingModel.setMarker(null);
                }
            } else {
                Marker marker = trackingModel.getMarker();
                // No inherited marker means the carrier is new: a flat marker is created with its
                // initial rotation set to the bearing.
                if (marker == null) {
                    marker = mMap.addMarker(new MarkerOptions()
                            .position(trackingModel.getLocation())
                            .icon(BitmapDescriptorFactory.fromBitmap(Utilities.resizeMapIcons(this, R.drawable.truck_icon)))
                            .flat(true)
                            .rotation(trackingModel.getBearing())
                            .snippet(trackingModel.getCarrierModel().getFullName()));
                } else {
                    // Existing markers are rotated from their current rotation to the new bearing
                    // and then moved, so they are not recreated on each poll.
                    Utilities.rotateMarker(marker, trackingModel.getBearing(), marker.getRotation());
                    marker.setPosition(trackingModel.getLocation());
                }
                // The title is refreshed on every update because the shipment status can change
                // between polls.
                marker.setTitle(EnumShipmentStatus.getOpsStatusValue(this, trackingModel.getEnumShipmentStatus()));
                trackingModel.setMarker(marker);
            }
        }
        controlAnimateCamera();
    }

    /**
     * look on the received {@link TrackingModel} and remove any marker from the map which don't
     * include at the new list.
     */
    private ArrayList<TrackingModel> removeOldMarkers(ArrayList<TrackingModel> newTrackingModelArrayList) {
        // On the first update there are no markers to carry over, so the new list is used as it
        // is.
        if (trackingModelArrayList == null) {
            return newTrackingModelArrayList;
        }
        Iterator<TrackingModel> iterator = trackingModelArrayList.iterator();
        while (iterator.hasNext()) {
            TrackingModel trackingModelOldList = iterator.next();
            boolean exist = false;
            for (TrackingModel trackingModelNewList : newTrackingModelArrayList) {
                // Keys match ignoring case. Every new entry with the same key receives the old
                // marker, so a duplicate key would make two entries share one marker.
                if (trackingModelNewList.getTransactionKey().equalsIgnoreCase(trackingModelOldList.getTransactionKey())) {
                    exist = true;
                    trackingModelNewList.setMarker(trackingModelOldList.getMarker());
                }
            }
            // Example: old keys A and B, new keys B and C. A's marker is removed from the map, B's
            // marker moves to the new B, and C has none, so putMarkers creates one.
            if (!exist) {
                if (trackingModelOldList.getMarker() != null) {
                    trackingModelOldList.getMarker().remove();
                }
                iterator.remove();
            }
        }
        return newTrackingModelArrayList;
    }

    /**
     * control the {@link #trackingModelArrayList} to animate the camera to carrier if one Driver
     * and all carriers if >1.
     */
    private void controlAnimateCamera() {
        if (mMap == null) {
            return;
        }
        // With no carriers, the camera goes to a fixed default view and the no-carriers message is
        // shown; isShown guards against showing it again on every poll.
        if (trackingModelArrayList.size() == 0) {
            animateCameraToShowEgypt();
            if (!noDriversSnackBar.isShown()) {
                noDriversSnackBar.show();
            }
        } else {
            if (noDriversSnackBar.isShown()) {
                noDriversSnackBar.dismiss();
            }
            animateCameraToShowCarriers();
        }
    }


    /**
     * animate the camera to show all carriers if >1 and animate to only 1 if is 1 only.
     */
    private void animateCameraToShowCarriers() {
        // A single carrier is centred at zoom 15 rather than framed by bounds, since bounds around
        // one point carry no useful zoom.
        if (trackingModelArrayList.size() == 1) {
            if (trackingModelArrayList.get(0).getLocation() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(trackingModelArrayList.get(0).getLocation(), 15));
            }
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int includedCount = 0;
        for (TrackingModel trackingModel : trackingModelArrayList) {
            // Only entries that have a location are included.
            if (trackingModel.getLocation() != null) {
                builder.include(trackingModel.getLocation());
                includedCount++;
            }
        }
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // the camera stays put when no carrier has a location.
        if (includedCount == 0) {
            return;
        }
        LatLngBounds bounds = builder.build();
        // Frames every located carrier, with 50 pixels of padding around the bounds.
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    /**
     * show Egypt Country when no carriers are returned.
     */
    private void animateCameraToShowEgypt() {
        if (mMap != null) {
            // Fixed coordinates at zoom level 7, used only when the list is empty.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.048561, 31.234329), 7));
        }
    }
}
