/*
 * Only SUCCESS carries data and is a new instance per result; IDLE, LOADING and ERROR are shared
 * singleton objects.
 */
package com.evdezo.carrierlist.viewmodel

import com.evdezo.carrierlist.models.BasicCarrierInfo

/**
 * The names found by a carrier search.
 */
sealed class CarriersSearchListViewState {
    object IDLE : CarriersSearchListViewState()
    object LOADING : CarriersSearchListViewState()
    object ERROR : CarriersSearchListViewState()
    class SUCCESS(val payload: List<BasicCarrierInfo>) : CarriersSearchListViewState()
}
