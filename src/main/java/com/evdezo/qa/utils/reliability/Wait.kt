/*
 * until picks the condition's own result type T per call, apart from E.
 */
package com.evdezo.qa.utils.reliability

/**
 * Retries a condition on elements of type [E] until it gives a result.
 */
interface Wait<E> {
    fun <T> until(isTrue: () -> T): T
}
