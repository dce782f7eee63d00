/*
 * Compares the key with each known object's id in the order listed, and the first match wins. If
 * two objects shared an id, the later one could never be returned.
 */
package com.evdezo.transactions_api_module.ui.paymentmethods

/**
 * The payment method type of a server payment method key, or null for a key this app does not
 * offer.
 */
fun getStaticMethodFromId(id: String?): StaticPaymentMethod? =
    when (id) {
        BankTransfer.id -> BankTransfer
        CIBWallet.id -> CIBWallet
        MezaCard.id -> MezaCard
        Post.id -> Post
        PostCurrentAccount.id -> PostCurrentAccount
        Prepaid.id -> Prepaid
        VodafoneCash.id -> VodafoneCash
        else -> null
    }
