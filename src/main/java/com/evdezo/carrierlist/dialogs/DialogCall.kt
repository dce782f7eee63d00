/*
 * Both values come from the arguments bundle that newInstance fills. onCreateView reads them with
 * requireArguments, which throws if the fragment was made without any, and each button ends by
 * dismissing.
 */
package com.evdezo.carrierlist.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evdezo.carrierlist.R

/**
 * Asks before calling a carrier: shows the name and number, and "call" opens the dialer on it.
 */
class DialogCall : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_call_carrier, container, false)
        // A missing mobile becomes an empty string, so the URI is "tel:" with no number rather
        // than "tel:null".
        val mobile = requireArguments().getString(MOBILE).orEmpty()
        view.findViewById<TextView>(R.id.tv_carrier_name).text = requireArguments().getString(NAME)
        view.findViewById<TextView>(R.id.tv_carrier_mobile).text = mobile
        view.findViewById<View>(R.id.btn_call).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, and no call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")))
            dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val NAME = "name"
        private const val MOBILE = "mobile"

        /**
         * The values go in a Bundle rather than a constructor because the framework restores a
         * fragment's arguments when it recreates it.
         */
        fun newInstance(name: String, mobile: String) = DialogCall().apply {
            arguments = Bundle().apply {
                putString(NAME, name)
                putString(MOBILE, mobile)
            }
        }
    }
}
