package com.dornerio.tbapp.models.events

/** Bus event: a payment started from a deep link ended; [tag] is "payment_success" or "payment_fail". */
data class EventBusPaymentByDeeplink(
    val tag: String,
    val data: Any?
)
