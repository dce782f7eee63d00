/*
 * Three language constants, EN, AR and UR, for test code to choose among.
 */
package com.evdezo.qa.utils.enums

enum class Language {
    EN,

    AR,

    UR;
}
