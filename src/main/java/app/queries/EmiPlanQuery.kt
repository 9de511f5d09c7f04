package app.queries

/** Field projection for a goal's EMI plan with its mandate link and the customer it is for. */
object EmiPlanQuery {
    fun getQuery(): String = """{"emis":{"_id":1,"emiPlanId":1,"mandateLink":1,"enachCustomerName":1,"mMobile":1}}"""
}
