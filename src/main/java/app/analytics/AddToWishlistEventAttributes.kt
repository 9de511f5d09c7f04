package app.analytics

import androidx.annotation.Keep

/** Values of the add to wishlist event analytics event, filled in by the screens that report it. */
@Keep
data class AddToWishlistEventAttributes(
    @JvmField var productId: String = "",
    @JvmField var superGroupId: String = "",
    @JvmField var pricing: String = "",
    @JvmField var contentName: String = "",
    @JvmField var value: String = "",
    @JvmField var currency: String = "",
    @JvmField var contentType: String = "",
    @JvmField var contentCategory: String = "",
    @JvmField var items: ArrayList<Any> = ArrayList(),
    @JvmField var category: String = "",
    @JvmField var screenName: String = "",
    @JvmField var merchantId: String = ""
)
