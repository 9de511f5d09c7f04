package app.analytics

import androidx.annotation.Keep

/** Values of the target selection completed event analytics event, filled in by the screens that report it. */
@Keep
data class TargetSelectionCompletedEventAttributes(
    @JvmField var screen: String = "",
    @JvmField var numberOfTargetEnrolled: Int = 0,
    @JvmField var numberOfSuperGroupEnrolled: Int = 0,
    @JvmField var type: String = "",
    @JvmField var medium: String = "",
    @JvmField var numberOfStateEnrolled: Int = 0,
    @JvmField var targetNames: Array<String> = emptyArray(),
    @JvmField var superGroupIds: Array<String?> = emptyArray(),
    @JvmField var targetCount: Int = 0,
    @JvmField var superGroupCount: Int = 0,
    @JvmField var eventName: String = "",
    @JvmField var version: String = "",
    @JvmField var activeSuperGroupCount: Int = 0
)
