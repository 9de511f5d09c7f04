package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

/**
 * The refer-and-earn title after buying a Select course: the course bought, the (HTML) title and
 * the referral card to share.
 */
data class PostPaymentReferralSelectTitle(
    val courseData: CourseResponse,
    val title: Spanned,
    val referralCard: ReferralCardResponse
)
