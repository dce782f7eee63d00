/*
 * Only the first getContentIfNotHandled call returns the value; an observer attached again later
 * gets null.
 */
package com.evdezo.base_module.base

/**
 * Content sent through LiveData that should be acted on once, such as a restore of saved
 * selections.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The content the first time, null on later calls.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
