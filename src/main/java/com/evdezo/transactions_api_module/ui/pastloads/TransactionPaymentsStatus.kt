/*
 * Chains payment statuses in the order pages are fetched. Each object carries the key sent as
 * PaymentStatus and its successor; Canceled ends the chain and is served from cache, not
 * requested.
 */
package com.evdezo.transactions_api_module.ui.pastloads

sealed class TransactionPaymentsStatus(val key: String, val next: TransactionPaymentsStatus?) {

    object PendingPodUpload : TransactionPaymentsStatus(
        "pst4831",
        PendingPodSubmission
    )

    object PendingPodSubmission : TransactionPaymentsStatus(
        "pst4932",
        PendingPaymentCycle
    )

    object PendingPaymentCycle : TransactionPaymentsStatus(
        "pst4935",
        Paid
    )

    object Paid : TransactionPaymentsStatus(
        "pst4936",
        Canceled
    )

    object Canceled : TransactionPaymentsStatus("-ps", null)

}
