package eventattributes

import androidx.annotation.Keep

/** Values of the daily live class popup clicked event analytics event, filled in by the screens that report it. */
@Keep
data class DailyLiveClassPopupClickedEventAttributes(
    @JvmField var screen: String = "",
    @JvmField var groupId: String = "",
    @JvmField var groupName: String = "",
    @JvmField var moduleId: String = "",
    @JvmField var moduleName: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var lessonId: String = "",
    @JvmField var lessonName: String = "",
    @JvmField var type: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var category: String = ""
)
