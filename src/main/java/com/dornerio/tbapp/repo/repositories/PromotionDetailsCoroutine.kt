/*
 * Suspending wrapper that loads masterclass promotion details through CourseVideoRepo's enrollment
 * service. It reduces every failure to a null result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import kotlinx.coroutines.CoroutineScope

class PromotionDetailsCoroutine (
        private val courseVideoRepo:CourseVideoRepo,
        private val promotionId: String,
        private val shouldRefresh: Boolean,
    ) {
        suspend operator fun invoke(scope: CoroutineScope): MasterclassPromotionDetails? {
            return try {
                // If there is no enrollment service, it returns null at once and makes no request.
                val masterclassService = courseVideoRepo.getEnrollmentService()?:return null
                masterclassService.getMasterclassPromotionDetails(promotionId, shouldRefresh)
            }
            catch (ex: java.lang.Exception){
                null
            }
        }
    }
