/*
 * Groups fixed Location values into nested singleton objects by country. Each entry passes country
 * name, Country key, language list, city name and area name, in the order of Location's
 * constructor. Egypt and Saudi entries give their names as Unicode escapes, while Pakistan uses
 * plain ASCII. Because Location's properties are var, these shared instances can be changed by any
 * caller, and the change lasts for the rest of the process.
 */
package com.evdezo.qa.models.constants

import com.evdezo.qa.models.statics.Location
import com.evdezo.qa.utils.enums.Country
import com.evdezo.qa.utils.enums.Language

object PredefinedLocations {
    object Egypt {
        /**
         * The arguments are positional, and city and area are both String, so swapping them still
         * compiles.
         */
        val abbaseya=Location(
            "\u0645\u0635\u0631",Country.EG, listOf( Language.EN,
            Language.AR),"\u0627\u0644\u0642\u0627\u0647\u0631\u0629", "\u0627\u0644\u0639\u0628\u0627\u0633\u064a\u0629"
        )
        val faisal= Location(
            "\u0645\u0635\u0631",Country.EG, listOf( Language.EN,
                Language.AR),"\u0627\u0644\u062c\u064a\u0632\u0629", "\u0641\u064a\u0635\u0644"
        )
        val alexandria=Location(
            "\u0645\u0635\u0631",Country.EG, listOf( Language.EN,
                Language.AR),"\u0627\u0644\u0625\u0633\u0643\u0646\u062f\u0631\u064a\u0629", "\u0645\u062d\u0637\u0629 \u0627\u0644\u0631\u0645\u0644"
        )
        /**
         * The city and area escapes here are identical.
         */
        val ismailia=Location(
            "\u0645\u0635\u0631",Country.EG, listOf( Language.EN,
                Language.AR),"\u0627\u0644\u0627\u0633\u0645\u0627\u0639\u064a\u0644\u064a\u0629", "\u0627\u0644\u0627\u0633\u0645\u0627\u0639\u064a\u0644\u064a\u0629"
        )
    }

    object Saudi
    {
        // The Saudi entries list three languages, adding UR to EN and AR.
        val jaddah=Location(
            "\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629",Country.SA, listOf( Language.EN,
                Language.AR,Language.UR),"\u062c\u062f\u0629", "\u062c\u062f\u0629"
        )
        val riyadh= Location(
            "\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629",Country.SA, listOf( Language.EN,
                Language.AR,Language.UR),"\u0627\u0644\u0631\u064a\u0627\u0636", "\u0627\u0644\u0645\u0646\u0637\u0642\u0629 \u0627\u0644\u0635\u0646\u0627\u0639\u064a\u0629 \u0627\u0644\u062b\u0627\u0644\u062b\u0629"
        )
    }

    object Pakistan
    {
        // Pakistan entries use the same string for city and area.
        val karachi=Location(
            "Pakistan",Country.PK, listOf( Language.EN,
                Language.UR),"Karachi", "Karachi"
        )
        val lahore= Location(
            "Pakistan",Country.PK, listOf( Language.EN,
                Language.UR),"Lahore", "Lahore"
        )
    }
}
