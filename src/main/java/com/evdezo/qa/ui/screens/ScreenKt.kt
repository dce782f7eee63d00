package com.evdezo.qa.ui.screens

/**
 * DSL screen operator.
 */
inline fun <reified T : Screen> screen(block: T.() -> Unit): T =
    Screen.on<T>().apply(block)

/**
 * DSL verification operator.
 */
inline fun <reified T : Screen> then(block: T.() -> Unit): T =
    Screen.on<T>().apply(block)
