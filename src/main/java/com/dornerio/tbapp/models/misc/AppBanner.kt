package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/**
 * A promotional banner: its image, link and display window, with the product and timer details
 * its analytics report. Banners built in the app pass the image and product under camel-case names.
 */
@Keep
class AppBanner(
    @field:c_2("_id") var id: String = "",
    @field:c_2("key") var key: String? = null,
    @field:c_2("title") var title: String? = null,
    imageUrl: String? = null,
    @field:c_2("deeplink") var deeplink: String? = null,
    productIdNew: String? = null,
    productNameNew: String? = null,
    promotionType: String? = null
) {
    @field:c_2("image_url") var image_url: String? = imageUrl
    @field:c_2("product_id") var product_id: String? = productIdNew
    @field:c_2("product_name") var product_name: String? = productNameNew
    @field:c_2("promotion_type") var promotion_type: String? = promotionType
    @field:c_2("show_from") var show_from: String? = null
    @field:c_2("show_till") var show_till: String? = null
    @field:c_2("enable_timer") var enable_timer: Boolean? = null
    @field:c_2("timer_starttime") var timer_starttime: String? = null
    @field:c_2("timer_endtime") var timer_endtime: String? = null
    @field:c_2("timer_text") var timer_text: String? = null
    /** The goal whose page shows this banner, set by the app after loading. */
    var goalID: String = ""
    var goalTitle: String = ""
}
