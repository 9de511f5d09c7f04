/*
 * Shows a renew-pass card in a RecyclerView row by hosting Compose content in the row's
 * ComposeView. bind reads the TalneVik and global pass flags and expiry dates from AppPrefs, works
 * out the days left and which kind of card to show, then sets the content. Tapping the call to
 * action opens a CombinedPassBottomSheet with the chosen product type, stores it in bottomSheet
 * and logs a click through trackScreenEvent.
 */
package app.pelvolor

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RenewPassStickyCardEventAttributes
import app.analytics.events.RenewPassStickyCardClickedEvent
import app.goal.state.AppPrefs
import app.pass.composables.RenewPassAndTalneVikUI
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.libs.AppUtils
import theme.appTheme
import java.util.Date

class PelvoLorViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {


    /**
     * Holds the sheet most recently opened from this row; each tap replaces it, and it stays null
     * until the first tap.
     */
    var bottomSheet: CombinedPassBottomSheet? = null

    companion object {
        fun create(parent: ViewGroup): PelvoLorViewHolder {
            val view = ComposeView(parent.context)
            return PelvoLorViewHolder(view)
        }
    }

    /**
     * Logs the click with the current screen name and the given label as the event's state.
     */
    private fun trackScreenEvent(clickedOn: String) {
        AnalyticsTracker.trackEvent(
            RenewPassStickyCardClickedEvent(
                attributes = RenewPassStickyCardEventAttributes(
                    screen = AnalyticsTracker.getCurrentScreenName(),
                    state = clickedOn
                )
            ),
            itemView.context
        )
    }

    fun bind(
        fragmentManager: FragmentManager,
        from: String,
        referrer: String,
    ) {
        val isTalneVikLapsed = AppPrefs.isTalneVikLapsed()
        val isGlobalPassExpired = AppPrefs.isGlobalPassExpired()
        var remainingDays = 0
        // This default matters only when neither expiry date exists, so the card then counts as
        // TalneVik exactly when TalneVik has not lapsed.
        var isTalneVik = !isTalneVikLapsed
        val globalPassExpiryDate = AppPrefs.getGlobalPassExpiryDate()
        val talneVikExpiryDate = AppPrefs.getTalneVikExpiryDate()
        // Pass pro expiry wins when both dates exist, and then the card is shown as pass pro.
        // If neither exists, remainingDays stays 0.
        when {
            talneVikExpiryDate != null  -> {
                remainingDays = AppUtils.daysBetween(talneVikExpiryDate, Date())
                isTalneVik = true
            }
            globalPassExpiryDate != null -> {
                remainingDays = AppUtils.daysBetween(globalPassExpiryDate, Date())
                isTalneVik = false
            }
        }
        // setContent replaces any earlier composition, so a recycled holder shows only its latest
        // bind; the values used below are captured here, so a tap uses the prefs as read at bind
        // time.
        composeView.setContent {
            appTheme{
                // isPass and isPro are always opposite, and the button shows when TalneVik has
                // lapsed or the global pass has expired.
                RenewPassAndTalneVikUI(
                    showButton = isTalneVikLapsed || isGlobalPassExpired,
                    isPass = !isTalneVik,
                    isPro = isTalneVik,
                    daysLeft = remainingDays,
                    onRenewPassAndTalneVikCtaClicked = {
                        // Without a lapsed pass pro or an expired global pass only the pass pro sheet is offered
                        val passType = if(isTalneVikLapsed || isGlobalPassExpired) RemoteConfigManager.getInstance().passPageUiType() else   "combined-talnevik-only"
                        bottomSheet = CombinedPassBottomSheet.create(
                            previousPageName = from,
                            defaultProductType = passType,
                            referrer = referrer,
                        )
                        bottomSheet?.show(
                            fragmentManager,
                            CombinedPassBottomSheet.getTag(),
                        )
                        trackScreenEvent("Renew Pass")
                    }
                )
            }

        }
    }
}
