package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import androidx.annotation.DrawableRes

/** One point of what the purchase gives: an icon and its (HTML) text. */
data class PostPaymentScreenDetails(
    @DrawableRes val icon1: Int,
    val title: Spanned
)
