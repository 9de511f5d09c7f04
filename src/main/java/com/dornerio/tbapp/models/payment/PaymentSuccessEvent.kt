package com.dornerio.tbapp.models.payment

/** Posted on the event bus when a payment on a promotion screen succeeded, so its pass list reloads. */
class PaymentSuccessEvent
