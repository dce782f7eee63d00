/*
 * Starts search when its control is tapped by swapping the search icon for the back icon, focusing
 * the field and showing the keyboard. Requesting focus fires the focus listener, which handles the
 * rest of the switch into search mode.
 */
package com.evdezo.carrierlist.ui

import android.view.View
import com.evdezo.base_module.utilities.showKeyboard
import com.evdezo.carrierlist.databinding.CarrierSearchViewBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding

internal class CarriersMapSearchOpenClickListener(
    private val searchViewBinding: CarrierSearchViewBinding,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        searchViewBinding.faSearch.visibility = View.GONE
        searchViewBinding.faBack.visibility = View.VISIBLE
        searchViewBinding.edSearch.requestFocus()
        fragment.showKeyboard(fragment.binding.carrierSearchView.edSearch)
    }
}
