/*
 * Sets analytics source names by location, logs the tap through the holder, then opens a pass
 * unlock flow, the pass page or a plain unlock.
 */
package testseries

import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Tap handler for a locked test; picks which pass or unlock screen to open from the test's
 * purchase options, checking talneVik before globalPass.
 */
internal class UnlockTestAction(
    private val location: String,
    private val holder: TestSeriesSectionViewHolder,
    private val test: TestSeriesSectionTest,
) : () -> Unit {
    override fun invoke() {
        val from: String
        val subSourceName: String
        // Only exactly "LivePanel" gets the Live Tests names; any other location gets the others.
        if (location == "LivePanel") {
            from = "Live Tests"
            subSourceName = "Live Tests Page - Unlock Test"
        } else {
            from = "Individual Test Series"
            subSourceName = "Individual Test Series - Unlock Pro Test"
        }
        holder.logUnlockTapped(test, location)

        // A null purchaseInfo or null entries count as no match; with neither type the test goes
        // to holder.unlockTest.
        val hasTalneVik = test.purchaseInfo?.any { it?.type == "talneVik" } == true
        val hasGlobalPass = test.purchaseInfo?.any { it?.type == "globalPass" } == true

        when {
            hasTalneVik -> holder.openPassUnlock(from, subSourceName, "pass_pro_ui_pro_only")
            hasGlobalPass -> {
                // The pass_pro_ui values stay only with an active pass; otherwise the remote
                // config value replaces them, even with a valid pass.
                var passUiType = if (AppPrefs.hasValidPass()) "pass_pro_ui_comp_pro_only" else "pass_pro_ui_comp"
                if (!AppPrefs.hasActivePass()) {
                    passUiType = RemoteConfigManager.getInstance().passPageUiType()
                }
                if (passUiType == "combined-pass" || passUiType == "combined-talnevik") {
                    val comPass = when (passUiType) {
                        "combined-talnevik" -> "pass_pro_ui_comp"
                        else -> passUiType
                    }
                    // This branch sends fixed Individual Test Series names whatever the location,
                    // with combined-talnevik mapped to pass_pro_ui_comp.
                    holder.openPassUnlock("Individual Test Series", "Individual Test Series - Unlock Test", comPass)
                } else {
                    // Any other value, including both pass_pro_ui values, opens the pass page.
                    holder.openPassPage(passUiType, location, subSourceName)
                }
            }
            else -> holder.unlockTest(test, location)
        }
    }
}
