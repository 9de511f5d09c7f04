/*
 * Draws the pro pass pitch row in Compose, with no inflated layout. create builds a full-width,
 * wrap-height ComposeView. bind sets the strip's header and button text from the item. A button
 * tap sends the pro pass bottom sheet start event, with this holder's context, through
 * BaseTestSeriesModule.
 */
package testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.reviews.TalneVikBottomStickyStrip
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.ProPitchTestDataItem
import theme.appTheme

/**
 * The pro pass pitch on top of a pro section's tests: its text and button; the button opens the
 * pro pass sheet.
 */
class ProPitchTestViewHolder(
    private val context: Context,
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: ProPitchTestDataItem) {
        // setContent replaces the whole composition on each bind, so a recycled row shows only the
        // latest item's texts.
        composeView.setContent {
            appTheme {
                TalneVikBottomStickyStrip(item.headerText, item.ctaText) {
                    openProPassSheet()
                }
            }
        }
    }

    private fun openProPassSheet() {
        // Both null slots are left empty, and the two strings name this screen and this pitch as
        // the source of the sheet.
        val bundle = TalneVikBottomSheetBundle(
            null,
            "Test Series Sections",
            "Test Series Section - Pro Pitch",
            null
        )
        BaseTestSeriesModule.sendEvent(
            Triple(context, bundle, BaseTestSeriesModule.ActivityStartType.START_PASS_PRO_BOTTOM_SHEET)
        )
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ProPitchTestViewHolder {
            val composeView = ComposeView(viewGroup.context).apply {
                // RecyclerView.LayoutParams are needed because the view becomes a list child: it
                // spans the width and wraps its height.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return ProPitchTestViewHolder(context, composeView)
        }
    }
}
