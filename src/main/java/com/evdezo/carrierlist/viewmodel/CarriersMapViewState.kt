/*
 * Two shared singleton objects, so states compare by identity and a when over them needs no else.
 */
package com.evdezo.carrierlist.viewmodel

/**
 * Which of the two views the carriers screen shows: the map, or the list sheet over it.
 */
sealed class CarriersMapViewState {
    object MAP : CarriersMapViewState()
    object LIST : CarriersMapViewState()
}
