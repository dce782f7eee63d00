/*
 * Shows the transaction's addresses on a Google map. onViewCreated places a new SupportMapFragment
 * in the fl_transaction_map container. Once the map is ready, drawAddresses adds one marker per
 * address and moves the camera: a fixed zoom for a single address, or a fit around the bounds of
 * several.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.map

import android.os.Bundle
import android.view.View
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.model.LocationModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.model.TransactionModel

/**
 * A map with one marker per address of the transaction, the camera fitted around them.
 */
class FragmentTransactionDetailsMap : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(transactionModel: TransactionModel): FragmentTransactionDetailsMap {
            return FragmentTransactionDetailsMap().apply {
                arguments = Bundle().apply {
                    putParcelable("TRANSACTION_MODEL", transactionModel)
                }
            }
        }
    }

    private lateinit var transactionModel: TransactionModel

    override fun getContentView(): Int = R.layout.fragment_transaction_details_map

    override fun getExtras() {
        arguments?.let {
            transactionModel = it.getParcelable("TRANSACTION_MODEL")!!
        }
    }

    override fun initializeValues() {
    }

    override fun initializeObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_transaction_map, mapFragment)
            .commitAllowingStateLoss()
        // The callback runs only once the map object is ready, so markers are never added before
        // there is a map to hold them.
        mapFragment.getMapAsync { googleMap -> drawAddresses(googleMap) }
    }

    private fun drawAddresses(googleMap: GoogleMap) {
        // A missing or empty address list leaves the map bare; this return matters because
        // LatLngBounds.Builder.build throws when no point was included.
        val addresses: List<LocationModel> = transactionModel.addressesList ?: return
        if (addresses.isEmpty()) return
        val boundsBuilder = LatLngBounds.Builder()
        addresses.forEach { location ->
            val position = LatLng(location.latitude, location.longitude)
            googleMap.addMarker(MarkerOptions().position(position).title(location.name))
            boundsBuilder.include(position)
        }
        // A single point makes a zero-size bounds, so that case is shown at zoom 12 rather than
        // fitted.
        if (addresses.size == 1) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(addresses[0].latitude, addresses[0].longitude), 12f)
            )
        } else {
            val bounds = boundsBuilder.build()
            // newLatLngBounds without an explicit size needs the map to be laid out, so the camera
            // move waits for the map-loaded callback. The 50 is the padding in pixels around the
            // bounds.
            googleMap.setOnMapLoadedCallback {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
            }
        }
    }
}
