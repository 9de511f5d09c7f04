package testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.reviews.TalneVikBottomStickyStrip
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.resource_module.R
import theme.appTheme

/**
 * The pro pass pitch strip of a super section's list. It has nothing to bind: the strip's text and
 * button (upgrade with a pass, get pro without) are set when it is created; the button opens the
 * pro pass sheet.
 */
class TalneVikSuperSectionPitchStripViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    companion object FACTORY {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): TalneVikSuperSectionPitchStripViewHolder {
            val ctaText = context.getString(if (AppPrefs.hasValidPass()) R.string.upgrade else R.string.get_pro)
            val composeView = ComposeView(viewGroup.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setContent {
                    appTheme {
                        TalneVikBottomStickyStrip("Get unlimited PYP, Reattempt and more!", ctaText) {
                            BaseTestSeriesModule.sendEvent(
                                Triple(
                                    context,
                                    TalneVikBottomSheetBundle(null, "Test Series Sections", "Super Section - Pitch Strip", null),
                                    BaseTestSeriesModule.ActivityStartType.START_PASS_PRO_BOTTOM_SHEET
                                )
                            )
                        }
                    }
                }
            }
            return TalneVikSuperSectionPitchStripViewHolder(composeView)
        }
    }
}
