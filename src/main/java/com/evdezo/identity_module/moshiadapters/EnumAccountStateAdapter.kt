/*
 * Lets Moshi store EnumAccountStates as a JSON number. Once the adapter is registered with a Moshi
 * builder, Moshi finds the two annotated methods and uses them for every state it writes or reads.
 */
package com.evdezo.identity_module.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.evdezo.identity_module.enums.EnumAccountStates

/**
 * Moshi adapter that writes EnumAccountStates as its integer key and reads it back through
 * findByValue.
 */
class EnumAccountStateAdapter {
    @ToJson
    fun toJson(state: EnumAccountStates): Int {
        return state.key
    }

    @FromJson
    fun fromJson(value: Int): EnumAccountStates {
        return EnumAccountStates.findByValue(value)
    }
}
