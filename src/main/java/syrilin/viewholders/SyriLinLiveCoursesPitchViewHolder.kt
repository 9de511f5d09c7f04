/*
 * Shows one list row whose content is built in Compose: an optional pitch card, then one card per
 * class, then a full-width outlined button. Taps are routed in two ways. The pitch card and the
 * button hand values to the shared view model. A class card posts a lead event and then opens an
 * activity for that class. Call create first to inflate the row, then call bind with each item to
 * build its content.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.ui2.GoalGenericContentPitchItem
import app.course.ui2.IxbeVexCardItem
import app.databinding2.ComposeBinding
import leads.EventTracker
import leads.LeadEvents
import app.landing.SyriLinSharedViewModel
import app.ui.components.AutoSizeTextView
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import theme.appTheme
import theme.labelMedium

class SyriLinLiveCoursesPitchViewHolder(private val binding: ComposeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Nothing is kept between calls: the whole tree is built from this item and this view model.
     * The click lambdas capture both, so a recycled holder acts on whatever was bound last.
     */
    fun bind(
        item: SyriLinLiveCoursesData,
        sharedViewModel: SyriLinSharedViewModel
    ) {
        // setContent replaces any composition left from an earlier bind, so a reused row never
        // shows stale cards.
        binding.composeView.setContent {
            appTheme {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background),
                    verticalArrangement = Arrangement.Top
                ) {
                    // When featureDetails is null the pitch card is left out, but the button below
                    // is still drawn.
                    val pitch = item.featureDetails
                    pitch?.let {
                        GoalGenericContentPitchItem(
                            item = pitch,
                            isSaleType = false,
                            onClick = {
                                if ("deeplink" == pitch.triggerType) {
                                    sharedViewModel.setCouponCode(pitch.deeplink)
                                } else if ("popup" == pitch.triggerType) {
                                    sharedViewModel.setFeatureDetailsPopup(pitch.popupData)
                                }
                            }
                        )
                    }

                    // Cards follow the list order, one per entry. An empty list draws none,
                    // leaving only the pitch card and the button.
                    item.listOfClasses.forEach {
                        // On tap the lead event is posted before the activity is launched. It
                        // carries the goal id as parent and the fixed action and type strings. The
                        // class id and the same goal id are then passed to the activity.
                        IxbeVexCardItem(
                            item = it,
                            contentPadding = PaddingValues(
                                start = 16.dp,
                                top = 0.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            onClick = {
                                val body = PostLeadBody()
                                body.action = "featured_live_course_clicked"
                                body.parentId = sharedViewModel.goalId
                                body.type = "goal"
                                EventTracker.track(LeadEvents.PostLeadEvent(body))
                                DalteViaActivity.launch(
                                    itemView.context,
                                    it.id,
                                    sharedViewModel.goalId,
                                    "ZalteTia Landing Page"
                                )
                            }
                        )
                    }
                    // The tap acts only when featureDetails is present. If cta or its deeplink is
                    // missing, null is passed on to setCouponCode.
                    Button(
                        onClick = {
                            item.featureDetails?.let {
                                sharedViewModel.setCouponCode(it.cta?.deeplink)
                            }
                        },
                        modifier = Modifier
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                MaterialTheme.colors.primary,
                                RoundedCornerShape(8.dp)
                            ),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.background
                        ),
                        contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
                    ) {
                        // The resource string is used when featureDetails, its cta or the cta text
                        // is null. For example, a null cta shows the default label.
                        val cta = item.featureDetails?.cta?.text
                            ?: stringResource(R.string.zaltetia_view_all_live_courses)
                        AutoSizeTextView(
                            text = cta,
                            color = MaterialTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = labelMedium,
                            minScale = 0.75f
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Both create and any caller that reads layoutId use this one layout.
         */
        private val LAYOUT = R.layout.layout_generic_ui_component

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinLiveCoursesPitchViewHolder {
            // attachToParent is false because RecyclerView adds the item view to its parent
            // itself.
            val binding = DataBindingUtil.inflate<ComposeBinding>(inflater, layoutId, parent, false)
            return SyriLinLiveCoursesPitchViewHolder(binding)
        }

        /**
         * This read-only getter exposes the private layout constant, for example so an adapter can
         * use it as a view type.
         */
        val layoutId: Int
            get() = LAYOUT
    }
}
