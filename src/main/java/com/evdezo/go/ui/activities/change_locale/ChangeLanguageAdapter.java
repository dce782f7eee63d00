/*
 * Shows the available languages as single-choice radio rows and reports the picked one to an
 * IChangeLocale listener. A click clears the selected flag on every model, sets it on the clicked
 * one, notifies the listener and redraws the whole list so only that row shows checked.
 */
package com.evdezo.go.ui.activities.change_locale;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdezo.base_module.model.ChooseLocaleModel;
import com.evdezo.base_module.utilities.enums.EnumLocale;
import com.evdezo.go.R;
import com.evdezo.go.utilities.helper.PreferenceHelper;

import java.util.ArrayList;

public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read on each bind for the text direction of the stored locale, not the one being picked.
     */
    private PreferenceHelper preferenceHelper;
    private ArrayList<ChooseLocaleModel> localeModelsList;
    private IChangeLocale iChangeLocale;

    ChangeLanguageAdapter(Context context, ArrayList<ChooseLocaleModel> locales, IChangeLocale iChangeLocale) {
        this.context = context;
        this.localeModelsList = locales;
        this.iChangeLocale = iChangeLocale;
        this.preferenceHelper = new PreferenceHelper(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_change_language, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ChooseLocaleModel locale = localeModelsList.get(position);
        holder.languageRadioButton.setText(locale.getText());
        // The checked state comes only from the model, so recycled rows never keep a stale check.
        holder.languageRadioButton.setChecked(locale.isSelected());

        if (EnumLocale.isRTL(preferenceHelper.getLocale())) {
            holder.languageRadioButton.setGravity(Gravity.RIGHT);
        } else {
            holder.languageRadioButton.setGravity(Gravity.LEFT);
        }

        // The listener is set on every bind, replacing the one left from the row's earlier
        // position.
        holder.languageRadioButton.setOnClickListener(v -> {
            unSelectAllLanguages();
            locale.setSelected(true);
            iChangeLocale.localeChanged(locale);
            // A full refresh is needed because the previously checked row may be anywhere in the
            // list.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return localeModelsList.size();
    }

    private void unSelectAllLanguages() {
        for (ChooseLocaleModel locale : localeModelsList) {
            locale.setSelected(false);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_language)
        RadioButton languageRadioButton;

        Unbinder unbinder;

        MyViewHolder(View view) {
            super(view);
            // bind looks up the matching MyViewHolder binding class and fills languageRadioButton;
            // the returned unbinder is kept on the holder.
            unbinder = ButterKnife.bind(this, view);
        }
    }
}
