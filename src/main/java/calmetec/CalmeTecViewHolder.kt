/*
 * Renders one practice card as a RecyclerView row and decides what a tap does. bind fills the row
 * from a ChapterPracticeCard in a fixed sequence: details and per-type visibility, accuracy and
 * speed text, progress, the click handler, then the free or pro badge. Rows are recycled, so each
 * step overwrites the views it owns, and views that a given card type leaves alone keep their
 * earlier state. A tap either opens the practice through StudyModule, posting search events for
 * search cards, or, for a locked pro card, opens a pass purchase screen or shows the supplied
 * subscription listener.
 */
package calmetec

import app.analytics.SearchAnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import databinding.ItemContinuePracticeBinding
import app.extensions.loadUrlWithDefaults
import kotlin.math.roundToInt
import app.goal.state.AppPrefs
import app.study.StudyModule
import app.study.UiHelpers
import app.testpopup.ClickListener
import de.greenrobot.event.EventBus

class CalmeTecViewHolder(
    private val binding: ItemContinuePracticeBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        @LayoutRes
        fun getLayoutRes() = R.layout.item_continue_practice

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager?
        ): CalmeTecViewHolder {
            // Inflates without attaching to the parent, because RecyclerView adds the row itself.
            val binding = DataBindingUtil.inflate<ItemContinuePracticeBinding>(
                inflater,
                getLayoutRes(), viewGroup, false
            )
            return CalmeTecViewHolder(binding, fragmentManager)
        }
    }

    /**
     * Defaults let callers bind a card with no search or purchase context. The click lambda
     * captures searchQuery and the purchase arguments, so a tap uses the values from the most
     * recent bind of this row.
     */
    fun bind(
        result: ChapterPracticeCard,
        searchQuery: String? = "",
        courseName: String? = null,
        sourceName: String? = null,
        isNextPractice: Boolean = false,
        lessonViewModel: LessonViewModel? = null,
        subscriptionTime: ClickListener? = null,
        openPassPurchase: Boolean = false,
        referrer: String = ""
    ) {
        bindDetails(result)
        bindStats(result)
        bindProgress(result)
        bindClickListener(
            result,
            searchQuery,
            referrer,
            courseName,
            sourceName,
            isNextPractice,
            lessonViewModel,
            subscriptionTime,
            openPassPurchase
        )
        setStatusVisibility(result.isPro, result.isFree)
    }

    private fun bindStats(result: ChapterPracticeCard) {
        binding.titleText.text = result.title
        binding.subTitleText.text = result.subTitle

        binding.accuracyLabel.text =
            itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.accuracy) + ": "
        // Truncates toward zero rather than rounding, so 87.9 is shown as 87%.
        val accuracy: Int = result.accuracy.toFloat().toInt()
        binding.accuracyText.text = "$accuracy%"
        binding.speedLabel.text =
            "  |  " + itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.speed) + ": "
        // Speed is passed as whole seconds per question; formatSpeed decides between seconds and
        // minutes.
        binding.speedText.text = formatSpeed(result.speed.toInt())
    }

    private fun bindClickListener(
        result: ChapterPracticeCard,
        searchQuery: String?,
        referrer: String,
        courseName: String?,
        sourceName: String?,
        isNextPractice: Boolean,
        lessonViewModel: LessonViewModel?,
        subscriptionTime: ClickListener?,
        openPassPurchase: Boolean
    ) {
        itemView.setOnClickListener {
            // Practice opens for any non-pro card, any free card, or a pro card while the global
            // pass is active. Only a pro, non-free card without an active pass reaches the
            // purchase branch.
            if (result.isPro && AppPrefs.isGlobalPassActive() || (!result.isPro || result.isFree)) {
                openPractice(result, searchQuery, courseName, sourceName, isNextPractice, lessonViewModel)
            } else if (result.isPro && !AppPrefs.isGlobalPassActive()) {
                // openPassPurchase chooses between two paths. One launches the subscription screen
                // directly, sending a null search query as an empty string. The other defers to
                // the caller's listener, which may be null, and then the tap does nothing.
                if (openPassPurchase) {
                    trackNothing()
                    StudyModule.sendCaChannelData(
                        Pair(
                            itemView.context,
                            OpenTalneVikSubscriptionActivityBundle(false, false, searchQuery ?: "", referrer)
                        )
                    )
                } else {
                    subscriptionTime?.show()
                }
            } else {
                openPractice(result, searchQuery, courseName, sourceName, isNextPractice, lessonViewModel)
            }
        }
    }

    /**
     * Free takes precedence when both flags are set. INVISIBLE hides the other badge but keeps its
     * space, while GONE on both badges collapses the badge area for cards that are neither free
     * nor pro.
     */
    private fun setStatusVisibility(isPro: Boolean, isFree: Boolean) {
        if (isFree) {
            binding.freeBadge.visibility = View.VISIBLE
            binding.proBadge.visibility = View.INVISIBLE
        } else if (isPro) {

            binding.proBadge.visibility = View.VISIBLE
            binding.freeBadge.visibility = View.INVISIBLE
        } else {
            binding.freeBadge.visibility = View.GONE
            binding.proBadge.visibility = View.GONE
        }
    }

    private fun bindProgress(result: ChapterPracticeCard) {
        // max is set before progress so that the new value is measured against this card's total
        // rather than being limited by the previous row's maximum.
        binding.practiceProgress.max = result.totalProgress
        binding.practiceProgress.progress = result.progress
    }

    private fun bindDetails(result: ChapterPracticeCard) {

        // When there is no URL, the icon load is skipped and the view keeps whatever image it
        // already shows.
        if (result.iconUrl != "")
            loadUrlWithDefaults(binding.icPracticeNumberIv, result.iconUrl)

        val profileImages = result.studentProfileImage
        binding.statsLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.VISIBLE
        when {
            result.type == "next" -> {
                binding.chapterSectionText.text = "${result.chapterTitle}  |  ${result.sectionTitle}"
                binding.completedStudentsGroup.visibility = View.VISIBLE
                // Reads indexes 0 to 2; missing entries are skipped.
                profileImages?.getOrNull(0)?.let { loadUrlWithDefaults(binding.userImage1, it) }
                profileImages?.getOrNull(1)?.let { loadUrlWithDefaults(binding.userImage2, it) }
                profileImages?.getOrNull(2)?.let { loadUrlWithDefaults(binding.userImage3, it) }
                // The string resource holds a {studentCount} placeholder. It is replaced with the
                // formatted count wrapped in bold tags, and the result is parsed as HTML so the
                // count renders bold.
                var str = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.completed_this)
                str = str.replace(
                    "{studentCount}",
                    "<b>" + UiHelpers.formatCount(result.completedStudentCount) + "</b>"
                )

                // With no completions, the group is hidden but still keeps its space in the
                // layout.
                if (result.completedStudentCount <= 0) {
                    binding.completedStudentsGroup.visibility = View.INVISIBLE
                }
                binding.completedStudentsText.text =
                    HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.continueView.visibility = View.INVISIBLE
                // "next" cards hide stats and progress; they are shown again above for other
                // types.
                binding.statsLayout.visibility = View.GONE
                binding.progressLayout.visibility = View.GONE

            }
            result.type == "continue" -> {
                binding.chapterSectionText.text = "${result.chapterTitle}  |  ${result.sectionTitle}"
                binding.completedStudentsGroup.visibility = View.INVISIBLE
                binding.continueView.visibility = View.VISIBLE
                // Any other type leaves the remaining views as the recycled row last set them.
                binding.completedStudentsGroup.visibility = View.INVISIBLE
            }
            // Search cards show the group name instead of the section title. Unstarted cards
            // (progress 0) show the completion group as "next" cards do, while started ones show
            // the continue view.
            result.type == "search" -> {
                binding.chapterSectionText.text = "${result.chapterTitle}  |  ${result.groupName}"
                if (result.progress == 0) {
                    binding.completedStudentsGroup.visibility = View.VISIBLE
                    profileImages?.getOrNull(0)?.let { loadUrlWithDefaults(binding.userImage1, it) }
                    profileImages?.getOrNull(1)?.let { loadUrlWithDefaults(binding.userImage2, it) }
                    profileImages?.getOrNull(2)?.let { loadUrlWithDefaults(binding.userImage3, it) }
                    var str = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.completed_this)
                    str = str.replace(
                        "{studentCount}",
                        "<b>" + UiHelpers.formatCount(result.completedStudentCount) + "</b>"
                    )

                    if (result.completedStudentCount <= 0) {
                        binding.completedStudentsGroup.visibility = View.INVISIBLE
                    }
                    binding.completedStudentsText.text =
                        HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.continueView.visibility = View.INVISIBLE
                } else {
                    binding.completedStudentsGroup.visibility = View.INVISIBLE
                    binding.continueView.visibility = View.VISIBLE
                    binding.completedStudentsGroup.visibility = View.INVISIBLE
                }
            }
        }

        // Stages 0 and 3 share green, 1 is red and 2 is orange. Any other stage leaves the colour
        // set by this row's previous bind.
        when (result.accuracyStage) {
            0, 3 -> binding.accuracyText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green)
            )
            1 -> binding.accuracyText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red)
            )
            2 -> binding.accuracyText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pumpkin_orange)
            )
        }

        // Speed uses the same stage-to-colour mapping as accuracy.
        when (result.speedStage) {
            0, 3 -> binding.speedText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.algae_green)
            )
            1 -> binding.speedText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pale_red)
            )
            2 -> binding.speedText.setTextColor(
                ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.pumpkin_orange)
            )
        }
    }

    /**
     * Above 60 seconds the value is shown in minutes rounded to two decimals. For example, 95
     * gives 95/60 = 1.5833; times 100 that is 158.33, which rounds to 158, and divided by 100 it
     * gives "1.58 Min/Q". Exactly 60 stays "60 Sec/Q".
     */
    private fun formatSpeed(speed: Int): String {
        return if (speed > 60) {
            "${
            ((speed / 60.0).toFloat() * 100).roundToInt() / 100.0
            } Min/Q"
        } else {
            "$speed Sec/Q"
        }
    }

    private fun openPractice(
        result: ChapterPracticeCard,
        searchQuery: String?,
        courseName: String?,
        sourceName: String?,
        isNextPractice: Boolean,
        lessonViewModel: LessonViewModel?
    ) {
        // This event is logged for every opened practice whenever a view model is supplied,
        // regardless of isNextPractice.
        lessonViewModel?.trackEvent(
            itemView.context,
            "NextPracticeClicked"
        )
        // The arguments are positional, so their order must match the CytaNoBundle constructor.
        // Only the id, titles, section id and the passed-in course, source and next-practice
        // values vary from card to card.
        val practiceBundle = CytaNoBundle(
            "",
            result.id,
            null,
            null,
            false,
            result.title,
            true,
            false,
            result.sectionId.toString(),
            "galveVan",
            null,
            "Practice",
            result.sectionTitle,
            null,
            false,
            null, isNextPractice,
            courseName,
            sourceName,
            preventStartTestPopupData = result.preventStartTestPopupData
        )
        practiceBundle.chapterName = result.chapterTitle.toString()
        // Dispatches the bundle with the row's context through the same StudyModule channel that
        // the click handler uses for the subscription bundle.
        StudyModule.sendCaChannelData(Pair(binding.root.context, practiceBundle))
        if (result.type == "search") {
            EventBus.getDefault()
                .post(
                    searchQuery?.let {
                        // absoluteAdapterPosition is read at tap time, so the event reports where
                        // the row sits in the whole adapter now, not where it was when bound.
                        EventStudySearch.OnClick(
                            result,
                            absoluteAdapterPosition,
                            "galveVanPractice",
                            it
                        )
                    }
                )
            // A null query does not equal "All Search", so it is reported as
            // search_practice_click.
            if (searchQuery.equals("All Search")) EventBus.getDefault()
                .post(SearchAnalyticsEvent(result, "search"))
            else EventBus.getDefault()
                .post(SearchAnalyticsEvent(result, "search_practice_click"))
        }
    }

    private fun trackNothing() {}
}
