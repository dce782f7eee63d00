/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.evdezo.carrierlist.ui

import android.content.DialogInterface

object CarrierDeleteDismissListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
