/*
 * Account states keyed by integers. The companion maps a key to a state, falling back to
 * PendingVerification. It also decides whether bidding and load assignment are allowed, and picks
 * text, icon and color resources for each state. An instance can route a deactivated account to
 * its screen.
 */
package com.evdezo.identity_module.enums

import android.app.Activity

import com.evdezo.identity_module.R
import com.evdezo.identity_module.ui.Navigation
import com.evdezo.identity_module.ui.deactivated_account.ActivityDeactivatedAccount

/**
 * key is the integer that findByValue matches. All six keys are distinct.
 */
enum class EnumAccountStates(val key: Int) {


    Deactivated(4),
    PendingVerification(-1),
    PendingOnBoard(-2),
    Lead(-4),
    PendingInformation(-3),
    Active(3);

    /**
     * Only Deactivated navigates and returns true, so callers can tell that the deactivated screen
     * was shown.
     */
    fun checkForDeactivatedAccount(
        activity: Activity,
        mode: ActivityDeactivatedAccount.Modes
    ): Boolean {
        if (this == Deactivated) {
            Navigation.showDeactivatedScreen(activity, mode)
            return true
        }
        return false
    }

    companion object {

        @JvmStatic
        fun findByValue(value: Int): EnumAccountStates {
            for (states in EnumAccountStates.values()) {
                if (states.key == value)
                    return states
            }
            return PendingVerification
        }

        @JvmStatic
        fun canUserBid(enumAccountStates: EnumAccountStates?): Boolean {
            return when (enumAccountStates) {
                PendingInformation -> false
                else -> true
            }
        }

        /**
         * Each of these exhaustive when expressions has no else, so a new constant will not
         * compile until it has a branch in all three.
         */
        fun getStateText(qualificationState: EnumAccountStates): Int {
            return when (qualificationState) {
                PendingVerification -> R.string.qualification_state_pending_verification
                PendingOnBoard -> R.string.qualification_state_pending_onboarding
                Lead -> R.string.qualification_state_lead
                PendingInformation -> R.string.qualification_state_pending_info
                Active -> R.string.qualification_state_active
                Deactivated -> R.string.deactivated
            }
        }

        /**
         * Returns a string resource holding an icon glyph name. The return type is nullable, yet
         * every branch returns a value.
         */
        fun getStateIcon(qualificationState: EnumAccountStates): Int? {
            return when (qualificationState) {
                PendingVerification -> R.string.fa_clipboard_list_check
                PendingOnBoard -> R.string.fa_presentation

                Lead -> R.string.fa_mobile
                PendingInformation -> R.string.fa_file_exclamation
                Active -> R.string.fa_badge_check
                Deactivated -> R.string.fa_ban
            }
        }

        fun getStateColor(qualificationState: EnumAccountStates): Int {
            return when (qualificationState) {
                PendingVerification -> R.color.orange
                PendingOnBoard -> R.color.orange

                Lead -> R.color.black
                PendingInformation -> R.color.orange
                Active -> R.color.green
                Deactivated -> R.color.red
            }
        }

        @JvmStatic
        fun canBeAssignedToLoad(qualificationState: EnumAccountStates?): Boolean {
            return when (qualificationState) {
                Lead,
                PendingInformation -> false

                else -> true
            }

        }


    }


}
