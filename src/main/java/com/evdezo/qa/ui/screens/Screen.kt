package com.evdezo.qa.ui.screens

/**
 * Represents a screen or a component.
 */
open class Screen {

    /**
     * Creates a screen of type [T] and verifies it.
     */
    inline fun <reified T : Screen> on(): T {
        // T needs a public no-argument constructor; newInstance fails at runtime otherwise.
        val screen = T::class.java.newInstance()
        screen.verify()
        return screen
    }

    /**
     * Initialize + verify.
     */
    companion object {
        /**
         * A throwaway base Screen only gives access to the reified member; it is never verified
         * itself.
         */
        inline fun <reified T : Screen> on(): T = Screen().on<T>()
    }

    /**
     * Verify screen.
     */
    @Suppress("UseRequire")
    open fun verify(): Screen = this
}
