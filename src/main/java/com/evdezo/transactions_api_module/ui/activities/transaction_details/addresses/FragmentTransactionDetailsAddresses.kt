/*
 * Shows a transaction's addresses as a vertical list and labels each row by its position.
 * newInstance packs the transaction, the display type and the locale into the arguments. getExtras
 * unpacks the transaction and the locale, and onViewCreated hands the address list and the
 * transaction type to the inner adapter. The adapter is an inner class so that its view holders
 * can read the fragment's enumLocale when they format each row's date.
 */
package com.evdezo.transactions_api_module.ui.activities.transaction_details.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.base_module.base.BaseFragment
import com.evdezo.base_module.model.LocationModel
import com.evdezo.base_module.utilities.enums.EnumDisplayTransactionsType
import com.evdezo.base_module.utilities.enums.EnumFontType
import com.evdezo.base_module.utilities.enums.EnumLocale
import com.evdezo.base_module.utilities.enums.EnumTransactionType
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText
import com.evdezo.transactions_api_module.R
import com.evdezo.transactions_api_module.databinding.ItemTransactionDetailsAddressesBinding
import com.evdezo.transactions_api_module.model.TransactionModel
import com.evdezo.transactions_api_module.ui.components.transaction.adapter.DestinationHelper

/**
 * Lists a transaction's addresses in order: pickup first, drop-off last, stops between, each with
 * its area and city and its date.
 */
class FragmentTransactionDetailsAddresses : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            transactionModel: TransactionModel,
            enumDisplayTransactionsType: EnumDisplayTransactionsType?,
            enumLocale: EnumLocale
        ): FragmentTransactionDetailsAddresses {
            return FragmentTransactionDetailsAddresses().apply {
                arguments = Bundle().apply {
                    putParcelable("TRANSACTION_MODEL", transactionModel)
                    putSerializable("ENUM_DISPLAY_TRANSACTION_TYPE", enumDisplayTransactionsType)
                    putParcelable("ENUM_LOCALE", enumLocale)
                }
            }
        }
    }

    /**
     * Both fields are set in getExtras; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transactionModel: TransactionModel
    private lateinit var enumLocale: EnumLocale

    override fun getContentView(): Int = R.layout.fragment_transaction_details_addresses

    override fun getExtras() {
        arguments?.let {
            // The !! makes a missing transaction or locale fail here with a NullPointerException
            // instead of later, while rows are bound.
            transactionModel = it.getParcelable("TRANSACTION_MODEL")!!
            enumLocale = it.getParcelable("ENUM_LOCALE")!!
        }
    }

    override fun initializeValues() {
    }

    override fun initializeObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_addresses).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With nested scrolling off, this list does not handle nested scroll gestures itself
            // and moves with whatever scrolling parent holds it.
            isNestedScrollingEnabled = false
            // A null address list becomes an empty one, which shows no rows. A null transaction
            // type falls back to Domestic when the area and city text is built.
            adapter = AddressesAdapter(
                transactionModel.addressesList ?: arrayListOf(),
                transactionModel.enumTransactionType ?: EnumTransactionType.Domestic
            )
        }
    }

    private inner class AddressesAdapter(
        private val addresses: List<LocationModel>,
        private val type: EnumTransactionType
    ) : RecyclerView.Adapter<AddressesAdapter.AddressViewHolder>() {

        /**
         * One helper per adapter, shared by every row to build the area and city line.
         */
        private val destinationHelper = DestinationHelper()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
            ItemTransactionDetailsAddressesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            holder.bind(addresses[position], position)
        }

        override fun getItemCount() = addresses.size

        inner class AddressViewHolder(private val binding: ItemTransactionDetailsAddressesBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(location: LocationModel, position: Int) {
                val context = binding.root.context
                // The role comes only from the index: 0 is pickup, the last index is drop-off, and
                // anything between is a stop.
                val isPickup = position == 0
                // The !isPickup test keeps a single-address list labelled pickup rather than
                // drop-off. With three addresses, indexes 0, 1 and 2 read pickup, stop and
                // drop-off.
                val isDropOff = position == addresses.size - 1 && !isPickup
                UtilitiesText.useFontAwesome(context, binding.faAddressType, EnumFontType.Solid)
                binding.faAddressType.text = context.getString(R.string.fa_transaction_single_destination)
                // Only the drop-off row gets the end color; pickup and every stop share the start
                // color.
                binding.faAddressType.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isDropOff) R.color.colorSingleDestinationEnd else R.color.colorSingleDestinationStart
                    )
                )
                binding.tvAddressType.text = context.getString(
                    when {
                        isPickup -> R.string.pickup
                        isDropOff -> R.string.drop_off
                        else -> R.string.stop
                    }
                )
                binding.tvAddress.text = location.name
                binding.tvAreaCity.text = destinationHelper.getAddressText(context, type, location)
                // The date is formatted with the locale that was passed to newInstance.
                binding.tvTime.text = location.getDate(enumLocale)
            }
        }
    }
}
