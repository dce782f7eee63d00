/*
 * Shows the deactivated-account screen, sends its logout button to whatever callback is registered
 * on SingletonLogoutHandler, and records an analytics event with the launch mode. The launch mode
 * comes from the "SCREEN_MODE" intent extra, which the starting intent must supply.
 */
package com.evdezo.identity_module.ui.deactivated_account

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.evdezo.analytics.trackEvent
import com.evdezo.analytics.model.eventOf
import com.evdezo.identity_module.R

class ActivityDeactivatedAccount : AppCompatActivity() {

    enum class Modes {
        SIGNED_IN,
        LOGGED_OUT
    }

    /**
     * Resolved on first access, during onCreate. A missing extras bundle or a missing key throws
     * there.
     */
    private val launchMode:Any by lazy {
            intent.extras?.get("SCREEN_MODE")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deactivated_account)
        findViewById<Button>(R.id.btn_logout).setOnClickListener{
            // If no callback has been registered, the handler's default callback does nothing.
            SingletonLogoutHandler.getInstance().performClick()
        }
        trackEvent(eventOf("Shown deactivation info dialog",
            "mode" to launchMode.toString() ))
    }
}
