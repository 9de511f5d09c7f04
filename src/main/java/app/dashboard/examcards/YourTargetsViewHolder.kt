/*
 * Binds a full-width exam-target card from a TargetExamCourseContent, a StudentTarget or a
 * UserTargetDetails; bind sends each type to its own method. Every path rebuilds shareText and the
 * popup menu for the current id. This way the share and remove actions use this card's data even
 * after recycling. Each path also sets a root click listener that opens the exam screen and sends
 * an analytics event. The menu icon shows the popup only when showMenu was true at bind time and
 * the target is enrolled. Remove goes to the ExamScreenListener with the holder's layout position.
 */
package app.dashboard.examcards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ExamScreenEvent
import app.databinding5.ExamTargetItemBinding
import app.examscreen2.ExamScreenListener
import app.imageloader.ImageLoader
import app.pass.pitch.DimensionUtils
import app.referral.ShareHelper
import app.shared.NumberFormatting
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.students.StudentTarget

/**
 * The listener receives remove requests from the popup menu.
 */
class YourTargetsViewHolder(
    private val context: Context,
    private val binding: ExamTargetItemBinding,
    private val listener: ExamScreenListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.item_your_targets_full_width
        
        fun create(
            context: Context, 
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: ExamScreenListener
        ): YourTargetsViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val binding = DataBindingUtil.inflate<ExamTargetItemBinding>(
                inflater, 
                layoutRes, 
                parent, 
                false
            )
            return YourTargetsViewHolder(context, binding, listener)
        }
        
        @JvmStatic
        val layoutRes: Int
            get() = LAYOUT_RES
    }
    
    private var shareText: String? = null
    private var popupMenu: PopupMenu? = null
    /**
     * Set by bind before any bind method runs, because setClickListeners reads it to decide
     * whether to attach the menu icon listener.
     */
    private var showMenu = true

    /**
     * A null model returns before showMenu is stored. A type not listed in the when is ignored
     * after showMenu is stored.
     */
    fun bind(examModel: Any?, showMenu: Boolean = true, lessonViewModel: LessonViewModel? = null) {
        if (examModel == null) return
        this.showMenu = showMenu
        when (examModel) {
            is TargetExamCourseContent -> bindCourseTarget(examModel, lessonViewModel)
            is StudentTarget -> bindStudentTarget(examModel, lessonViewModel)
            is UserTargetDetails -> bindUserTarget(examModel, lessonViewModel)
        }
    }

    fun bindCourseTarget(target: TargetExamCourseContent, lessonViewModel: LessonViewModel?) {
        // A missing properties object, a null or empty list, or a null title all give "".
        val superGroupTitle = target.properties
            ?.superGroupInfo
            ?.firstOrNull()
            ?.title
            .orEmpty()
        
        // The menu is rebuilt on every bind, so a recycled holder never keeps the previous
        // target's id or group. Share text is rebuilt here too, before the menu.
        buildShareText(target._id.orEmpty(), target.properties?.title, superGroupTitle)
        setupMenu(target._id.orEmpty(), superGroupTitle)
        
        val logoUrl = target.properties?.logo
        val examTitle = target.properties?.title
        
        loadLogo(logoUrl)
        bindStudentCount(examTitle, target.stats?.studentCount)
        // A null _id becomes "" for the menu, the share link and the launched exam screen alike.
        setClickListeners(target._id.orEmpty(), target.isEnrolled, target, lessonViewModel)
        updateArrowIcon(target.isEnrolled)
        binding.studentImages.setImages(target.studentImages)
    }

    fun bindStudentTarget(target: StudentTarget, lessonViewModel: LessonViewModel?) {
        buildShareText(target.id, target.title, target.courseName)
        
        // This title goes to the menu's analytics, while the share text uses courseName as its
        // target name.
        val superGroupTitle = target.superGroupInfo?.firstOrNull()?.title.orEmpty()
        setupMenu(target.id, superGroupTitle)
        target.setCustomProperties()

        setClickListeners(target.id, target.isEnrolled, target, lessonViewModel)
        
        loadLogo(target.logo)
        bindStudentCount(target.title, target.studentCount)
        updateArrowIcon(target.isEnrolled)
        binding.studentImages.setImages(target.studentImages)
    }
    
    /**
     * Unlike the other paths, this one hides the student images and count and always shows
     * explore. It also uses the collapsed arrow whatever the enrollment state. The share text is
     * built after the click listeners; the menu reads it only when an item is tapped.
     */
    private fun bindUserTarget(details: UserTargetDetails, lessonViewModel: LessonViewModel?) {
        val superGroupTitle = details.properties.superGroup?.firstOrNull()?.title.orEmpty()
        
        applyMargins()
        setCollapsedArrow()
        
        binding.studentImages.visibility = View.GONE
        binding.studentCount.visibility = View.GONE
        
        loadLogo(details.properties.logo)
        binding.title.text = details.properties.title
        
        binding.addBtn.visibility = View.GONE
        binding.exploreBtn.visibility = View.VISIBLE
        
        setClickListeners(details.id, details.isEnrolled, details, lessonViewModel)
        
        buildShareText(details.id, details.properties.title, superGroupTitle)
        setupMenu(details.id, superGroupTitle)
    }


    private fun loadLogo(logoUrl: String?) {
        logoUrl?.let {
            ImageLoader.loadNormalizedImage(
                context,
                binding.targetIv,
                it,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        }
    }

    /**
     * The margins are 16dp left and right, 12dp top and 0 bottom. When the layout params are not
     * MarginLayoutParams, the safe cast yields null and nothing changes.
     */
    private fun applyMargins() {
        val containerParams = binding.container.layoutParams as? ViewGroup.MarginLayoutParams
        val horizontal = DimensionUtils.dpToPx(16)
        val vertical = DimensionUtils.dpToPx(12)
        containerParams?.setMargins(horizontal, vertical, horizontal, 0)
    }

    /**
     * Enrolled targets get the unrotated "more" icon. The others get the down-arrow drawable
     * rotated by 270 degrees.
     */
    private fun updateArrowIcon(isEnrolled: Boolean) {
        val iv = binding.menuIcon
        if (isEnrolled) {
            iv.run { 
                rotation = 0f
                setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_more)
            }
        } else {
            iv.run { 
                rotation = 270f
                setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_artboard__down_arrow)
            }
        }
    }

    /**
     * Replaces {examName} and {targetName} in the string resource, with null mapped to "". The
     * deep link ending in the id follows after a blank line.
     */
    private fun buildShareText(id: String?, title: String?, superGroup: String?) {
        shareText = StringBuilder()
            .append(
                context.getString(com.dornerio.tbapp.resource_module.R.string.share_new_exam)
                    .replace("{examName}", title ?: "")
                    .replace("{targetName}", superGroup ?: "")
            )
            .append("\n\n")
            .append("https://link.privovan.example/7Lze3FaWpib?\$deeplink_path=privovan://app/examPage/")
            .append(id)
            .toString()
    }

    /**
     * The same icon and rotation as the not-enrolled branch of updateArrowIcon, applied without
     * checking enrollment.
     */
    private fun setCollapsedArrow() {
        binding.menuIcon.run {
            rotation = 270f
            setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_artboard__down_arrow)
        }
    }

    /**
     * A null count is shown as formatThousands(0).
     */
    private fun bindStudentCount(title: String?, count: Int?) {
        binding.studentCount.text = NumberFormatting.formatThousands(count ?: 0)
        binding.title.text = title
    }

    /**
     * Evaluated on each access, so it follows the Context the holder was created with.
     */
    private val sourceLabel: String
        get() = if (context is CourseExamListActivity) "Your Enrolled Exams" else "All exams"

    /**
     * The first attribute joins a fixed prefix and exam with two spaces in the prefix. A null exam
     * becomes the text "null" through string concatenation.
     */
    private fun trackEvent(action: String, exam: String?) {
        AnalyticsTracker.track(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global  " + exam,
                    action,
                    sourceLabel,
                    "global_exam_screen_explored"
                )
            ),
            context
        )
    }

    /**
     * A new PopupMenu anchored to menuIcon replaces the old one on each bind. Share sends
     * shareText and then tracks "Share". Remove calls onRemoveExam with layoutPosition as read at
     * click time, then tracks "Remove". Both actions send superGroup as the exam value.
     */
    private fun setupMenu(id: String, superGroup: String) {
        val tmpPopupMenu = PopupMenu(context, binding.menuIcon)
        popupMenu = tmpPopupMenu
        tmpPopupMenu.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener { item ->
            val itemId = item?.itemId

            when {
                itemId == com.dornerio.tbapp.ui.R.id.action_share -> {
                    ShareHelper(context).share(shareText)
                    trackEvent("Share", superGroup)
                }
                itemId == com.dornerio.tbapp.ui.R.id.action_remove_exam -> {
                    listener.onRemoveExam(id, layoutPosition)
                    trackEvent("Remove", superGroup)
                }
            }
            true
        }
    }
    

    /**
     * A root click opens the exam screen, then tracks an action such as "Opened Exam from Your
     * Enrolled Exams" when the Context is a CourseExamListActivity. The exam value is the first
     * super-group title for the three known types and "" for any other.
     */
    fun setClickListeners(targetId: String, isEnrolled: Boolean, target: Any, lessonViewModel: LessonViewModel?) {
        binding.root.setOnClickListener {
            ExamScreenActivity.launch(context, targetId)

            val superGroup =
                "Opened Exam from $sourceLabel"
            val examName = when (target) {
                is StudentTarget -> target.superGroupInfo?.firstOrNull()?.title.orEmpty()
                is TargetExamCourseContent ->
                    target.properties?.superGroupInfo?.firstOrNull()?.title.orEmpty()
                is UserTargetDetails ->
                    target.properties.superGroup?.firstOrNull()?.title.orEmpty()
                else -> ""
            }
            trackEvent(superGroup, examName)
            lessonViewModel?.logClickEvent(itemView.context, "YourExamsClicked")
        }
        // isEnrolled is captured at bind time, so a tap on a non-enrolled card does nothing even
        // though the listener is attached.
        if (showMenu) {
            binding.menuIcon.setOnClickListener {
                if (isEnrolled){
                    popupMenu?.show()
                }
            }
        }
    }
}
