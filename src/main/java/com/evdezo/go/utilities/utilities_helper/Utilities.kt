/*
 * Reads a whole asset file into a UTF-8 string through Okio and returns null when the asset cannot
 * be opened or read.
 */
package com.evdezo.go.utilities.utilities_helper

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import okio.buffer
import okio.source

class Utilities {

    companion object {
        @JvmStatic
        fun readJsonFromAssets(context : Context, filePath : String?) : String? {
            return try {
                // A null path throws here, because only IOException is caught below.
                val  inputStream: InputStream = context.assets.open(filePath!!)
                inputStream.source().buffer().readByteString().string(Charset.forName("utf-8"))
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }
}
