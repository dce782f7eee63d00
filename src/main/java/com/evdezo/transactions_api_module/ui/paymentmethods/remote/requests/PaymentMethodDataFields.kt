/*
 * Bank-account style payment fields that are remapped into the field types for card, post, wallet
 * and post-account methods; every conversion drops swiftCode.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.remote.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class PaymentMethodDataFields(
    @Json(name = "swiftCode")
    var swiftCode: String? = "",
    @Json(name = "bankKey")
    var bankKey: String = "",
    @Json(name = "accountNumber")
    var accountNumber: String = "",
    @Json(name = "accountHolderName")
    var accountHolderName: String = ""
){
    /**
     * accountNumber becomes cardNumber; any other card fields keep their own defaults.
     */
    fun convertToCardRequest() : PaymentMethodCardDataFields {
        return PaymentMethodCardDataFields(
                bankKey = bankKey,
                cardNumber = accountNumber,
                cardHolderName = accountHolderName
        )
    }

    /**
     * accountNumber is reused as the recipient national ID, and bankKey is dropped.
     */
    fun convertToPostRequest() : PaymentMethodPostFields {
        return PaymentMethodPostFields(
                recipientNationalId = accountNumber,
                recipientName = accountHolderName
        )
    }

    /**
     * accountNumber carries the mobile number here; bankKey is dropped.
     */
    fun convertToWalletRequest() : PaymentMethodWalletDataFields {
        return PaymentMethodWalletDataFields(
                mobileNumber = accountNumber,
                accountHolderName = accountHolderName
        )
    }


    /**
     * Keeps bankKey, accountNumber and accountHolderName unchanged, omitting only swiftCode.
     */
    fun removeSwiftKey() : PaymentMethodDataFieldsWithoutSwift {
        return PaymentMethodDataFieldsWithoutSwift(
                bankKey = bankKey,
                accountNumber = accountNumber,
                accountHolderName = accountHolderName
        )
    }

    /**
     * Keeps account number and holder name only; both bankKey and swiftCode are dropped.
     */
    fun convertToPostAccountRequest() : PaymentMethodDataFieldsPostAccount {
        return PaymentMethodDataFieldsPostAccount(
            accountNumber = accountNumber,
            accountHolderName = accountHolderName
        )
    }
}
