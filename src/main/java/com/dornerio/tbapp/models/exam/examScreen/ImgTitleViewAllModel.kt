package com.dornerio.tbapp.models.exam.examScreen

import android.view.View
import androidx.annotation.DrawableRes

/**
 * A section title row with an optional logo, a "view more" text, a free tag and an action chip
 * (addBtnText); the chip and the view-more text share one listener.
 */
data class ImgTitleViewAllModel(
    val title: String? = null,
    val listener: View.OnClickListener? = null,
    val addBtnText: String? = null,
    val cta: String? = null,
    @DrawableRes val img: Int = 0,
    val freeTagVisible: Boolean = false
) {
    val heading: String? get() = title
    val chipCta: String? get() = addBtnText
}
