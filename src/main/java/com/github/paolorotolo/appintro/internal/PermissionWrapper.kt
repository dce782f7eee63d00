/*
 * Stores a group of permissions with a position and a pending flag, and overrides equals and
 * hashCode so the arrays are compared by their content.
 */
package com.github.paolorotolo.appintro.internal

data class PermissionWrapper(
    var permissions: Array<String>,
    var position: Int,
    internal var pending: Boolean  = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PermissionWrapper

        // contentEquals compares the arrays element by element, so separate arrays with the same
        // permissions are equal.
        if (!permissions.contentEquals(other.permissions)) return false
        if (position != other.position) return false
        if (pending != other.pending) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the array content, as equals requires.
        var result = permissions.contentHashCode()
        result = 31 * result + position
        result = 31 * result + pending.hashCode()
        return result
    }
}
