/*
 * Reads a JSON file from the app's assets and maps it into a QaUser with Gson. The private reader
 * returns null after printing the stack trace on IOException, and the public method logs the
 * content only when some was read.
 */
package com.evdezo.qa.models.editors

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evdezo.base_module.utilities.helper.LogHelper
import com.evdezo.qa.models.QaUser
import java.io.IOException

object JsonEditor {

    private var gson: Gson = GsonBuilder().create()


    private fun getJsonDataFromAssetFile(
        context: Context,
        fileName: String
    ): String? {
        var jsonString: String?
        try {
            // The use block closes the asset stream even if readText throws.
            jsonString = context.resources.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return jsonString
    }

    fun getUserJsonDataObject(fileName: String, context: Context): QaUser {
        val data: String? = getJsonDataFromAssetFile(context, fileName)
        data?.let { LogHelper.info("data", it) }
        // Gson fills the fields by matching JSON keys to QaUser's property names.
        return Gson().fromJson(data, QaUser::class.java)
    }

}
