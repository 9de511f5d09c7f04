package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** The branding page that opens the select onboarding. */
@Keep
data class OnBoardingHighLight(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int
)
