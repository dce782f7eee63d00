/*
 * Binds the addresses of one transaction card to rows inflated with the context given at
 * construction. Each row gets a Font Awesome marker whose color depends only on whether the row is
 * first, and an address line built by DestinationHelper. Taps on a row go to the
 * IAddressInteraction, if one was given.
 */
package com.evdezo.transactions_api_module.ui.adapters.display_transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.model.LocationModel;
import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumTransactionType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.transactions_api_module.R;
import com.evdezo.transactions_api_module.databinding.ItemDisplayTransactionsAddressesBinding;
import com.evdezo.transactions_api_module.ui.components.transaction.adapter.DestinationHelper;

import java.util.ArrayList;

/**
 * The address rows of a transaction card: the pickup marker on the first row, the drop-off marker
 * on the others, each with its area and city. A tap on any row is reported with that address.
 */
public class DisplayTransactionsAddressesAdapter extends RecyclerView.Adapter<DisplayTransactionsAddressesAdapter.AddressViewHolder> {

    /**
     * Implemented by whoever shows the card. It may be null, and then taps do nothing.
     */
    public interface IAddressInteraction {
        void onAddressClicked(LocationModel locationModel);
    }

    private final Context context;
    private final ArrayList<LocationModel> addresses;
    private final EnumTransactionType enumTransactionType;
    private final IAddressInteraction addressInteraction;
    private final DestinationHelper destinationHelper = new DestinationHelper();

    public DisplayTransactionsAddressesAdapter(Context context, ArrayList<LocationModel> addresses,
                                               EnumTransactionType enumTransactionType, IAddressInteraction addressInteraction) {
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount and bind never touch null. A
        // non-null list is kept by reference, not copied, so later changes to it show only after a
        // notify call.
        this.addresses = addresses == null ? new ArrayList<>() : addresses;
        this.enumTransactionType = enumTransactionType;
        this.addressInteraction = addressInteraction;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than parent.getContext(), so the rows
        // resolve resources and theme from that context.
        return new AddressViewHolder(ItemDisplayTransactionsAddressesBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        holder.bind(addresses.get(position), position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        private final ItemDisplayTransactionsAddressesBinding binding;

        AddressViewHolder(ItemDisplayTransactionsAddressesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(LocationModel locationModel, int position) {
            UtilitiesText.useFontAwesome(context, binding.faAddressType, EnumFontType.Solid);
            binding.faAddressType.setText(R.string.fa_transaction_single_destination);
            binding.faAddressType.setTextColor(ContextCompat.getColor(context,
                    position == 0 ? R.color.colorSingleDestinationStart : R.color.colorSingleDestinationEnd));
            binding.tvAddress.setText(destinationHelper.getAddressText(context,
                    enumTransactionType == null ? EnumTransactionType.Domestic : enumTransactionType, locationModel));
            // The listener is set again on every bind, so a recycled row reports the address it
            // shows now rather than one it showed before.
            binding.llItemView.setOnClickListener(v -> {
                if (addressInteraction != null) {
                    addressInteraction.onAddressClicked(locationModel);
                }
            });
        }
    }
}
