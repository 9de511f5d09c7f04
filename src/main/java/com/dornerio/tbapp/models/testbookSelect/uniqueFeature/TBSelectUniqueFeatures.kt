package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** One unique-feature section of the select page: title, description and image resources, and its detail points. */
@Keep
@Parcelize
data class TBSelectUniqueFeatures(
    @StringRes val title: Int,
    @StringRes val desc: Int,
    @DrawableRes val img: Int,
    val details: ArrayList<FeatureDetails> = ArrayList()
) : Parcelable
