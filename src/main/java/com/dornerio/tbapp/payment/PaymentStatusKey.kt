package com.dornerio.tbapp.payment

class PaymentStatusKey(val key: String) {
    companion object {
        /**
         * Event name shared through the companion, so it is read without a PaymentStatusKey
         * instance.
         */
        val EVENT_NAME: String = "payment_complete_via_server"

        /** The key of the status sent when a test pass purchase has started. */
        const val TB_PASS_START: String = "tb_pass_start"

        /** The key posted once a payment has completed (see BasePaymentViewModel). */
        fun getSuccessKey(): String = EVENT_NAME
    }
}
