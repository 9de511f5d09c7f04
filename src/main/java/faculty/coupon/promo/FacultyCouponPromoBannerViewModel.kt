/*
 * Supplies a promo banner with its category, a countdown string and the coupon plan for a faculty
 * and goal. The countdown goes to the inherited timerText flow. Coupon results are collected
 * through CouponPlanCollector into couponPlan.
 */
package faculty.coupon.promo

import androidx.lifecycle.viewModelScope
import couponplan.CouponPlanUiModel
import coupon2.GetFacultyCouponPlanUseCase
import app.extensions.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.shared.UnusedPlaceholder as GetTimerLeftTimerUseCase
import java.util.concurrent.TimeUnit

class FacultyCouponPromoBannerViewModel(
    private val getFacultyCouponPlanUseCase: GetFacultyCouponPlanUseCase,
    private val getTimerLeftTimerUseCase: GetTimerLeftTimerUseCase
) : CategoryViewModel() {

    val couponPlan = SingleLiveEvent<CouponPlanUiModel>()
    val category = SingleLiveEvent<String>()

    override fun setCategory(category: String) {
       this.category.setValue(category)
    }

    fun updateTimer(startTimeStr: Long?, endTimeStr: Long?) {
        // If either time is null, timerText keeps its previous value.
        if(startTimeStr != null && endTimeStr != null){
            // Example: 3,725,000 ms gives toHours 1, toMinutes 62 - 60 = 2 and toSeconds 3725 -
            // 3720 = 5, so the text is 01:02:05; hours are not wrapped at 24.
            val diffInMs = endTimeStr - startTimeStr

            timerText.value = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(diffInMs),
                TimeUnit.MILLISECONDS.toMinutes(diffInMs) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(diffInMs)
                ),
                TimeUnit.MILLISECONDS.toSeconds(diffInMs) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(diffInMs)
                )
            )
        }
    }

    fun getCouponAndPlanDetails(facultyId: String, goalId: String) {
        viewModelScope.launch {
            try {
                // flowOn moves only the upstream work to IO; collection and the collector's
                // setValue stay on the dispatcher that viewModelScope uses.
                getFacultyCouponPlanUseCase(facultyId, goalId).flowOn(Dispatchers.IO).collect(CouponPlanCollector(this@FacultyCouponPromoBannerViewModel))
            } catch (e: Exception){
                print(e)
            }
        }
    }

}
