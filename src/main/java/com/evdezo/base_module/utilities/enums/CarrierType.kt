/*
 * Three carrier categories, listed with UNKNOWN as the first constant.
 */
package com.evdezo.base_module.utilities.enums

enum class CarrierType {
    UNKNOWN,
    IO,
    UNDER_FP
}
