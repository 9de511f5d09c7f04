/*
 * Renders a suggested program card showing the logo, title, up to three features, level, duration
 * and expected salary. bind fills the card through bindFeatures and bindProgramInfo and then sets
 * a click listener on the root. A tap goes to openVelviRa, which first tracks the click by sending
 * an analytics event and posting a SelectExploreEvent on the default EventBus. It then posts a
 * ClickEventAttributes event and starts VelviRaActivity with the program id and the holder's
 * fromScreen.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.ClickEventAttributes
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.SuggestedProgramBinding
import de.greenrobot.event.EventBus
import app.extensions.loadUrl
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramFeature
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.resource_module.R as ResourceR

class SuggestedProgramViewHolder(
    private val binding: SuggestedProgramBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.item_suggested_program

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fromScreen: String) =
            SuggestedProgramViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
                ),
                fromScreen
            )
    }

    /**
     * isEnrolled and view are received but not read, so the screen that opens depends only on
     * program._id and fromScreen. The analytics event and both EventBus posts are sent before the
     * activity starts.
     */
    private fun openVelviRa(program: Program, isEnrolled: Boolean, view: View) {
        trackProgramClick(program)
        EventBus.getDefault().post(ClickEventAttributes("", "SkillCourseClicked"))
        val context = binding.root.context
        VelviRaActivity.startCourse(
            context,
            program._id,
            fromScreen = fromScreen
        )
    }

    /**
     * Only the first three features are shown, each in its own fixed slot; extra entries are
     * ignored. Every slot is hidden first, so recycled views keep none of the previous program's
     * features.
     */
    private fun bindFeatures(featuresList: ArrayList<ProgramFeature>?) {
        binding.apply {
            // The image views are nullable in the binding, so each access uses ?. and is skipped
            // where that view does not exist, while the text views are used directly.
            benefits1Iv?.visibility = View.GONE
            benefit1Text.visibility = View.GONE
            benefits2Iv?.visibility = View.GONE
            benefit2Text.visibility = View.GONE
            benefits3Iv?.visibility = View.GONE
            benefit3Text.visibility = View.GONE
        }
        // A null list leaves all three slots hidden. With two features, slots 1 and 2 are filled
        // and shown while slot 3 stays hidden.
        featuresList?.let { features ->
            features.forEachIndexed { index, feature ->
                when (index) {
                    0 -> {
                        binding.apply {
                            benefit1Text.setText(feature.text)
                            // A feature with no banner image passes an empty string, and the
                            // check-mark drawable is given as the placeholder.
                            benefits1Iv?.loadUrl(
                                feature.image?.bannerApp
                                    ?: "",
                                placeholder = ResourceR.drawable.ic_check_marked
                            )
                            benefits1Iv?.visibility = View.VISIBLE
                            benefit1Text.visibility = View.VISIBLE
                        }
                    }
                    1 -> {
                        binding.apply {
                            benefit2Text.setText(feature.text)
                            benefits2Iv?.loadUrl(
                                feature.image?.bannerApp
                                    ?: "",
                                placeholder = ResourceR.drawable.ic_check_marked
                            )
                            benefits2Iv?.visibility = View.VISIBLE
                            benefit2Text.visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        binding.apply {
                            benefit3Text.setText(feature.text)
                            benefits3Iv?.loadUrl(
                                feature.image?.bannerApp
                                    ?: "",
                                placeholder = ResourceR.drawable.ic_check_marked
                            )
                            benefits3Iv?.visibility = View.VISIBLE
                            benefit3Text.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun bindProgramInfo(program: Program) {
        binding.apply {
            programLevelIv.loadUrl(
                program.classInfo.skillInfo?.skillLevel?.image?.bannerApp ?: "",
                placeholder = ResourceR.drawable.ic_program_level
            )
            // Missing skill info gives an empty level text, so the previous program's level is not
            // left on a recycled view.
            programLevelText.setText(program.classInfo.skillInfo?.skillLevel?.text ?: "")
            programDurationText.setText(
                program.classProperties.classType.getTotalProgramDuration(
                    binding.root.context
                )
            )
            // INVISIBLE rather than GONE keeps the salary area's space, so the rest of the card
            // does not shift when a program has no expected salary.
            if (program.classInfo.expectedSalary.isNullOrEmpty()) {
                salaryDivider?.visibility = View.INVISIBLE
                salaryContainer?.visibility = View.INVISIBLE
            } else {
                salaryDivider?.visibility = View.VISIBLE
                salaryContainer?.visibility = View.VISIBLE
                salaryText.setText(program.classInfo.expectedSalary ?: "")
            }
        }
    }

    /**
     * programTitle is accepted but not used; the label comes from programName. Example: id "abc"
     * with eventName "SelectVelviRa" gives action "SelectCourseGlobal~abc" and event
     * "SelectVelviRa~abc".
     */
    private fun buildAnalyticsParams(
        programId: String,
        programTitle: String,
        eventName: String,
        programName: String,
    ): AnalyticsEventBuilder2 {
        val builder = AnalyticsEventBuilder2()
        builder.setCategory("SelectCourseGlobal")
        builder.setAction("SelectCourseGlobal~$programId")
        builder.setLabel(programName)
        builder.setScreen(eventName)
        builder.setEventName("$eventName~$programId")
        return builder
    }

    /**
     * program.titles fills both the unused programTitle argument and the label, so for id "abc"
     * the event is "SelectVelviRa~abc" with the title as label. The EventBus post then sends the
     * title with the fixed string UpcomingLiveCoaching.
     */
    private fun trackProgramClick(program: Program) {
        AnalyticsTracker.trackEvent(
            event = SelectScreenClickEvent(
                buildAnalyticsParams(
                    program._id,
                    program.titles,
                    "SelectVelviRa",
                    program.titles
                )
            ),
            itemView.context
        )
        EventBus.getDefault()
            .post(SelectExploreEvent("UpcomingLiveCoaching", program.titles))
    }

    /**
     * Each call sets the logo, title, features and info again and replaces the root's click
     * listener, so a recycled holder opens only the latest program. isEnrolled is only passed on
     * to the click handler.
     */
    fun bind(program: Program, isEnrolled: Boolean) {
        binding.apply {
            courseLogoIV.loadUrl(program.classInfo.velviRaImage ?: "")
            programTitleText.setText(program.titles)
            bindFeatures(program.classInfo.programFeatures)
            bindProgramInfo(program)
            root.setOnClickListener {
                openVelviRa(program, isEnrolled, it)
            }
        }
    }
}
