/*
 * Singleton keys naming the three form inputs that ValidateFormField refers to.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods.form

sealed class FieldId{
    object ReferenceNumber: FieldId()
    object HolderName: FieldId()
    object SwiftKey: FieldId()
}
