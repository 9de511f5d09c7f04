package purchase

/** Bus event: a payment started from a course screen has completed, successfully or not. */
class PaymentCompletedEvent(val isSuccess: Boolean)
