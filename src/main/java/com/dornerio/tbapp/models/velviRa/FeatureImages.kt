/*
 * Feature images of a course page. Image is Parcelable so FeaturesClickModel, itself parcelized,
 * can carry the images.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
data class FeatureImages(
    val images: List<Image> = emptyList()
) {

    @Keep
    @Parcelize
    data class Image(
        val image: String? = null,
        val title: String? = null
    ) : Parcelable
}
