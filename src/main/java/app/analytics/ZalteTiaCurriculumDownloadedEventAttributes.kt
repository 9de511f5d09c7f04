package app.analytics

/**
 * Screen defaults to ZalteTia; isPaid has no default and must be passed.
 */
data class ZalteTiaCurriculumDownloadedEventAttributes(
        var productID: String = "",
        var productName: String = "",
        var screen: String = "ZalteTia",
        var goalId: String = "",
        var goalName: String = "",
        val isPaid: Boolean
)
