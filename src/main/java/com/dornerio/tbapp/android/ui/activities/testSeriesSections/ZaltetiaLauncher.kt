/*
 * Handles an upgrade click for a goal. It first tracks an analytics event describing the test
 * series and the goal, then either returns control to the fragment or launches the landing target.
 * Purchase info is read through a shared Ref at click time, so a value set after construction is
 * still seen. The branch depends only on sectionName: null or empty calls initButtonsPager, and
 * anything else sends a ZaltetiaFragmentParams with the clicked goal id to BaseObreDexModule.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import androidx.compose.ui.platform.ComposeView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import app.analytics.events.ZaltetiaUpgradeAttributes
import app.analytics.events.ZaltetiaUpgradeNowClickedEvent
import kotlin.jvm.internal.Ref

internal class ZaltetiaLauncher(
    private val purchaseInfoRef: Ref.ObjectRef<PurchaseInfo>,
    private val responses: TestSeriesSectionsResponses,
    private val sectionName: String?,
    private val view: ComposeView,
    private val fragment: TestSeriesSectionsFragment
) : (String) -> Unit {
    override fun invoke(goalid: String) {
        // Both an unset Ref and a missing goal title give an empty goal name instead of null.
        val info = purchaseInfoRef.element?.goalTitle.orEmpty()
        val analyticsModel = ZaltetiaUpgradeAttributes(
            productName = sectionName.orEmpty(),
            testName = responses.testSeriesResponse.testSeries.details.name,
            testId = responses.testSeriesResponse.testSeries.details.id,
            clickText = "Upgrade To ZalteTia",
            screen = AnalyticsTracker.getCurrentScreenName(),
            goalName = info
        )
        AnalyticsTracker.trackEvent(ZaltetiaUpgradeNowClickedEvent(analyticsModel), view.context)
        if (sectionName.isNullOrEmpty()) {
            fragment.initButtonsPager()
        } else {
            val params = ZaltetiaFragmentParams(
                category = goalid,
                goalTitle = "Test Series Individual - ${responses.testSeriesResponse.testSeries.details.name}"
            )
            // The launch runs only when the view's context is non-null. The event above has
            // already been tracked either way.
            view.context?.let {
                BaseObreDexModule.initBaseObreDexModule(
                    Triple(
                        it,
                        params,
                        BaseObreDexModule.NavigationTarget.START_TB_SUPER_LANDING_ACTIVITY
                    )
                )
            }
        }
    }
}
