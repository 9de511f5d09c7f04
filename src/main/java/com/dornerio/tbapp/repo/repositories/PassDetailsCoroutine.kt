/*
 * Builds an object whose suspend invoke reads the user's pass details from statsCacheOf.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.UserPassDetailsData

fun PreviousYearPaperRepo.passDetailsCoroutine() = object {
    suspend operator fun invoke(): UserPassDetailsData =
        statsCacheOf
            .getUserPassDetails()
}
