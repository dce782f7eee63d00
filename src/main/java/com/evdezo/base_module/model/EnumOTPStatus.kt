package com.evdezo.base_module.model

/**
 * OTP results, each tied to a key string. findByValue matches ignoring case and treats null or any
 * unmatched value as Invalid.
 */
enum class EnumOTPStatus(val key:String) {
    Expired("ost50384"),
    Invalid("ost83062"),
    NotGenerated("ost38491"),
    Success("ost79582");


    companion object {
        fun findByValue(value:String?): EnumOTPStatus{
            values().forEach {
                if (it.key.equals(value,true))
                    return it
            }
            return Invalid
        }
    }
}
