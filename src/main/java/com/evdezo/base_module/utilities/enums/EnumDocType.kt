/*
 * Document types, each pairing a string key with a label string resource and a color resource;
 * Parcelable, and findDocTypeByKey turns a stored key back into its constant.
 */
package com.evdezo.base_module.utilities.enums

import android.os.Parcelable
import com.evdezo.base_module.R
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class EnumDocType(val key: String, val labelName: Int, val colorResource: Int) : Parcelable {

    Other("dt11028106", R.string.doc_type_others, R.color.grey_5a),
    EvdezoReceipt("dt84160413", R.string.doc_type_evdezo_receipt, R.color.blue),
    Pod("dt92733517", R.string.doc_type_pod, R.color.orange),
    PostReceipt("dt34A58c35", R.string.doc_type_post_receipt, R.color.blue),
    EIR("dt7F6746u0", R.string.doc_type_eir, R.color.orange),
    AllocationReceipt("dt2X96b251", R.string.doc_type_allocation_receipt, R.color.grey_5a),
    YardReceipt("dt88623369", R.string.doc_type_yard_receipt, R.color.grey_5a),
    RoadReceipt("dt9y90l361", R.string.doc_type_road_receipt, R.color.grey_5a),
    Cashier("dt95233406", R.string.doc_type_cashier, R.color.grey_5a),
    Toll("dt5E6505W3", R.string.doc_type_toll, R.color.grey_5a),
    WeighIn("dt6z201n47", R.string.doc_type_weigh_in, R.color.grey_5a),
    StayOver("dt849m780b", R.string.doc_type_stay_over, R.color.grey_5a),
    Return("dt5Q85155a", R.string.doc_type_return, R.color.grey_5a),
    /**
     * None holds 0 in both resource fields, which Android treats as no resource, so its label and
     * color cannot be loaded.
     */
    None("", 0, 0);


    companion object {

        @JvmStatic
        fun findDocTypeByKey(key: String): EnumDocType {

            // Exact, case-sensitive comparison, unlike EnumCountryStatus.findByKey; a key that
            // matches no constant makes !! throw NullPointerException instead of falling back.
            return values().find { it.key == key }!!
        }
    }
}
