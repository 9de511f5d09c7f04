package com.dornerio.tbapp.models.payment.juspay

/** The wallet asked for is not among the student's wallet balances. */
class WalletNotFoundException(message: String) : Exception(message)
