/*
 * Base activity that ties screen analytics to the lifecycle. On every resume it starts a Mixpanel
 * timer for the screen's timer event and then reports a screen view. On stop it ends that timer.
 */
package com.evdezo.tcash.ui.base

import androidx.appcompat.app.AppCompatActivity

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evdezo.base_module.utilities.helper.MixPanelLogHelper
import com.evdezo.tcash.analytics.Events
import com.evdezo.tcash.analytics.getEventViewScreenName

open class ActivityBaseTCash : AppCompatActivity() {
    /**
     * Set only by initializeMixpanel. A subclass whose getScreenTimerEvent returns non-null must
     * call it before onResume, or reading this lateinit field throws.
     */
    private lateinit var mixpanel: MixpanelAPI
    override fun onResume() {
        super.onResume()
        startScreenTimerEvent()
        logScreenViewEventToAnalytics()
    }

    private fun logScreenViewEventToAnalytics() {
        val screenEventName = getScreenNameForLogging()
        screenEventName?.let {
            Events.trackScreenView(it)
        }
    }

    override fun onStop() {
        super.onStop()
        stopScreenTimerEvent()
    }

    protected fun initializeMixpanel(mixpanelToken: String) {
        mixpanel = MixpanelAPI.getInstance(this, mixpanelToken)
    }

    /**
     * By default the name is derived from the runtime class; a null result skips the screen-view
     * event.
     */
    protected open fun getScreenNameForLogging(): String? = this::class.java.getEventViewScreenName()

    private fun startScreenTimerEvent() {
        getScreenTimerEvent()?.let { MixPanelLogHelper.startEventTimer(mixpanel, it) }
    }

    private fun stopScreenTimerEvent() {
        getScreenTimerEvent()?.let { MixPanelLogHelper.stopEventTimer(mixpanel, it) }
    }

    /**
     * Null by default, so no timer is started or stopped unless a subclass overrides this.
     */
    protected open fun getScreenTimerEvent(): String? = null
}
