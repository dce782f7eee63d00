/*
 * Callback interface with default empty bodies, so implementers override only the events they
 * need.
 */
package com.evdezo.addcarrier.components.stepper

/**
 * Told by [StepperNavigationView] when the shown step changes and when the last step is passed.
 * Both do nothing unless overridden.
 */
interface StepperNavListener {

    fun onStepChanged(step: Int) {}

    fun onCompleted() {}
}
