/*
 * Keeps the search icons in step with the field and starts queries as the user types; only
 * afterTextChanged does any work.
 */
package com.evdezo.carrierlist.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evdezo.carrierlist.databinding.CarrierSearchViewBinding
import com.evdezo.carrierlist.databinding.FragmentNavigationCarriersMapBinding

class CarriersMapSearchTextWatcher(
    private val searchViewBinding: CarrierSearchViewBinding,
    private val handleOnTextChangedDebounced: (String) -> Unit,
    private val binding: FragmentNavigationCarriersMapBinding,
    private val fragment: CarriersMapFragment,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(editable: Editable) {
        // An empty field shows faSearch and sends an empty query. Any text shows faClose and makes
        // faSearch INVISIBLE, so it still keeps its layout space.
        if (editable.isEmpty()) {
            searchViewBinding.faClose.visibility = View.GONE
            searchViewBinding.faSearch.visibility = View.VISIBLE
            handleOnTextChangedDebounced("")
        } else {
            searchViewBinding.faClose.visibility = View.VISIBLE
            searchViewBinding.faSearch.visibility = View.INVISIBLE
        }
        // Only search once the query has more than two characters
        if (!editable.isBlank() && editable.length > 2) {
            // Any running searchJob is cancelled and the results are cleared before the new query
            // starts. For example "ab" does nothing, "abc" searches, and "   " is skipped because
            // it is blank.
            fragment.searchJob?.cancel()
            fragment.carriersListSearchAdapter.submitList(listOf())
            handleOnTextChangedDebounced(editable.toString())
        }
    }
}
