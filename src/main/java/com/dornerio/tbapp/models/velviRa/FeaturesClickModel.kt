package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A tapped feature image of a course page, with its position and the whole list, for the image pager. */
@Keep
@Parcelize
data class FeaturesClickModel(
    val selectedPosition: Int = -1,
    val selectedImage: FeatureImages.Image? = null,
    val allFeatureImages: List<FeatureImages.Image>? = null
) : Parcelable
