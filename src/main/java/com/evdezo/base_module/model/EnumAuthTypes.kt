package com.evdezo.base_module.model

/**
 * Auth modes, each tied to a key string. findByKey matches keys ignoring case and falls back to
 * SignUp.
 */
enum class EnumAuthTypes(val key:String) {
    Login("oat29203"),
    SignUp("oat53459");

    companion object {
        fun findByKey(value: String?): EnumAuthTypes {
            values().forEach {
                if (it.key.equals(value, true))
                    return it
            }
            return SignUp
        }
    }
}
