package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** One page of the select onboarding: an image and heading and sub-heading string resources. */
@Keep
data class OnBoarding(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int
)
