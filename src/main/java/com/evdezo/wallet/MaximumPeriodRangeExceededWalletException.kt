package com.evdezo.wallet

/**
 * A date range longer than the wallet allows (three months).
 */
class MaximumPeriodRangeExceededWalletException(message: String) : Exception(message)
