/*
 * Builds the curtain state for a goal by fetching the best coupon and then the goal's promotion
 * state. A state is returned only when both a coupon and a visible passUserBottomCurtain component
 * exist.
 */
package app.brarevik

import app.obredex.landing.SuperCommonRepo

import coupon3.GetBestCouponUseCase

class GetTestSeriesBottomCurtainUseCase(
    private val bestCouponUseCase: GetBestCouponUseCase,
    private val superCommonRepo: SuperCommonRepo
) {

    suspend fun execute(goalId: String): TestSeriesBottomCurtainUiState? {

        val coupon = bestCouponUseCase.invoke(goalId)

        val goalPromotionStateResponse =
            superCommonRepo.getGoalPromotionState(goalId)

        val promoItem =
            goalPromotionStateResponse.data.promotionState.componentState
                ?.firstOrNull {
                    it.type.equals("passUserBottomCurtain", ignoreCase = true) &&
                            it.isVisible
                }

        return if (coupon != null && promoItem != null) {
            TestSeriesBottomCurtainUiState(
                coupon = coupon,
                promoItem = promoItem
            )
        } else {
            null
        }
    }
}
