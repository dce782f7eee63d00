/*
 * Shows countries as radio-style rows with one row checked, and publishes the chosen country to a
 * LocalizationViewModel shared with the hosting activity. The constructor gets the view model from
 * a ViewModelProvider owned by the activity, so the activity must be a FragmentActivity or the
 * cast fails. Each bind sets the row's radio button from selectedIndex and loads the name and
 * flag. A click moves selectedIndex and redraws all rows, which clears the previously checked one.
 */
package com.evdezo.static_module.ui.adapters.intro_localization;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.model.CountryModel;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.static_module.R;

import java.util.ArrayList;

public class IntroLocalizationAdapter extends RecyclerView.Adapter<IntroLocalizationAdapter.MyViewHolder> {

    private Activity activity;
    private LocalizationViewModel localizationViewModel;
    private ArrayList<CountryModel> countriesList;
    /**
     * Position of the checked row; a value outside 0 to size minus 1 leaves every row unchecked
     * and publishes nothing until a row is clicked.
     */
    private int selectedIndex;

    public IntroLocalizationAdapter(Activity activity, ArrayList<CountryModel> countriesList, int selectedIndex) {
        this.activity = activity;
        this.countriesList = countriesList;
        this.selectedIndex = selectedIndex;
        // With the activity as owner, other code using the same activity gets the same view model
        // instance, which is how the selection reaches it.
        localizationViewModel = new ViewModelProvider((FragmentActivity) activity).get(LocalizationViewModel.class);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_intro_countries, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final BaseModel countries = countriesList.get(position);

        // The selected row republishes its country every time it is rebound, for example when it
        // scrolls back into view or after notifyDataSetChanged, so observers may get the same
        // value more than once.
        if (selectedIndex == position) {
            holder.indicatorRadioButton.setChecked(true);
            localizationViewModel.setCountryMutableLiveData(EnumCountry.findByValue(countries.getKey()));
        } else {
            holder.indicatorRadioButton.setChecked(false);
        }

        holder.countryTextView.setText(countries.getName());

        // Glide.with(activity) ties the image request to the activity's lifecycle.
        Glide.with(activity)
                .load(countries.getIcon())
                .into(holder.flagImageView);
        // Example: with rows 0 to 2 and selectedIndex 0, tapping row 2 sets selectedIndex to 2 and
        // publishes that country; the full redraw then unchecks row 0 and rebinds row 2 as
        // checked, which publishes its country a second time.
        holder.rootView.setOnClickListener(view -> {
            selectedIndex = position;
            holder.indicatorRadioButton.setChecked(true);
            localizationViewModel.setCountryMutableLiveData(EnumCountry.findByValue(countries.getKey()));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return countriesList.size();
    }


    /**
     * Views are bound by ButterKnife through R ids, which must match the ids of
     * item_intro_countries.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_indicator)
        RadioButton indicatorRadioButton;

        @BindView(R.id.tv_country)
        TextView countryTextView;
        @BindView(R.id.iv_flag)
        ImageView flagImageView;

        /**
         * ll_root is the row's root id, so the click listener covers the whole row.
         */
        @BindView(R.id.ll_root)
        View rootView;

        Unbinder unbinder;

        MyViewHolder(View view) {
            super(view);

            // Fills the @BindView fields from the row view; this must run in the constructor,
            // before onBindViewHolder reads them.
            unbinder = ButterKnife.bind(this, view);
        }
    }

}
