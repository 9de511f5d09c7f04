/*
 * Parcelable popup content made of a title, description, call-to-action text, link and image, all
 * optional strings that can be passed between screens.
 */
package com.dornerio.tbapp.models.tests

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PreventStartTestPopupData(
    val title: String? = null,
    val description: String? = null,
    val ctaText: String? = null,
    val link: String? = null,
    val image: String? = null
) : Parcelable
