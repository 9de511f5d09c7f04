/*
 * Carries the launch options of a subscription screen as one Parcelable value; every field has a
 * default, so callers set only the flags and names they need and the rest stay false or empty.
 */
package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OpenTalneVikSubscriptionActivityBundle(
    val shouldShowRegularTalneVik: Boolean = false,
    val talneVikJustPurchased: Boolean = false,
    val sourceScreen: String = "",
    val screenTitle: String = "",
    val SHOW_LOAD_MORE: Boolean = false,
    val closePopup: Boolean = false,
    val from: String = "",
    val isCheckout: Boolean = false,
    val isExam: Boolean = false,
    val isFrom: Boolean = false,
    val openBottomSheet: Boolean = false,
    val origin: String = "",
    val pageName: String = "",
    val pitch: String = "",
    val previousPageName: String = "",
    val questionId: Boolean = false,
    val referralTag: String = "",
    val referrer: String = "",
    val screenName: String = "",
    val shouldOpenVelvoNexPopup: Boolean = false,
    val whichTab: String = ""
) : Parcelable
