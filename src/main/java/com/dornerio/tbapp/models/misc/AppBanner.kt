package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A promotional banner: its image, link and display window, with the product and timer details
 * its analytics report. Banners built in the app pass the image and product under camel-case names.
 */
@Keep
class AppBanner(
    @field:SerializedName("_id") var id: String = "",
    @field:SerializedName("key") var key: String? = null,
    @field:SerializedName("title") var title: String? = null,
    imageUrl: String? = null,
    @field:SerializedName("deeplink") var deeplink: String? = null,
    productIdNew: String? = null,
    productNameNew: String? = null,
    promotionType: String? = null
) {
    @field:SerializedName("image_url") var image_url: String? = imageUrl
    @field:SerializedName("product_id") var product_id: String? = productIdNew
    @field:SerializedName("product_name") var product_name: String? = productNameNew
    @field:SerializedName("promotion_type") var promotion_type: String? = promotionType
    @field:SerializedName("show_from") var show_from: String? = null
    @field:SerializedName("show_till") var show_till: String? = null
    @field:SerializedName("enable_timer") var enable_timer: Boolean? = null
    @field:SerializedName("timer_starttime") var timer_starttime: String? = null
    @field:SerializedName("timer_endtime") var timer_endtime: String? = null
    @field:SerializedName("timer_text") var timer_text: String? = null
    /** The goal whose page shows this banner, set by the app after loading. */
    var goalID: String = ""
    var goalTitle: String = ""
}
