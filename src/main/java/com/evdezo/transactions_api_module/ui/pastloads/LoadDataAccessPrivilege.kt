/*
 * Admin and Unspecified are singletons compared by identity. Agent carries an account key and, as
 * a data class, is compared by that key's value.
 */
package com.evdezo.transactions_api_module.ui.pastloads

/**
 * Whose loads a partner's past loads list shows: the whole partner account (Admin), one agent's
 * account, or nothing narrower than the app's own account (Unspecified).
 */
sealed class LoadDataAccessPrivilege {
    object Admin : LoadDataAccessPrivilege()
    data class Agent(val accountKey: String) : LoadDataAccessPrivilege()
    object Unspecified : LoadDataAccessPrivilege()
}
