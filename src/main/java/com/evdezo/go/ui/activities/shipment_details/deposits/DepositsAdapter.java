/*
 * Shows a shipment's deposits as RecyclerView rows, one row per DepositModel in the list handed to
 * the constructor. Rows inflate item_deposit, and MyViewHolder fills its TextView fields through
 * ButterKnife. onBindViewHolder then fills in the type name, the value formatted for the stored
 * locale, and a Font Awesome status icon whose glyph and colour come from EnumDepositStatus. The
 * adapter keeps the list reference it was given, so the item count and the rows follow whatever
 * that list holds.
 */
package com.evdezo.go.ui.activities.shipment_details.deposits;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdezo.base_module.utilities.enums.EnumFontType;
import com.evdezo.base_module.utilities.utilities_helper.Utilities;
import com.evdezo.base_module.utilities.utilities_helper.UtilitiesText;
import com.evdezo.go.GoApplication;
import com.evdezo.go.R;
import com.evdezo.go.model.DepositModel;
import com.evdezo.go.utilities.helper.PreferenceHelper;

import java.util.ArrayList;

public class DepositsAdapter extends RecyclerView.Adapter<DepositsAdapter.MyViewHolder> {

    private ArrayList<DepositModel> depositsList;
    private Activity activity;
    private PreferenceHelper preferenceHelper;

    public DepositsAdapter(Activity activity, ArrayList<DepositModel> depositsList) {
        this.activity = activity;
        this.depositsList = depositsList;
        // Created once here, so each bind reuses it to read the locale for number formatting.
        preferenceHelper = new PreferenceHelper(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DepositModel depositModel = depositsList.get(position);

        holder.depositTypeTextView.setText(depositModel.getDepositTypeBaseModel().getName());
        holder.depositValueTextView.setText(Utilities.convertNumbersToArabic(depositModel.getValue(), preferenceHelper.getLocale()));

        // Applies the Font Awesome typeface so the status string from EnumDepositStatus draws as
        // an icon; this runs on every bind, recycled holders included.
        setFontAwesome(holder);

        // Glyph and colour both come from the model's status; for example, Approved gives the
        // fa_correct string in R.color.green.
        holder.awesomeDepositStatusTextView.setText(
                EnumDepositStatus.getAwesomeText(GoApplication.getAppContext(), depositModel.getStatus()));

        holder.awesomeDepositStatusTextView.setTextColor(
                EnumDepositStatus.getAwesomeTextColors(GoApplication.getAppContext(), depositModel.getStatus()));

    }

    @Override
    public int getItemCount() {
        return depositsList.size();
    }

    private void setFontAwesome(MyViewHolder holder) {
        UtilitiesText.useFontAwesome(GoApplication.getAppContext(), holder.awesomeDepositStatusTextView, EnumFontType.Solid);
    }


    // ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        Unbinder unbinder;

        @BindView(R.id.tv_deposit_type)
        TextView depositTypeTextView;

        @BindView(R.id.tv_deposit_value)
        TextView depositValueTextView;

        @BindView(R.id.fa_deposit_status)
        TextView awesomeDepositStatusTextView;

        MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the three @BindView fields from the row view, which is what
            // lets onBindViewHolder use them.
            unbinder = ButterKnife.bind(this, view);
        }
    }


}
