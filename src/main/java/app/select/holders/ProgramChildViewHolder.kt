/*
 * Renders one program card with a logo, a title, up to three feature rows, a skill level, a
 * duration and an optional expected salary, and makes the whole card a click target. bind is the
 * single entry point and calls bindBenefits and bindSkillLevel, which reset or overwrite the views
 * they own so a recycled holder keeps nothing from its previous program. A click first records
 * analytics through trackProgramClick, which reports to AnalyticsTracker and posts a
 * SelectExploreEvent on the default EventBus. Only then does it start VelviRaActivity with the
 * program id and the holder's fromScreen.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.ProgramChildBinding
import app.extensions.loadUrl
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ProgramFeature
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

class ProgramChildViewHolder(private val binding: ProgramChildBinding,
                             private val fm: FragmentManager,
                             private val fromScreen : String) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.item_program_child

        val layoutId: Int
            get() {
                return LAYOUT_ID
            }

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): ProgramChildViewHolder {
            val itemBinding = DataBindingUtil.inflate<ProgramChildBinding>(inflater, layoutId, viewGroup, false)
            return ProgramChildViewHolder(
                binding = itemBinding,
                fm = fragmentManager,
                fromScreen = fromScreen
            )
        }
    }

    fun bind(program: Program) {
        // The logo view is cleared first, so a null logo leaves it empty rather than showing the
        // previous program's logo.
        binding.courseLogoIV.setImageDrawable(null)
        program.courseLogo?.let { binding.courseLogoIV.loadUrl(it) }
        binding.programTitleTv.text = program.titles
        bindBenefits(program.classInfo.programFeatures)
        bindSkillLevel(program)
        // The listener captures this bind's program, so a rebind replaces it and a click always
        // refers to the program currently shown.
        binding.root.setOnClickListener {
            trackProgramClick(program)
            VelviRaActivity.startCourse(
                binding.root.context, program._id,
                fromScreen = fromScreen
            )
        }
    }

    private fun bindSkillLevel(program: Program) {
        val skillInfo = program.classInfo.skillInfo
        // If skillInfo, its level, the image or bannerApp is null, an empty URL is passed along
        // with the ic_program_level placeholder drawable.
        binding.programLevelIv.loadUrl(skillInfo?.skillLevel?.image?.bannerApp ?: "",
            placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_program_level)
        binding.programLevelTv.text = skillInfo?.skillLevel?.text ?: ""
        binding.programDurationTv.text = program.classProperties.classType.getTotalProgramDuration(binding.root.context)
        // Null and empty salary are treated alike; INVISIBLE rather than GONE keeps the space of
        // the label and value reserved in the layout.
        if (program.classInfo.expectedSalary.isNullOrEmpty()) {
            binding.expectedSalaryLabel.visibility = View.INVISIBLE
            binding.expectedSalaryView.visibility = View.INVISIBLE
        } else {
            binding.expectedSalaryLabel.visibility = View.VISIBLE
            binding.expectedSalaryView.visibility = View.VISIBLE
            binding.expectedSalaryTv.text = program.classInfo.expectedSalary.orEmpty()
        }
    }

    /**
     * Only the first three features are shown; index 3 and above match no branch and are ignored.
     * All slots are hidden first, so a recycled holder bound to fewer features shows no older
     * ones in the unused slots.
     */
    private fun bindBenefits(programFeatures: ArrayList<ProgramFeature>?) {
        // The image views are nullable in the binding, so each access uses ?. and is skipped when
        // that view is absent; the text views are not nullable.
        binding.benefits1Iv?.visibility = View.GONE
        binding.benefits1Tv.visibility = View.GONE
        binding.benefits2Iv?.visibility = View.GONE
        binding.benefits2Tv.visibility = View.GONE
        binding.benefits3Iv?.visibility = View.GONE
        binding.benefits3Tv.visibility = View.GONE
        programFeatures?.forEachIndexed { index, item ->
            when (index) {
                // ItemType.FIRST_POSITION is compared with the loop index in the same way as the
                // literals 1 and 2 below.
                ItemType.FIRST_POSITION -> {
                    // Each slot sets its text and loads the feature's bannerApp image with the
                    // ic_check_marked placeholder, passing an empty URL when the image is missing.
                    // Only after that does it make both views visible.
                    binding.benefits1Tv.text = item.text
                    binding.benefits1Iv?.loadUrl(item.image?.bannerApp ?: "",
                        placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked)
                    binding.benefits1Iv?.visibility = View.VISIBLE
                    binding.benefits1Tv.visibility = View.VISIBLE
                }
                1 -> {
                    binding.benefits2Tv.text = item.text
                    binding.benefits2Iv?.loadUrl(item.image?.bannerApp ?: "",
                        placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked)
                    binding.benefits2Iv?.visibility = View.VISIBLE
                    binding.benefits2Tv.visibility = View.VISIBLE
                }
                2 -> {
                    binding.benefits3Tv.text = item.text
                    binding.benefits3Iv?.loadUrl(item.image?.bannerApp ?: "",
                        placeholder = com.dornerio.tbapp.resource_module.R.drawable.ic_check_marked)
                    binding.benefits3Iv?.visibility = View.VISIBLE
                    binding.benefits3Tv.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The groupTitle argument is accepted but not used in the payload. Action and event key both
     * end with the group id, e.g. "SelectCourseGlobal~abc" and "SelectVelviRa~abc" for id
     * "abc".
     */
    private fun buildAnalyticsPayload(
        groupId: String,
        groupTitle: String,
        screen: String,
        superGroupSlug: String
    ): AnalyticsEventBuilder2 {
        // The result of apply is not kept; the same builder instance is returned below with all
        // five fields set.
        val analyticsEventBuilder = AnalyticsEventBuilder2()
        analyticsEventBuilder.apply {
            setCategory("SelectCourseGlobal")
            setAction("SelectCourseGlobal~${groupId}")
            setLabel(superGroupSlug)
            setScreen(screen)
            setEventKey("$screen~${groupId}")
        }
        return analyticsEventBuilder
    }

    private fun trackProgramClick(program: Program) {
        // The title is passed as both groupTitle and superGroupSlug, so it becomes the event
        // label; the screen is the fixed "SelectVelviRa", not the holder's fromScreen.
        AnalyticsTracker.track(SelectScreenClickEvent(
            buildAnalyticsPayload(
                program._id, program.titles,
                "SelectVelviRa", program.titles)
        ), itemView.context)
        // The explore event is posted after the tracker call, with the fixed value
        // "UpcomingLiveCoaching" and the program title.
        EventBus.getDefault().post(SelectExploreEvent(
            "UpcomingLiveCoaching",
            program.titles))
    }
}
