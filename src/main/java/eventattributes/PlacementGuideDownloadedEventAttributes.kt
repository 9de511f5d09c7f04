package eventattributes

import androidx.annotation.Keep

/** Values of the placement guide downloaded event analytics event, filled in by the screens that report it. */
@Keep
data class PlacementGuideDownloadedEventAttributes(
    @JvmField var source: String = "",
    @JvmField var section: String = "",
    @JvmField var productId: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var category: String = ""
) {
    /** The course the guide belongs to: the product fields under the names the course page uses. */
    var courseId: String
        get() = productId
        set(value) { productId = value }
    var courseName: String
        get() = productName
        set(value) { productName = value }
}
