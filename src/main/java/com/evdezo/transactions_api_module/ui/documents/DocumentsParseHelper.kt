/*
 * Parses JSON arrays from the documents API into DocumentModel objects, taking each object's url
 * as the link and mapping its type through EnumDocType. It also reads a single new-document URL
 * from the first element of another array.
 */
package com.evdezo.transactions_api_module.ui.documents

import com.google.gson.JsonArray
import com.evdezo.base_module.utilities.enums.EnumDocType
import com.evdezo.base_module.utilities.helper.BaseModelParseHelper
import com.evdezo.transactions_api_module.model.DocumentModel

class DocumentsParseHelper:BaseModelParseHelper() {
    fun parseDocuments(jsonArray: JsonArray):ArrayList<DocumentModel>{
        val list = ArrayList<DocumentModel>()
        jsonArray.forEach {
            val obj = it.asJsonObject
            val model = DocumentModel()
            model.link = obj["url"].asString
            // A JSON null type becomes EnumDocType.None rather than being passed to the key
            // lookup.
            if (!obj["type"].isJsonNull){
                model.enumDocType = EnumDocType.findDocTypeByKey(obj["type"].asString)
            }
            else{
                model.enumDocType = EnumDocType.None
            }

            list.add(model)
        }
        return list
    }

    fun parseNewDocumentUrl(jsonArray: JsonArray):String{
        // An empty array makes this throw, and any elements after the first are ignored.
        return jsonArray[0].asString
    }
}
