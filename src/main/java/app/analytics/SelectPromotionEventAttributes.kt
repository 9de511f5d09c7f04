package app.analytics

import androidx.annotation.Keep

/** Values of the select promotion analytics event, filled in by the screens that report it. */
@Keep
data class SelectPromotionEventAttributes(
    @JvmField var locationId: String = "",
    @JvmField var promotionId: String = "",
    @JvmField var itemName: String = "",
    @JvmField var promotionName: String = "",
    @JvmField var promotionType: String = "",
    @JvmField var creativeName: String = "",
    @JvmField var creativeSlot: String = "",
    @JvmField var imageUrl: String = "",
    @JvmField var deepLink: String = "",
    @JvmField var showFrom: String = "",
    @JvmField var showTill: String = "",
    @JvmField var enableTimer: Boolean = false,
    @JvmField var timerStartTime: String = "",
    @JvmField var timerEndTime: String = "",
    @JvmField var timerText: String = "",
    @JvmField var key: String = "",
    @JvmField var position: String = "",
    @JvmField var screenName: String = "",
    @JvmField var title: String = "",
    @JvmField var id: String = "",
    @JvmField var imageName: String = "",
    @JvmField var deeplink: String = "",
    @JvmField var timerEnabled: Boolean = false,
    @JvmField var timerStart: String = "",
    @JvmField var timerEnd: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var index: String = "",
    @JvmField var isActive: Boolean = false,
    @JvmField var productIdValue: String = ""
)
