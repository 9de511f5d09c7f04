/*
 * Binds one progress card row in a RecyclerView and turns taps on it into navigation plus
 * analytics. bind fills the title, the HTML subtitle, the progress bar and, for search results, a
 * group header. It then installs a click listener that builds a ChapterPageBundle, hands it to
 * StudyModule and fires tracking. The private track methods build their events from the card and
 * AppPrefs.galveVanGroupName, and the Factory companion inflates the layout for new holders.
 */
package study.card

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.QuestionOptions
import app.analytics.events.SearchResultClickedEvent
import app.analytics.events.SelectScreenClickEvent
import app.databinding.ProgressCardLayoutBinding
import de.greenrobot.event.EventBus
import app.goal.state.AppPrefs
import app.analytics.SearchAnalyticsEvent
import app.study.StudyModule
import app.study.UiHelpers
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress

/**
 * Each bind call overwrites every view it touches except elevation, so one holder can be reused
 * for any card.
 */
class SimpleCardViewHolder(
    private val binding: ProgressCardLayoutBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * goalId and goalTitle reach the bundle only when non-null, and a null sourceScreen suppresses
     * the EventStudySearch post on search clicks.
     */
    fun bind(
        data: SimpleCardWithProgress,
        sourceScreen: String? = "",
        elevation: Float? = null,
        goalId: String? = null,
        goalTitle: String? = null,
        isSuper: Boolean = false
    ) {
        val context = binding.root.context
        binding.titleTv.text = data.title
        binding.subTitleTv.text = HtmlCompat.fromHtml(data.subTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Elevation is written only when given, so a recycled holder keeps whatever elevation an
        // earlier bind set.
        elevation?.let { binding.rootCard.cardElevation = it }
        // Visibility depends on whether progress is positive, so a card at 0 passes false to
        // UiHelpers' setVisible.
        UiHelpers.run { binding.progressPb.setVisible(data.progress > 0) }
        binding.progressPb.progress = data.progress
        // SRC_IN keeps the drawable's shape and alpha but paints it green.
        binding.progressPb.indeterminateDrawable.setColorFilter(
            Color.GREEN,
            PorterDuff.Mode.SRC_IN
        )

        // Both header views are set in every branch so a recycled row never keeps a header from an
        // earlier search card; only search cards with a non-empty groupTitle show it.
        if (data.type == "search") {
            if (data.groupTitle.isNullOrEmpty()) {
                binding.divider.visibility = View.GONE
                binding.groupTitleTv.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.groupTitleTv.visibility = View.VISIBLE
                binding.groupTitleTv.text = data.groupTitle
            }

        } else {
            binding.divider.visibility = View.GONE
            binding.groupTitleTv.visibility = View.GONE
        }

        // The listener captures this bind's data and arguments, and a later rebind replaces it
        // with one for the new card.
        binding.rootCard.setOnClickListener {
            // The toast appears only when both ids equal the empty string; a null id does not
            // match "" and goes on to navigation.
            if (data.subjectId == "" && data.chapterId == "") {
                Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
            } else {
                val pageBundle =
                    ChapterPageBundle().apply {
                        chapterId = data.id
                        subjectId = data.subjectId
                        if (data.screen != "") {
                            defaultScreen = data.screen
                        }
                        singleScreen = data.singleScreen
                        type = data.type
                        examName = data.examName
                        this.isSuper = isSuper
                        examName = data.title
                        defaultScreen = data.screen
                        goalId?.let {
                            this.goalId = goalId
                        }
                        goalTitle?.let {
                            this.goalTitle = goalTitle
                        }
                    }

                // it is the clicked view, and its context travels with the bundle as one Pair.
                StudyModule.sendCaChannelData(Pair<Context, ChapterPageBundle>(it.context, pageBundle))
                // Continue and practice tracking are independent, so a continue card whose screen
                // is "practice" fires both events.
                if (data.type == "continue") {
                    trackContinueClick(data, sourceScreen = sourceScreen)
                }

                if (data.screen == "practice") {
                    trackPracticeClick(data)
                }
            }

            // This check sits outside the id check, so search analytics and events fire even when
            // the toast was shown.
            if (data.type == "search") {

                // bindingAdapterPosition is read at click time and can be RecyclerView.NO_POSITION
                // (-1) if the item is being removed.
                trackSearchClick(
                    data.searchId,
                    data.searchTerm,
                    data.id,
                    data.title,
                    data.category,
                    bindingAdapterPosition
                )

                // When sourceScreen is null, no click event is posted.
                if (sourceScreen != null) EventBus.getDefault().post(EventStudySearch.OnClick(
                    data,
                    absoluteAdapterPosition,
                    "galveVanChapter",
                    sourceScreen
                ))

                // Posted for every search click, whatever sourceScreen is.
                EventBus.getDefault().post(SearchAnalyticsEvent(data, "search_chapter_click"))
            }
        }
    }

    /**
     * Maps search-click details onto QuestionOptions fields: searchId to questionText, category to
     * optionOne, chapterId to optionTwo, title to optionThree, position to correctOption and
     * searchTerm to explanation, with null strings turned into "".
     */
    private fun trackSearchClick(
        searchId: String?,
        searchTerm: String?,
        chapterId: String?,
        title: String?,
        category: String?,
        position: Int
    ) {

        AnalyticsTracker.track(
            SearchResultClickedEvent(
                QuestionOptions().apply {
                    questionText = searchId.orEmpty()
                    optionTwo = chapterId.orEmpty()
                    optionThree = title.orEmpty()
                    optionOne = category.orEmpty()
                    correctOption = position
                    // The group name is read from AppPrefs when the click happens, not when the
                    // card was bound.
                    hintText = "Study Lesson - ${AppPrefs.galveVanGroupName}"
                    explanation = searchTerm.orEmpty()
                }
            ),
            context = itemView.context
        )

    }

    private fun trackContinueClick(progress: SimpleCardWithProgress, sourceScreen: String?) {
        AnalyticsTracker.track(SelectScreenClickEvent(
            selectScreenClickEventAttributes = AnalyticsEventBuilder2().apply {
                // For sourceScreen "learn_exam_screen", onScreen "screen_landing" and examName
                // "Maths", this yields screenName "ExamSpecificScreen", eventLabel
                // "ExamSpecificScreen~Maths" and eventKey "SpecificExamLearn~Maths~chapters~"
                // followed by the chapterId.
                if (sourceScreen == "learn_exam_screen") {
                    if (progress.onScreen == "screen_landing") {
                        screenName = "ExamSpecificScreen"
                        eventLabel = "ExamSpecificScreen~${progress.examName}"
                    }
                    if (progress.onScreen == "screen_subject") {
                        // apply is inline, so this return leaves trackContinueClick itself and no
                        // event is tracked for subject-screen cards opened from the exam screen.
                        return
                    }
                    title = progress.title
                    eventCategory = "SpecificExamLearn-Chapter"
                    eventKey = "SpecificExamLearn~${progress.examName}~chapters~${progress.chapterId}"
                    eventType = "continue"
                } else {
                    // When onScreen matches neither value, screenName and eventLabel keep the
                    // builder's defaults while title, category, key and type are still set.
                    if (progress.onScreen == "screen_landing") {
                        screenName = "StudyLessonGlobal"
                        eventLabel = "StudyLesson~${AppPrefs.galveVanGroupName}"
                    }
                    if (progress.onScreen == "screen_subject") {
                        screenName = "StudyLesson-Subject"
                        eventLabel = "StudyLesson~${AppPrefs.galveVanGroupName}~Subject~${progress.subjectId}"
                    }
                    title = progress.title
                    eventCategory = "StudyLesson-Chapter"
                    eventKey = "StudyLesson~${AppPrefs.galveVanGroupName}~chapters~${progress.chapterId}"
                    eventType = "continue"
                }
            }
        ), context = itemView.context)
    }

    /**
     * Practice events use a fixed screen name, category and title, and vary only by group name,
     * subjectId and chapterId.
     */
    private fun trackPracticeClick(progress: SimpleCardWithProgress) {
        AnalyticsTracker.track(SelectScreenClickEvent(
            selectScreenClickEventAttributes = AnalyticsEventBuilder2().apply {
                screenName = "StudySubjectPractice"
                eventCategory = "StudySubjectPractice~Chapter"
                eventLabel = "StudyPractice~${AppPrefs.galveVanGroupName}~subject~${progress.subjectId}"
                eventKey = "StudySubjectPractice~${AppPrefs.galveVanGroupName}~chapter~${progress.chapterId}"
                title = "Chapter"
            }
        ), context = itemView.context)
    }

    companion object Factory {
        val layoutId = R.layout.item_simple_card_with_progress
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager?
        ): SimpleCardViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val binding = DataBindingUtil.inflate<ProgressCardLayoutBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return SimpleCardViewHolder(binding, fragmentManager)
        }
    }
}
