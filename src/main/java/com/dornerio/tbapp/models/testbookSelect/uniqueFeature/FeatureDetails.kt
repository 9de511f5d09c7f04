package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** One point of a unique feature's detail sheet: title and description string resources and an icon. */
@Keep
@Parcelize
data class FeatureDetails(
    @StringRes val title: Int,
    @StringRes val desc: Int,
    @DrawableRes val img: Int
) : Parcelable
