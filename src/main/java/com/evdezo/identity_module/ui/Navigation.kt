/*
 * Opens the deactivated-account screen on top of the calling activity and passes the chosen mode
 * along in the intent.
 */
package com.evdezo.identity_module.ui

import android.app.Activity
import android.content.Intent
import com.evdezo.identity_module.ui.deactivated_account.ActivityDeactivatedAccount

object Navigation {

    /**
     * ActivityDeactivatedAccount reads the mode from the "SCREEN_MODE" extra.
     */
    @JvmStatic
    fun showDeactivatedScreen(activity: Activity, mode: ActivityDeactivatedAccount.Modes) {
        val intent = Intent(activity, ActivityDeactivatedAccount::class.java)
        // Changing this key here alone would leave the screen without its mode.
        intent.putExtra("SCREEN_MODE", mode)
        activity.startActivity(intent)
    }
}
