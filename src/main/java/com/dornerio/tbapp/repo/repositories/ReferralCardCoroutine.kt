/*
 * Builds an object whose suspend invoke fetches a referral card from statsCache using fixed
 * arguments.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

fun PreviousYearPaperRepo.referralCardCoroutine() = object {
    suspend operator fun invoke(): ReferralCardResponse =
        statsCache
            .getReferralCard("", "", "testSeries")

}
