package app.analytics

import androidx.annotation.Keep

/** Values of the grab offer now clicked analytics event, filled in by the screens that report it. */
@Keep
data class GrabOfferNowClickedAttributes(
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var discountPrice: String = "",
    @JvmField var price: String = ""
)
