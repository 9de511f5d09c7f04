package app.analytics

/** Attributes of a similar doubt the student opened: its id, answer count, solved/images flags (1 = yes), tag and entity type. */
class AnalyticsParamsBuilder {
    var doubtId: String = ""
    var answerCount: String = ""
    var solved: Int = 0
    var hasImages: Int = 0
    var tagName: String = ""
    var entityType: String = ""
}
