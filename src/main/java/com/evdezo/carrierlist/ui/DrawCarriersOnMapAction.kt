/*
 * Places one carrier's marker on the map and then swaps in its vehicle icon when the icon has
 * loaded. The marker is added flat, rotated to the carrier's bearing and hidden, so nothing shows
 * until an icon is set. It is stored in the fragment's carriersMarkers under the carrier's key,
 * which lets the image callbacks and other fragment code find it. The icon loads in a coroutine
 * tied to the fragment's view lifecycle. On success the loaded image is shown, on failure a truck
 * drawable is used instead, and in both cases the marker becomes visible.
 */
package com.evdezo.carrierlist.ui

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import coil.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evdezo.carrierlist.R
import com.evdezo.carrierlist.models.Carrier
import com.evdezo.carrierlist.utilities.loadSvgFromUrl
import com.evdezo.carrierlist.utilities.resizeMapIcons
import com.evdezo.transactions_api_module.enums.EnumCarrierStatus
import kotlinx.coroutines.launch

class DrawCarriersOnMapAction(val fragment: CarriersMapFragment, val carrier: Carrier) :
    (GoogleMap) -> Unit {
    override fun invoke(googleMap: GoogleMap) {
        // A carrier whose location time is empty gets no marker, and nothing is stored in
        // carriersMarkers for it.
        if (carrier.carrierLocation.locationTime.isNotEmpty())
            googleMap.addMarker(
                MarkerOptions().flat(true).visible(false)
                    .rotation(carrier.carrierLocation.bearing)
                    .position(
                        LatLng(
                            carrier.carrierLocation.location.lat,
                            carrier.carrierLocation.location.long
                        )
                    )
            ).apply {
                // Inactive carriers are drawn at 70% opacity, and every other status is fully
                // opaque.
                if (carrier.carrierLocation.status != EnumCarrierStatus.INACTIVE)
                    this?.alpha = 1f
                else
                    this?.alpha = .7f
            }!!.apply {
                // Storing by key means a later call for the same carrier replaces the entry in
                // carriersMarkers.
                fragment.carriersMarkers[carrier.basicCarrierInfo.key] = this
                // Launched in the view lifecycle scope, so the load is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The icon is sized from the _40sdp width and _55sdp height dimensions.
                    loadSvgFromUrl(context = fragment.requireContext(),
                        carrier.basicCarrierInfo.vehicleType.icon, width =
                        fragment.resources.getDimension(R.dimen._40sdp).toInt()
                        , height =
                        fragment.resources.getDimension(R.dimen._55sdp).toInt(),
                        target =
                        object : Target {
                            override fun onStart(placeholder: Drawable?) {
                                super.onStart(placeholder)
                            }

                            override fun onSuccess(result: Drawable) {
                                super.onSuccess(result)
                                (fragment.carriersMarkers[carrier.basicCarrierInfo.key])?.let {
                                    it.setIcon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            result.toBitmap()
                                        )
                                    )
                                    it.isVisible = true
                                }
                            }

                            override fun onError(error: Drawable?) {
                                super.onError(error)
                                fragment.carriersMarkers[carrier.basicCarrierInfo.key]?.let {
                                    // On failure the bundled truck drawable, passed through
                                    // resizeMapIcons, is used so the marker is still shown.
                                    it.setIcon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMapIcons(fragment.requireContext(), R.drawable.truck_icon)
                                        )
                                    )
                                    it.isVisible = true
                                }
                            }
                        }
                    )
                }
            }
    }
}
