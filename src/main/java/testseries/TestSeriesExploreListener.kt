package testseries

import android.view.View
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem

/** Actions of the test series explore rows that the explore screen's view model handles. */
interface TestSeriesExploreListener {
    fun onEnrolledTrigger()
    fun setSelectedBookId(id: String)
    fun onRenewPassClick(view: View, coupon: TestPassCouponItem)
}
