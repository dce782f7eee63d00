/*
 * RecyclerView adapter for the settings list. Each row shows an icon glyph and a label from a
 * SettingsModel. A click writes that row's model into the activity-scoped SettingsViewModel, where
 * ActivitySettings observes it. The adapter reads the list passed to its constructor directly and
 * does not copy it.
 */
package com.evdezo.go.ui.activities.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.R;
import com.evdezo.go.model.SettingsModel;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SettingsModel> settingsList;

    private SettingsViewModel settingsViewModel;

    SettingsAdapter(Context context, ArrayList<SettingsModel> settingsList) {
        this.context = context;
        this.settingsList = settingsList;
        // Casts the context, so it must be a FragmentActivity or a ClassCastException is thrown.
        // Using the activity scope gives the same ViewModel instance the activity observes.
        this.settingsViewModel = ViewModelProviders.of((FragmentActivity) context).get(SettingsViewModel.class);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView iconTextView;

        private TextView settingsTextView;

        MyViewHolder(View view) {
            super(view);

            iconTextView = view.findViewById(R.id.tv_icon);
            settingsTextView = view.findViewById(R.id.tv_settings_text);

            view.setOnClickListener(view1 -> {
                // getAdapterPosition is read at click time, so the model matches the row's current
                // position rather than the position at bind time.
                settingsViewModel.setSelectedSettingsModel(settingsList.get(getAdapterPosition()));
            });
        }
    }

    @Override
    public SettingsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_settings, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SettingsAdapter.MyViewHolder holder, int position) {
        SettingsModel settingsModel = settingsList.get(position);

        // The icon text holds a glyph string that shows correctly only once the Font Awesome
        // typeface is applied to the view.
        setFontAwesome(holder);


        holder.iconTextView.setText(settingsModel.getIcon());
        holder.settingsTextView.setText(settingsModel.getText());
    }

    @Override
    public int getItemCount() {
        return settingsList.size();
    }

    private void setFontAwesome(SettingsAdapter.MyViewHolder holder) {
        UtilitiesText.useFontAwesome(context, holder.iconTextView, EnumFontType.Solid);
    }
}
