package com.evdezo.go.ui.activities.display_carriers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.databinding.ItemDisplayCarriersBinding;
import com.evdezo.identity_module.enums.EnumAccountStates;

import java.util.ArrayList;

/**
 * One card per row: name, mobile (or none) and, when known, the account state with its colour.
 * Used for carriers and for the users to pick from in ActivityAssignUsers.
 */
public class CarriersAdapter extends RecyclerView.Adapter<CarriersAdapter.MyViewHolder> {

    /**
     * What a row shows, whatever it is built from.
     */
    public interface Row {
        String getName();

        String getMobile();

        EnumAccountStates getState();
    }

    public interface OnRowClick {
        void onRowClick(int position);
    }

    private final Context context;
    private final ArrayList<? extends Row> rows;
    private final OnRowClick onRowClick;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemDisplayCarriersBinding binding;

        MyViewHolder(ItemDisplayCarriersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            UtilitiesText.useFontAwesome(context, binding.faPhone, EnumFontType.Solid);
            binding.view.setOnClickListener(v -> onRowClick.onRowClick(getAdapterPosition()));
        }
    }

    public CarriersAdapter(Context context, ArrayList<? extends Row> rows, OnRowClick onRowClick) {
        this.context = context;
        this.rows = rows;
        this.onRowClick = onRowClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemDisplayCarriersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.binding.tvName.setText(row.getName());

        int phoneVisibility = row.getMobile() == null ? View.GONE : View.VISIBLE;
        holder.binding.tvPhone.setText(row.getMobile());
        holder.binding.tvPhone.setVisibility(phoneVisibility);
        holder.binding.faPhone.setVisibility(phoneVisibility);

        EnumAccountStates state = row.getState();
        if (state == null) {
            holder.binding.rlStatus.setVisibility(View.GONE);
        } else {
            holder.binding.rlStatus.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setText(EnumAccountStates.Companion.getStateText(state));
            holder.binding.tvDotStatus.setTextColor(ContextCompat.getColor(context, EnumAccountStates.Companion.getStateColor(state)));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
