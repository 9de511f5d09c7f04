package tz

/** Bus event: a purchase started from the select tab of the course video screen has finished. */
class PaymentSuccessVideoSelectEvent(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
