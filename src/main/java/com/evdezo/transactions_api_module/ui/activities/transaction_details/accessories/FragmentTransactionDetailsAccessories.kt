/*
 * Shows the accessory names passed to newInstance as one block of text. The list travels in the
 * fragment arguments under the ACCESSORIES key. getExtras copies it into accessoriesList, and
 * onViewCreated joins the names into the tv_accessories view.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.accessories

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.model.BaseModel
import com.evdezo.transactions_api_module.R

/**
 * Lists the vehicle accessories a transaction asks for, one per line.
 */
class FragmentTransactionDetailsAccessories : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(accessoriesList: ArrayList<BaseModel>): FragmentTransactionDetailsAccessories {
            return FragmentTransactionDetailsAccessories().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("ACCESSORIES", accessoriesList)
                }
            }
        }
    }

    /**
     * Starts empty, so if the arguments hold no list under ACCESSORIES, the text view is set to an
     * empty string.
     */
    private var accessoriesList: ArrayList<BaseModel> = arrayListOf()

    override fun getContentView(): Int = R.layout.fragment_transaction_details_accessories

    override fun getExtras() {
        arguments?.getParcelableArrayList<BaseModel>("ACCESSORIES")?.let {
            accessoriesList = it
        }
    }

    override fun initializeValues() {
    }

    override fun initializeObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accessories with a null name are dropped rather than printed as "null". For example,
        // names [A, null, B] show as two lines, A and B.
        requireView().findViewById<TextView>(R.id.tv_accessories).text =
            accessoriesList.mapNotNull { it.name }.joinToString("\n")
    }
}
