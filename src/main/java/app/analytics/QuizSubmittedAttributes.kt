package app.analytics

import androidx.annotation.Keep

/** Values of the quiz submitted analytics event, filled in by the screens that report it. */
@Keep
data class QuizSubmittedAttributes(
    @JvmField var course: String = "",
    @JvmField var testID: String = "",
    @JvmField var testName: String = "",
    @JvmField var subject: String = "",
    @JvmField var exam: String = "",
    @JvmField var examList: String = "",
    @JvmField var servesOnDate: String = "",
    @JvmField var language: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = "",
    @JvmField var targetID: String = "",
    @JvmField var targetGroup: String = "",
    @JvmField var targetGroupID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var superGroupID: String = "",
    @JvmField var isLive: String = "",
    @JvmField var metaDataType: String = "",
    @JvmField var method: String = "",
    @JvmField var fromBanner: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var entityID: String = "",
    @JvmField var type: String = "",
    @JvmField var entityName: String = "",
    @JvmField var clickText: String = ""
)
