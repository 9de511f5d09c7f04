package com.dornerio.tbapp.payment

/** The texts of the payment success dialog. */
class PaymentDialogConfig
