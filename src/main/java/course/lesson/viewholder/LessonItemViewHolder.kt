/*
 * Binds one lesson row of a course list. It fills in the title, the meta line, the seen tick and
 * at most one of three tag badges, then sets background, margins and visibility from the page
 * flags the item carries. A rescheduling status puts orange text into either an inline label or a
 * separate one, and only lessons whose status is empty get their modules drawn. For those,
 * bindModules inflates one numbered sub-row per module entry into modulesContainer, labels it by
 * its concrete module type, colors the connectors between adjacent seen modules through
 * updateSeenDividers, and attaches tap handlers. Taps go through dispatchModuleClick, which checks
 * the course, lesson and module ids before handing a bundle from buildClickedBundle to the
 * LessonModuleClickListener.
 */
package course.lesson.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.libs.R as LibsR
import databinding.LessonsItemBinding

/**
 * Holds the binding for one row. Apart from the two values captured at construction, everything
 * shown comes from the item passed to bind, so a recycled holder can be bound again to a different
 * lesson.
 */
class LessonItemViewHolder(private val binding: LessonsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The lesson row's layout, which the lists showing these rows use as its view type. */
        val layoutId: Int = BaseCourseR.layout.purchased_course_lessons_item
    }

    /**
     * Resolved once per holder from the row's context; isCtaAvailable compares every module's cta
     * against this localized text.
     */
    private val COMING_SOON = itemView.context.getString(R.string.coming_soon)
    /**
     * Captured before any bind changes it, so bind can restore the layout's own background after
     * the holder was used for a current entity with the grey one.
     */
    private val defaultContentBackground = binding.contentLayout.background
    /**
     * True unless cta equals the coming-soon text exactly, so a null cta or any other wording,
     * including a differently cased one, counts as available; module labels and tap handlers both
     * branch on this.
     */
    private fun isCtaAvailable(cta: String?): Boolean {
        return cta == null || cta != COMING_SOON
    }
    /**
     * Runs on every reuse of the holder. With the defaults the separate reschedule label is used
     * and Video and Notes module clicks carry isSuper as false. Module binding comes last, so its
     * padding replaces any padding set by the earlier steps.
     */
    fun bind(
        clickListener: WeltaRioListener,
        lessonItemViewType: LessonItemViewType,
        lessonSubModuleListClickListener: LessonModuleClickListener,
        useInlineReschedule: Boolean = false,
        isSuper: Boolean = false
    ) {
        if(lessonItemViewType.title == "evening234"){
            var b = lessonItemViewType.lessonResponse?.moduleList?.get(0).toString()
        }

        lessonItemViewType.let { item: LessonItemViewType ->
            binding.lessonTitleTv.text = item.getTitle(itemView.context)
            // The meta line is the lesson_dot_design text, a space and metaData; the last branch
            // of the reschedule switch below rewrites it with oldDate instead.
            binding.lessonMetaTv.text = "${itemView.context.getString(R.string.lesson_dot_design)} ${item.metaData}"
            // The tick is hidden for unseen lessons so a recycled row does not keep a previous
            // lesson's tick.
            if (item.isSeen)
            {
                binding.seenTickIv.visibility = View.VISIBLE
                binding.seenTickIv.setImageResource(R.drawable.ic_module_tick_mark)
            }
            else
            {
                binding.seenTickIv.visibility = View.GONE
            }

            // A badge view is shown only when the tag equals the matching ClickTagConstants value,
            // and the other two are hidden; with no match all three are hidden, so no badge
            // survives from an earlier bind.
            if (item.tag.equals(ClickTagConstants.firstTag())) {
                binding.firstTagView.visibility = View.VISIBLE
                binding.secondTagView.visibility = View.GONE
                binding.thirdTagView.visibility = View.GONE

            } else if (item.tag.equals(ClickTagConstants.secondTag())) {
                binding.secondTagView.visibility = View.VISIBLE
                binding.thirdTagView.visibility = View.GONE
                binding.firstTagView.visibility = View.GONE
            } else if (item.tag.equals(ClickTagConstants.thirdTag())){
                binding.secondTagView.visibility = View.GONE
                binding.thirdTagView.visibility = View.VISIBLE
                binding.firstTagView.visibility = View.GONE
            }else{
                binding.firstTagView.visibility = View.GONE
                binding.secondTagView.visibility = View.GONE
                binding.thirdTagView.visibility = View.GONE

            }
            // Set through the data binding; the same listener is set again below for lessons that
            // are not the current entity.
            binding.setClickListener(clickListener)
            // Select-page rows drop the card look: the background drawable and elevation are
            // removed and the theme's secondary background color is used instead.
            if (item.isOnSelectPage) {
                binding.root.background = null
                binding.root.elevation = 0f

                val secondaryColor =
                    ThemeUtils.getThemeValue(
                        binding.root.context,
                        R.attr.color_appSecondaryBackground
                    )
                binding.root.setBackgroundColor(secondaryColor)
                // Visible rows span the width with 16dp side margins and no vertical margins.
                // Hidden rows also get zero-by-zero layout params, so the row takes no width or
                // height in the list, not just no drawing.
                if (item.shouldVisible) {
                    binding.root.visibility = View.VISIBLE
                    val params = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(
                        DimenResolver.dpToPx(16),
                        DimenResolver.dpToPx(0),
                        DimenResolver.dpToPx(16),
                        DimenResolver.dpToPx(0)
                    )
                    binding.root.layoutParams = params
                } else {
                    binding.root.visibility = View.GONE
                    val params = RecyclerView.LayoutParams(0, 0)
                    binding.root.layoutParams = params
                }
            }
            // Daily-plan rows use the card drawable and full-width params with all margins zero.
            // When both page flags are set, this replaces the select-page background and margins
            // applied just above.
            if (item.isOnDailyPlanPage) {
                binding.root.setBackgroundResource(R.drawable.bg_module_card)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(
                    DimenResolver.dpToPx(0),
                    DimenResolver.dpToPx(0),
                    DimenResolver.dpToPx(0),
                    DimenResolver.dpToPx(0)
                )
                binding.root.layoutParams = params
            }
            // The current entity gets a grey content background; any other lesson gets back the
            // background captured when the holder was built.
            if (!item.isCurrentEntity) {
                binding.contentLayout.background = defaultContentBackground
                if (item.isOnNextActivityPage) {
                    // These are raw pixel values, unlike the dp conversions used for margins and
                    // module padding.
                    binding.contentLayout.setPadding(0, 16, 0, 16)
                }
                binding.setClickListener(clickListener)
            } else {
                // No click listener is set again on this branch; the one set earlier in bind
                // stays.
                binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            }
            // The overlay is shown for items on the next-activity page and hidden for all others,
            // so a reused holder does not keep it.
            if (item.isOnNextActivityPage) {
                binding.nextActivityOverlay.visibility = View.VISIBLE
                binding.nextActivityOverlay.alpha = 0.6f
            } else {
                binding.nextActivityOverlay.visibility = View.GONE
            }
            // Passes the item's module bundle to the data binding alongside the click listener.
            binding.setSelvoLiaModuleBundle(item.selvoLiaModuleBundle)

            // The status is matched by equality against localized strings. Cancelled and pending
            // show it in orange, an empty string hides the label, and any other text is treated as
            // a new schedule, showing the text and replacing the meta date with oldDate.
            // useInlineReschedule decides whether inlineRescheduleTv or rescheduleInfoTv carries
            // the text.
            when (item.rescheduledInfo) {
                itemView.context.getString(R.string.lesson_cancelled) -> {
                    if (useInlineReschedule) {
                        binding.inlineRescheduleTv.visibility = View.VISIBLE
                        binding.inlineRescheduleTv.text = item.rescheduledInfo
                        binding.inlineRescheduleTv.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.pumpkin_orange
                            )
                        )
                        // Top-only padding leaves room for the inline label. bindModules would
                        // overwrite it, but bind calls it only when the status is empty.
                        binding.contentLayout.setPadding(0, 20, 0, 0)
                    } else {
                        binding.rescheduleInfoTv.visibility = View.VISIBLE
                        binding.rescheduleInfoTv.text = item.rescheduledInfo
                        binding.rescheduleInfoTv.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.pumpkin_orange
                            )
                        )
                    }
                }
                "" -> {
                    if (useInlineReschedule) {
                        binding.inlineRescheduleTv.visibility = View.GONE
                        // Symmetric padding for rows without a status; if modules are drawn,
                        // bindModules replaces it with its own dp values.
                        binding.contentLayout.setPadding(0, 20, 0, 20)
                    } else {
                        binding.rescheduleInfoTv.visibility = View.GONE
                    }
                }
                itemView.context.getString(R.string.lesson_rescheduled_pending) -> {
                    if (useInlineReschedule) {
                        binding.inlineRescheduleTv.visibility = View.VISIBLE
                        binding.inlineRescheduleTv.text = item.rescheduledInfo
                        binding.inlineRescheduleTv.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.pumpkin_orange
                            )
                        )
                        binding.contentLayout.setPadding(0, 20, 0, 0)
                    } else {
                        binding.rescheduleInfoTv.visibility = View.VISIBLE
                        binding.rescheduleInfoTv.text = item.rescheduledInfo
                        binding.rescheduleInfoTv.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.pumpkin_orange
                            )
                        )
                    }
                }
                else -> {
                    // Only this branch rewrites the meta line, using the old date so the row shows
                    // the date the lesson was moved from, while the status text itself is in the
                    // label.
                    binding.lessonMetaTv.text =
                        "${itemView.context.getString(R.string.lesson_dot_design)} ${item.oldDate}"
                    if (useInlineReschedule) {
                        binding.inlineRescheduleTv.visibility = View.VISIBLE
                        binding.inlineRescheduleTv.text = item.rescheduledInfo
                        binding.inlineRescheduleTv.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.pumpkin_orange
                            )
                        )
                        binding.contentLayout.setPadding(0, 20, 0, 0)
                    } else {
                        binding.rescheduleInfoTv.visibility = View.VISIBLE
                        binding.rescheduleInfoTv.text = item.rescheduledInfo
                        binding.rescheduleInfoTv.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.pumpkin_orange
                            )
                        )
                    }
                }
            }
            // Modules are drawn only when a module list exists and the status is exactly empty;
            // otherwise the container is cleared so a recycled row never shows another lesson's
            // modules. The cast hands the list to bindModules as MutableList<Any>.
            if (item.lessonResponse?.moduleList != null && item.rescheduledInfo == "") {
                bindModules(
                    item.lessonResponse?.moduleList as MutableList<Any>,
                    item,
                    lessonSubModuleListClickListener,
                    isSuper
                )
            } else {
                binding.modulesContainer.removeAllViews()
            }
        }
    }

    /**
     * Builds the module sub-rows for one lesson. Each entry is matched against the concrete module
     * types in order, its label and tap handler are set, and then it is added only if it is a
     * ModuleItemViewType.
     */
    private fun bindModules(
        moduleList: MutableList<Any>,
        item: LessonItemViewType,
        listener: LessonModuleClickListener,
        isSuper: Boolean
    ) {
        // Cleared first because the size check below would otherwise count children left from the
        // previous bind and skip inflation.
        binding.modulesContainer.removeAllViews()
        val paddingTop = DimenResolver.dpToPx(20)
        val paddingBottom = DimenResolver.dpToPx(10)
        // Overrides any content padding bind set earlier, because this runs after the page and
        // reschedule handling.
        binding.contentLayout.setPadding(0, paddingTop, 0, paddingBottom)

        moduleList.forEachIndexed { index, lesson ->
            val position = index + 1
            // A row is inflated only while the container holds fewer children than the list has
            // entries. Entries of other types, such as a LessonRatingItem, are never added, so
            // they produce no row.
            if (binding.modulesContainer.childCount != moduleList.size) {
                val view = LayoutInflater.from(itemView.context)
                    .inflate(BaseCourseR.layout.layout_lessons_module, binding.modulesContainer, false)
                view.findViewById<TextView>(BaseCourseR.id.moduleNumTv).text =
                    position.toString()
                // For video modules, a tag of exactly "Live Now" replaces the duration line with a
                // red live label; otherwise the line is the video prefix and the duration. Taps
                // always dispatch, with no coming-soon or cta check.
                if (lesson is VideoLessonItemViewType) {
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    if (lesson.tag == "Live Now") {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv)
                            .setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text = "• Live Now"
                        updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            itemView.context.getString(R.string.video_dot_design) + " " + lesson.duration
                        updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    }
                    // Set before addView, while the inflated view has no parent, so rootView is
                    // the inflated view itself.
                    view.rootView.setOnClickListener {
                        dispatchModuleClick(
                            "Video",
                            item,
                            lesson.id,
                            listener,
                            lesson.isSeen,
                            isSuper
                        )
                    }
                } else if (lesson is PracticeModuleItemViewType) {
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    // An available practice module shows its type and metaData followed by dots;
                    // otherwise the type is followed by a coming-soon suffix.
                    if (isCtaAvailable(lesson.cta)) {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + lesson.metaData + "..."
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + "Coming Soon..."
                    }
                    updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    view.rootView.setOnClickListener {
                        // Practice, Quiz and Test taps check the bundle's isComingSoon flag first,
                        // then the cta. Both blocked cases show the same toast, and dispatched
                        // clicks pass isSuper as false.
                        if (lesson.selvoLiaModuleBundle?.isComingSoon == true) {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        } else if (isCtaAvailable(lesson.cta)) {
                            dispatchModuleClick(
                                "Practice",
                                item,
                                lesson.id,
                                listener,
                                lesson.isSeen,
                                false
                            )
                        } else {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        }
                    }
                } else if (lesson is LessonItemViewType) {
                    // Nested lesson entries get a label and seen dividers but no tap listener.
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    if (isCtaAvailable(lesson.cta)) {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text = lesson.type.toString()
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + "Coming Soon..."
                    }
                    updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                } else if (lesson is NotesItemViewType) {
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    if (isCtaAvailable(lesson.cta)) {
                        // A null or empty metaData leaves the label as the bare type, with no
                        // trailing separator.
                        if (TextUtils.isEmpty(lesson.metaData)) {
                            view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text = lesson.type
                        } else {
                            view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                lesson.type + " • " + lesson.metaData
                        }
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + "Coming Soon..."
                    }
                    updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    view.rootView.setOnClickListener {
                        // Notes taps check only the cta, not the bundle's coming-soon flag, and
                        // pass the caller's isSuper through.
                        if (isCtaAvailable(lesson.cta)) {
                            dispatchModuleClick(
                                "Notes",
                                item,
                                lesson.id,
                                listener,
                                lesson.isSeen,
                                isSuper
                            )
                        } else {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        }
                    }
                } else if (lesson is CodingDataItemViewType) {
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    if (isCtaAvailable(lesson.cta)) {
                        // With no metaData the label falls back to the coding_problem string
                        // instead of the type.
                        if (TextUtils.isEmpty(lesson.metaData)) {
                            view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                itemView.context.getString(R.string.coding_problem)
                        } else {
                            view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                                lesson.type + " • " + lesson.metaData
                        }
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + "Coming Soon..."
                    }
                    updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    view.rootView.setOnClickListener {
                        // Coding taps check only the cta and always dispatch with isSuper false.
                        if (isCtaAvailable(lesson.cta)) {
                            dispatchModuleClick(
                                "CodingProblem",
                                item,
                                lesson.id,
                                listener,
                                lesson.isSeen,
                                false
                            )
                        } else {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        }
                    }
                } else if (lesson is QuizItemViewType) {
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    // The quiz label follows the practice pattern of type, separator and metaData
                    // with trailing dots.
                    if (isCtaAvailable(lesson.cta)) {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + lesson.metaData + "..."
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + "Coming Soon.."
                    }
                    updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    view.rootView.setOnClickListener {
                        if (lesson.selvoLiaModuleBundle?.isComingSoon == true) {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        } else if (isCtaAvailable(lesson.cta)) {
                            dispatchModuleClick(
                                "Quiz",
                                item,
                                lesson.id,
                                listener,
                                lesson.isSeen,
                                false
                            )
                        } else {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        }
                    }
                } else if (lesson is TestItemViewType) {
                    view.findViewById<TextView>(BaseCourseR.id.lessonModuleTv).text = lesson.title
                    // Test modules use the same label rule and the same two-step tap check as
                    // practice and quiz modules.
                    if (isCtaAvailable(lesson.cta)) {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + lesson.metaData + "..."
                    } else {
                        view.findViewById<TextView>(BaseCourseR.id.moduleTypeTv).text =
                            lesson.type + " • " + "Coming Soon..."
                    }
                    updateSeenDividers(index, lesson as ModuleItemViewType, moduleList, view)
                    view.rootView.setOnClickListener {
                        if (lesson.selvoLiaModuleBundle?.isComingSoon == true) {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        } else if (isCtaAvailable(lesson.cta)) {
                            dispatchModuleClick(
                                "Test",
                                item,
                                lesson.id,
                                listener,
                                lesson.isSeen,
                                false
                            )
                        } else {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(R.string.coming_soon)
                            )
                        }
                    }
                }
                // Connector ends: the first row hides view3, the connector toward a previous
                // module, and the last row hides view2, the connector toward the next one.
                if (lesson is ModuleItemViewType) {
                    if (index == 0) {
                        view.findViewById<View>(BaseCourseR.id.view3).setVisibility(View.INVISIBLE)
                    }
                    if (index == moduleList.size - 1) {
                        view.findViewById<View>(BaseCourseR.id.view2).setVisibility(View.INVISIBLE)
                    }
                    // A module followed only by a trailing LessonRatingItem is also treated as
                    // last. With four entries where index 3 is the rating, index 2 hides view2.
                    // The get stays in range because index is size minus 2.
                    if (index == moduleList.size - 2 && moduleList.get(index + 1) is LessonRatingItem) {
                        view.findViewById<View>(BaseCourseR.id.view2).setVisibility(View.INVISIBLE)
                    }
                    // Module rows are attached in list order, so the container's child order
                    // matches the numbering.
                    binding.modulesContainer.addView(view)
                }
            }
        }
    }

    /**
     * Copies the arguments into a new bundle field by field; no checks happen here, because
     * dispatchModuleClick does them before calling.
     */
    private fun buildClickedBundle(
        courseId: String?,
        lessonId: String?,
        moduleId: String?,
        moduleType: String,
        isAttempted: Boolean,
        courseName: String?,
        isSuper: Boolean
    ): LessonSubModuleClickedBundle {
        val bundle = LessonSubModuleClickedBundle()
        bundle.courseId = courseId
        bundle.lessonId = lessonId
        bundle.moduleId = moduleId
        bundle.moduleType = moduleType
        bundle.isAttempted = isAttempted
        bundle.courseName = courseName
        bundle.isSuper = isSuper
        return bundle
    }

    // Colors the connectors to neighbouring seen modules and swaps the number for a completed tick.
    private fun updateSeenDividers(
        index: Int,
        lesson: ModuleItemViewType,
        moduleList: List<Any>,
        view: View
    ) {
        // Unseen modules are left unchanged: their number stays visible and their connectors keep
        // the layout color.
        if (lesson.isSeen) {
            // The last entry only looks back, and its previous entry is cast without a type check,
            // so that entry must be a ModuleItemViewType. A single-entry list skips the neighbour
            // check and only gets the tick.
            if (index == moduleList.size - 1) {
                if (index != 0) {
                    val module = moduleList[index - 1] as ModuleItemViewType
                    if (module.isSeen) {
                        view.findViewById<View>(BaseCourseR.id.view3).setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                LibsR.color.green
                            )
                        )
                    }
                }
            } else {
                // Neighbours are type-checked before use, so a following LessonRatingItem leaves
                // view2 uncolored. For example, with seen A, seen B and unseen C, B gets a green
                // view3 toward A and keeps the default view2 toward C, while A gets a green view2.
                if (moduleList[index + 1] is ModuleItemViewType) {
                    val module = moduleList[index + 1] as ModuleItemViewType
                    if (module.isSeen) {
                        view.findViewById<View>(BaseCourseR.id.view2).setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                LibsR.color.green
                            )
                        )
                    }
                }
                if (index != 0) {
                    if (moduleList[index - 1] is ModuleItemViewType) {
                        val module = moduleList[index - 1] as ModuleItemViewType
                        if (module.isSeen) {
                            view.findViewById<View>(BaseCourseR.id.view3).setBackgroundColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    LibsR.color.green
                                )
                            )
                        }
                    }
                }
            }

            // The tick drawable is looked up from a theme attribute, so it follows the active
            // theme; the number text is hidden and the oval image is replaced.
            val field = ThemeUtils.getStyledResourceId(
                binding.root.context,
                R.attr.module_complete_tick
            )
            view.findViewById<TextView>(BaseCourseR.id.moduleNumTv).visibility = View.GONE
            view.findViewById<ImageView>(BaseCourseR.id.number_oval_iv).setImageResource(field)
        }
    }

    /**
     * Turns a module tap into a listener call. It takes the course id and lesson id from the
     * parent lesson's bundle and the module id from the tapped entry.
     */
    private fun dispatchModuleClick(
        moduleType: String,
        parentItem: LessonItemViewType,
        moduleId: String?,
        listener: LessonModuleClickListener,
        isAttempted: Boolean,
        isSuper: Boolean
    ) {
        // Each missing or empty id ends the call silently, so the listener never receives a bundle
        // with a null or empty course, lesson or module id.
        val courseId: String? = parentItem.selvoLiaModuleBundle?.courseId
        if (courseId == null || courseId.isEmpty()) return
        // The parent's bundle moduleId is used as the lessonId of the clicked module.
        val lessonId: String? = parentItem.selvoLiaModuleBundle?.moduleId
        if (lessonId == null || lessonId.isEmpty()) return
        if (moduleId == null || moduleId.isEmpty()) return
        // The bundle was already found non-null when courseId was read above; a null courseName is
        // passed as empty text.
        listener.onLessonModuleClicked(
            buildClickedBundle(
                courseId, lessonId, moduleId,
                moduleType, isAttempted,
                parentItem.selvoLiaModuleBundle!!.courseName ?: "", isSuper
            )
        )
    }
}
