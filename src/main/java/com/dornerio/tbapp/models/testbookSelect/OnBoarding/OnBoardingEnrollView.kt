package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** The last page of the select onboarding, with the enroll button. */
@Keep
data class OnBoardingEnrollView(
    @DrawableRes val image: Int,
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int
)
