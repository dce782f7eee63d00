/*
 * Lists shipment statuses in a RecyclerView, ticks the current status with a check icon and passes
 * a tapped status to the OnInteraction listener. The list and the current status are fixed at
 * construction. Each row looks up its status by adapter position when it is tapped.
 */
package com.evdezo.go.ui.dialogs.change_status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;

import java.util.ArrayList;

public class ChangeStatusAdapter extends RecyclerView.Adapter<ChangeStatusAdapter.MyViewHolder> {
    private ArrayList<EnumShipmentStatus> statusesList;
    private OnInteraction onInteraction;
    /**
     * Rows whose status equals this value show the check icon; all other rows hide it.
     */
    private EnumShipmentStatus currentStatus;

    public interface OnInteraction {
        void onNewStatusClicked(EnumShipmentStatus newStatus);
    }

    ChangeStatusAdapter(EnumShipmentStatus currentStatus, ArrayList<EnumShipmentStatus> statusArrayList, OnInteraction onInteraction) {
        this.currentStatus = currentStatus;
        this.onInteraction = onInteraction;
        this.statusesList = statusArrayList;
        statusArrayList = EnumShipmentStatus.getStatusesArrayList();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView awesomeChecked;
        TextView statusTextView;

        MyViewHolder(View view) {
            super(view);
            awesomeChecked = view.findViewById(R.id.fa_checked);
            statusTextView = view.findViewById(R.id.tv_status);
            // The whole row is clickable, not just its text.
            view.setOnClickListener(view1 -> controlClick());
        }

        private void controlClick() {
            // The status is read at click time from the holder's current adapter position, so it
            // matches the item the row shows now.
            EnumShipmentStatus newStatus = statusesList.get(getAdapterPosition());
            onInteraction.onNewStatusClicked(newStatus);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_status, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EnumShipmentStatus status = statusesList.get(position);
        setFontAwesome(holder.awesomeChecked);
        // Identity comparison is enough because enum constants are singletons.
        if (status == currentStatus) {
            holder.awesomeChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the status texts line up
            // across rows.
            holder.awesomeChecked.setVisibility(View.INVISIBLE);
        }
        // The row label is the display text EnumShipmentStatus gives for this status.
        holder.statusTextView.setText(EnumShipmentStatus.getOpsStatusValue(GoApplication.getAppContext(), status));
    }

    @Override
    public int getItemCount() {
        return statusesList.size();
    }

    private void setFontAwesome(TextView textView) {
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), textView, EnumFontType.Regular);
    }
}
