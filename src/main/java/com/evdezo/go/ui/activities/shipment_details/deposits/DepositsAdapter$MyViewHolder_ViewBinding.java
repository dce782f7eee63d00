/*
 * Connects a DepositsAdapter.MyViewHolder to its row views. The constructor looks up the three
 * TextViews by id in the row and stores them in the holder's fields, and unbind clears those
 * fields again. Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted
 * field description when the id is missing or the view is not a TextView.
 */
package com.evdezo.go.ui.activities.shipment_details.deposits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdezo.go.R;

public class DepositsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DepositsAdapter.MyViewHolder target;

  public DepositsAdapter$MyViewHolder_ViewBinding(DepositsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.depositTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_deposit_type, "field 'depositTypeTextView'", TextView.class);
    target.depositValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_deposit_value, "field 'depositValueTextView'", TextView.class);
    target.awesomeDepositStatusTextView = Utils.findRequiredViewAsType(source, R.id.fa_deposit_status, "field 'awesomeDepositStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositsAdapter.MyViewHolder target = this.target;
    // The first call sets target to null, so a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositTypeTextView = null;
    target.depositValueTextView = null;
    target.awesomeDepositStatusTextView = null;
  }
}
