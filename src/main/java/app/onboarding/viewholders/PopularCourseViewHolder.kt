/*
 * Renders a popular-course row as a group of chips, one per target up to eight, and toggles each
 * target's selection in the shared onboarding view model. bind clears the group and builds each
 * chip with createChip, which stores the Target in the chip's tag and loads its logo through
 * Glide. bind then styles the chip by whether viewModel.selectedExams holds that target. A tap
 * reads the Target back from the tag, flips the chip's style and the target's isSelected flag,
 * logs an analytics event, and calls onExamAdded or onExamRemoved on the view model.
 */
package app.onboarding.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.databinding.PopularCourseTagBinding
import app.onboarding2.OnboardingSharedViewModel
import app.exams.ExamAddedEvent
import app.exams.ExamRemovedEvent
import app.exams.SelectedRvExam
import app.analytics.DeselectedTargetEventBuilder
import app.analytics.SelectedTargetEventBuilder
import app.analytics.events.SelectedTargetAnalyticsEvent
import app.analytics.events.TargetRemovedEvent
import app.shared.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ImageLoader.ImageLoadCallback
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.onboarding.models.Target
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.goal.state.AppPrefs

class PopularCourseViewHolder(
    private val context: Context,
    private val binding: PopularCourseTagBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind. Membership in its selectedExams, not the Target's own isSelected flag, decides
     * whether a chip is shown and treated as selected.
     */
    lateinit var viewModel: OnboardingSharedViewModel

    companion object Factory {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PopularCourseViewHolder {

            val binding: PopularCourseTagBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.popular_course_tag,
                viewGroup,
                false
            )
            return PopularCourseViewHolder(context, binding)
        }
    }

    private fun createChip(
        element: Target,
        isSkillOnboarding: Boolean
    ): Chip {
        // The chip is inflated without a parent and stays detached until bind adds it to the chip
        // group.
        val newChip =
            itemView.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let { it as LayoutInflater }
                .inflate(R.layout.popular_exams_rv_item, null) as Chip
        // If resolving the URL or starting the load throws, the exception is swallowed and the
        // chip has no icon, but its text, tag and click listener are still set below.
        try {
            val url = ToolbarUtils.resolveUrl(element.logo)
            loadChipIcon(url, object : ImageLoadCallback {
                override fun onResourceReady(drawable: Drawable) {
                    newChip.chipIcon = drawable
                }

                override fun onLoadFailed() {}
            })
        } catch (e: Exception) {
        }
        newChip.text = element.title
        // onChipClicked reads the Target back from the clicked view's tag, so the tag must be set
        // before the chip can be tapped.
        newChip.tag = element
        newChip.setOnClickListener { onChipClicked(newChip, isSkillOnboarding, it) }

        return newChip
    }

    /**
     * The listener is attached to the chip itself, so view is that chip and its tag holds the
     * Target. Whether the tap selects or deselects depends on SelectedRvExam(id) being in
     * selectedExams at the time of the tap.
     */
    private fun onChipClicked(chip: Chip, isSkillOnboarding: Boolean, view: View) {
        val it = view.tag as Target
        val id = it._id
        val title = it.title
        val logo = it.logo
        val superGroupInfo = it.superGroupInfo
        val isEnrolled = it.isEnrolled
        val platform = it.selectedSuperGroup
        val isState = it.isState
        val fromFragment = it.from
        if (!viewModel.selectedExams.contains(SelectedRvExam(id))) {
            markSelected(chip)
            it.isSelected = true
            // The select path also passes platform, fromFragment and isPrivate, which are used
            // only to build the analytics section.
            selectTarget(
                id,
                title,
                logo,
                superGroupInfo,
                platform,
                fromFragment,
                it.isPrivate,
                isState,
                isEnrolled,
                isSkillOnboarding
            )
        } else {
            markUnselected(chip)
            it.isSelected = false
            deselectTarget(
                id,
                title,
                logo,
                superGroupInfo,
                isState,
                isEnrolled,
                isSkillOnboarding
            )
        }
    }

    private fun selectTarget(
        id: String,
        title: String,
        logo: String,
        superGroupInfo: List<SuperGroupInfo>,
        platform: String,
        fromFragment: String?,
        isPrivate: Boolean,
        isState: Boolean,
        isEnrolled: Boolean,
        isSkillOnboarding: Boolean
    ) {
        val selectedTargetEventBuilder = SelectedTargetEventBuilder()
        selectedTargetEventBuilder.setTargetName(title)
        selectedTargetEventBuilder.setSource("Onboarding")
        selectedTargetEventBuilder.setPageType(
            if (isSkillOnboarding) "ExamPage" else "OnboardingV3"
        )
        // For example, fromFragment "exam_categories_fragment" with isPrivate false and platform P
        // gives "PopularTargets - P". "all_exam_fragment" gives a fixed label, and any other
        // value, including null, leaves the section empty.
        selectedTargetEventBuilder.setSection(
            when (fromFragment) {
                "all_exam_fragment" -> {
                    if (isPrivate) "PopularSkills - PrivateJobs" else
                        "PopularTargets - AllExamsPreparation"
                }
                "exam_categories_fragment" -> {
                    if (isPrivate) "PopularSkills - $platform" else
                        "PopularTargets - $platform"
                }
                else -> ""
            }
        )

        AnalyticsTracker.trackEvent(
            SelectedTargetAnalyticsEvent(selectedTargetEventBuilder),
            itemView.context
        )
        // Both the add and the remove event are sent with examCount -1. The analytics event is
        // tracked before the view model is told.
        viewModel.onExamAdded(
            ExamAddedEvent(
                id = id,
                name = title,
                logo = logo,
                superGroups = superGroupInfo,
                examCount = -1
            )
        )
    }

    private fun deselectTarget(
        id: String,
        title: String,
        logo: String,
        superGroupInfo: List<SuperGroupInfo>,
        isState: Boolean,
        isEnrolled: Boolean,
        isSkillOnboarding: Boolean

    ) {
        // Unlike the select path, the removal event sets no section. It only records the target
        // name, the source and the same page-type choice.
        val deselectedTargetEventBuilder = DeselectedTargetEventBuilder()
        deselectedTargetEventBuilder.setTargetName(title)
        deselectedTargetEventBuilder.setSource("Onboarding")
        deselectedTargetEventBuilder.setPageType(
            if (isSkillOnboarding) "ExamPage" else "OnboardingV3"
        )
        AnalyticsTracker.trackEvent(
            TargetRemovedEvent(deselectedTargetEventBuilder),
            itemView.context
        )
        viewModel.onExamRemoved(
            ExamRemovedEvent(
                id = id,
                name = title,
                logo = logo,
                superGroups = superGroupInfo,
                examCount = -1
            )
        )
    }

    /**
     * Selected style: blue background, white text, and a white close icon sized 16dp converted to
     * pixels.
     */
    private fun markSelected(newChip: Chip) {
        var textColorId = R.color.white
        newChip.chipBackgroundColor =
            ContextCompat.getColorStateList(itemView.context, R.color.dodger_blue)
        newChip.setTextColor(ContextCompat.getColorStateList(itemView.context, textColorId))
        newChip.closeIconTint =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, ResourceR.color.white))
        newChip.closeIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_close_svg)
        newChip.closeIconSize = dpToPx(16).toFloat()
    }

    /**
     * submit() runs the request without a target view, and the result arrives only through the
     * listener, with the image sized to 24 by 24 dp in pixels. Both callbacks return true, which
     * tells Glide the event has been handled.
     */
    private fun loadChipIcon(url: String, callback: ImageLoadCallback) {
        var drawable :Drawable? = null
        Glide.with(context)
            .load(url)
            .apply(
                ImageLoader.getRequestOptions(context, R.drawable.ic_default_exam)
            ).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback.onLoadFailed()
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    drawable = resource
                    // The drawable is handed over through itemView.post, so the chip's icon is set
                    // from the view's message queue rather than from the thread that runs the
                    // callback.
                    resource?.let { itemView.post { callback.onResourceReady(it) } }
                    return true
                }
            })
            .override(dpToPx(24), dpToPx(24))
            .submit()
    }

    /**
     * Unselected style: title-coloured text on a white background, or dark-theme colours when
     * AppPrefs.theme is 1, plus a grey plus icon sized 12dp in pixels.
     */
    private fun markUnselected(newChip: Chip) {
        var textColor =
            ContextCompat.getColorStateList(itemView.context, R.color.text_color_light_page_dark_color_title)
        var backgroundColor = ContextCompat.getColorStateList(itemView.context, R.color.white)
        if (AppPrefs.theme == 1) {
            // dark mode
            backgroundColor =
                ContextCompat.getColorStateList(itemView.context, R.color.dark_theme_app_background_secondary)
            textColor =
                ContextCompat.getColorStateList(itemView.context, R.color.text_color_dark_page_light_color)
        }
        newChip.setTextColor(textColor)
        newChip.closeIconTint =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, ResourceR.color.grey_868B96))
        newChip.closeIcon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_plus_svg_grey_70)
        newChip.closeIconSize = dpToPx(12).toFloat()
        newChip.chipBackgroundColor = backgroundColor
    }

    fun bind(
        targetCoursesData: PopularCourse,
        onboardingSharedViewModel: OnboardingSharedViewModel,
        isSkillOnboardingEnabled: Boolean
    ) {
        viewModel = onboardingSharedViewModel
        // A recycled holder still holds chips from its previous item, so they are removed before
        // the new ones are added.
        binding.chipGroup.removeAllViews()
        targetCoursesData.target
        // Only the first eight targets get chips. For example, 12 targets give chips for indices 0
        // to 7, and 3 targets give all 3.
        for (i in targetCoursesData.target.indices.take(8)) {
            val chip = createChip(targetCoursesData.target[i], isSkillOnboardingEnabled)
            // The style is taken from the view model's selection, so chips that are rebuilt after
            // scrolling show the current choices.
            if (viewModel.selectedExams.contains(
                    SelectedRvExam(
                        targetCoursesData.target[i]._id
                    )
                )
            ) {
                markSelected(chip)
            } else {
                markUnselected(chip)
            }
            binding.chipGroup.addView(chip)
        }
    }
}
