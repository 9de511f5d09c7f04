package app.queries

/** Field projection for the student's JusPay ids and client token. */
object JuspayAuthQuery {
    fun getProjection(): String = """{"sid":1,"customer_id":1,"juspay":{"clientAuthToken":1,"clientAuthTokenExpiry":1}}"""
}
