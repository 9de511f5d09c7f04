/*
 * Immutable event attributes whose screen defaults to "TestAnalysisPage", and whose empty
 * companion can host extension members.
 */
package app.analytics

data class TestAnalysisPageActivityEventAttributes(
    val clickTest: String = "",
    val category: String = "",
    val screen: String = "TestAnalysisPage",
    val productType: String = "",
    val userType: String = ""
) {
    companion object

}
