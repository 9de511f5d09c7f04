package app.queries

/** Field projection for an EMI preview: the plan id and each instalment's amount and due date. */
object PaymentScheduleQuery {
    fun getQuery(): String = """{"_id":1,"payments":{"_id":1,"amountToPay":1,"dueOn":1}}"""
}
