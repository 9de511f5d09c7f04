package com.dornerio.tbapp.models.mockTest

import android.content.Context
import androidx.annotation.StringRes
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.passes.TBPass

/**
 * The notice that the student's pass is about to expire or has expired: how many days are left,
 * the call to action (a string resource) and the texts to show, with the pass to recommend.
 */
data class TestPassNoticeItem(
    val daysLeftToExpire: Int,
    @StringRes val cta: Int,
    val subTitle: String = "",
    val showErrorExclamation: Boolean = false,
    val recommendedPass: TBPass? = null,
    val passExpiredText: String? = null,
    val aboutToExpireText: String? = null,
    val couponDiscount: Int = 0,
    var bottomMargin: Int = 0
) {
    fun getCtaString(context: Context): String = context.getString(cta)

    /** The notice is shown from the configured number of days before expiry. */
    val showExpiryNotice: Boolean
        get() = daysLeftToExpire <= AppPrefs.getNoticeDays()

    /** The subtitle: the configured expired or about-to-expire text when there is one. */
    fun getSubtitleString(context: Context): String =
        (if (daysLeftToExpire <= 0) passExpiredText else aboutToExpireText)?.takeIf { it.isNotEmpty() } ?: subTitle
}
