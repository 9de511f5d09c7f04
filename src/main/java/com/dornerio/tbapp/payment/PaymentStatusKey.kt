package com.dornerio.tbapp.payment

class PaymentStatusKey(val key: String) {
    companion object {
        /**
         * Event name shared through the companion, so it is read without a PaymentStatusKey
         * instance.
         */
        val EVENT_NAME: String = "payment_complete_via_server"
    }
}
