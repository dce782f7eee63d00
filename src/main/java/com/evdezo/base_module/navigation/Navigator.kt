/*
 * Starts the activity named by a Target from an Activity or a Fragment, attaching its extras and
 * flags, then either starts it normally or starts it for a result.
 */
package com.evdezo.base_module.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object Navigator {

    @JvmStatic
    fun assistedNavigation(activity: Activity, target: Target, isExtras: Boolean = true) = with(activity) {
        val intent = Intent()
        intent.setClassName(this, target.packageName)

        if (target.extras != null){
            if (isExtras)
                intent.putExtras(target.extras!!)
            else
                intent.data = Uri.parse(target.extras!!.getString(NavigationExtras.MAIN_DESTINATION))
        }

        // A flags value of -1 means no flags are added.
        if (target.flags != -1)
            intent.addFlags(target.flags)

        // isForResult.second is the request code and is only used when first is true.
        if (target.isForResult.first)
            startActivityForResult(intent, target.isForResult.second)
        else
            startActivity(intent)
    }

    @JvmStatic
    fun assistedNavigation(fragment: Fragment, target: Target) = with(fragment) {
        val intent = Intent()
        intent.setClassName(requireContext(), target.packageName)

        // Unlike the Activity overload, extras are always attached as a bundle, and there is no
        // data-URI option.
        if (target.extras != null)
            intent.putExtras(target.extras!!)

        if (target.flags != -1)
            intent.addFlags(target.flags)

        if (target.isForResult.first)
            startActivityForResult(intent, target.isForResult.second)
        else
            startActivity(intent)
    }
}
