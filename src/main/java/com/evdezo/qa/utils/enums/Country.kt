/*
 * Declares five fixed country constants, each named by a two-letter code.
 */
package com.evdezo.qa.utils.enums

enum class Country {
    EG,

    SA,

    AE,

    PK,

    ZA;
}
