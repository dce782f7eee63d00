/*
 * Shows a list of BaseModel items in a RecyclerView, one row per item, with each row displaying
 * the item's name in its filter text view.
 */
package com.evdezo.go.ui.activities.filter_shipments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.model.BaseModel;
import com.evdezo.go.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes to this list appear once the adapter is notified of them.
     */
    private ArrayList<BaseModel> valuesArrayList;

    /**
     * Looks up the row's text view once at creation, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView filterTextView;

        MyViewHolder(View itemView) {
            super(itemView);
            filterTextView = itemView.findViewById(R.id.tv_filter);
        }

    }


    public FilterAdapter(Context context, ArrayList<BaseModel> valuesArrayList) {
        this.context = context;
        this.valuesArrayList = valuesArrayList;
    }

    @Override
    @NonNull
    public FilterAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.MyViewHolder holder, int position) {
        // The position indexes straight into the list, so it stays within the count reported by
        // getItemCount.
        BaseModel baseModel = valuesArrayList.get(position);
        holder.filterTextView.setText(baseModel.getName());

    }

    @Override
    public int getItemCount() {
        return valuesArrayList.size();
    }
}
