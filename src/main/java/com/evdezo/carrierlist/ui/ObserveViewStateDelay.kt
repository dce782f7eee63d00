package com.evdezo.carrierlist.ui

import kotlinx.coroutines.delay

/**
 * Espera 300 ms antes de continuar
 */

class ObserveViewStateDelay {

    suspend fun run() {
        // Suspends the caller for 300 ms; cancellation ends the wait early.
        delay(300)
    }
}
