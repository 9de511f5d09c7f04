/*
 * Binds one dashboard exam card from either a StudentTarget or a UserTargetDetails, filling the
 * same binding from whichever fields that model has. bind sends each model through shared helpers
 * for click listeners, the add and explore buttons, the logo, the student count, the share text
 * and a popup menu. The menu's share action reads the shareText field built during the same bind.
 * The overflow button shows whatever popupMenu the last bind stored. Passing any other type to
 * bind leaves the earlier views and listeners untouched.
 */
package app.dashboard.examcards

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.CategoryActionEvent
import app.databinding5.DashboardItemBinding
import app.examscreen2.ExamScreenListener
import app.imageloader.ImageLoader
import app.referral.ShareHelper
import app.shared.NumberFormatting
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.students.StudentTarget
import de.greenrobot.event.EventBus

/**
 * The Context is used for strings, image loading, analytics and launching the exam screen. The
 * holder's view is the binding's root.
 */
class DashboardTargetViewHolder(
    private val context: Context,
    private val binding: DashboardItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.dashboard_item_new_your_targets
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): DashboardTargetViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val binding = DataBindingUtil.inflate<DashboardItemBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return DashboardTargetViewHolder(context, binding)
        }
        @JvmStatic
        val layoutRes: Int
            get() = LAYOUT_RES
    }
    
    /**
     * Rebuilt on every supported bind before the menu can be opened. It is null only before the
     * first StudentTarget or UserTargetDetails is bound.
     */
    private var shareText: String? = null
    /**
     * A new menu replaces this one on each supported bind. While it is null, an overflow tap does
     * nothing.
     */
    private var popupMenu: PopupMenu? = null
    
    /**
     * Both branches end with exactly one of exploreBtn and addBtn visible: explore when enrolled,
     * add when not. For StudentTarget the remove action posts to EventBus. For UserTargetDetails
     * the remove item is hidden.
     */
    fun bind(target: Any, examScreenListener: ExamScreenListener, lessonViewModel: LessonViewModel?) {
        when (target) {
            is StudentTarget -> {
                val examTitle = target.title.orEmpty()
                setClickListeners(
                    examTitle,
                    target.courseName,
                    target.id,
                    lessonViewModel
                )
                bindStudentPreparing(target)
                setupActionButtons(target.id, examScreenListener, lessonViewModel)
                buildShareText(target.id, target.title, target.courseName)
                setupMenu(target.id, target)

                loadLogo(target.logo)
                bindStudentCount(target.title.orEmpty(), target.studentCount)
                binding.studentImages.setImages(target.studentImages)
                binding.exploreBtn.visibility =
                    if (target.isEnrolled) View.VISIBLE else View.GONE
                binding.addBtn.visibility =
                    if (!target.isEnrolled) View.VISIBLE else View.GONE
            }
            is UserTargetDetails -> {
              // A null list, an empty list or a null title all give "", so the share text never
              // contains the word null for the group.
              val superGroupTitle = target.properties
                    .superGroup
                    ?.firstOrNull()
                    ?.title
                    .orEmpty()
                // The group is passed as "", so the analytics label reads "Group- " with nothing
                // after it for these targets.
                setClickListeners(
                    target.properties.title.orEmpty(),
                    "",
                    target.id,
                    lessonViewModel
                )
                setupActionButtons(target.id, examScreenListener, lessonViewModel)
                binding.studentImages.setImages(target.studentImages)
                loadLogo(target.properties.logo)
                buildShareText(target.id, target.properties.title, superGroupTitle)
                // Unlike setupMenu, this menu gets the ExamScreenListener and hides the remove
                // item.
                setupShareOnlyMenu(target.id, examScreenListener, target.isEnrolled)
                bindStudentCount(target.properties.title.orEmpty(), target.stats.studentCount)
                binding.exploreBtn.visibility =
                    if (target.isEnrolled) View.VISIBLE else View.GONE
                binding.addBtn.visibility =
                    if (!target.isEnrolled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Root clicks track an analytics event, open the exam screen for targetId and log a click when
     * a LessonViewModel was given. setClickListeners runs before the menu is built in bind. That
     * order works because the overflow lambda reads popupMenu at tap time, not at bind time.
     */
    fun setClickListeners(targetTitle: String, targetGroup: String, targetId: String, lessonViewModel: LessonViewModel?) {
        binding.root.setOnClickListener {
            val eventAction = formatTargetLabel(targetTitle, targetGroup)
            val exploreClickEvent = CategoryActionEvent(
                "Exam Card",
                "Dashboard",
                "Exam Card Clicked",
                eventAction
            )
            AnalyticsTracker.track(exploreClickEvent, context)
            ExamScreenActivity.launch(context, targetId)
            lessonViewModel?.logClickEvent(itemView.context, "SimilarExamClicked")
        }
        binding.overflow.setOnClickListener {
            popupMenu?.show()
        }
    }

    /**
     * For example, title "Bank" and group "PO" give "Target- Bank, Group- PO, SuperGroup- ".
     */
    private fun formatTargetLabel(targetTitle: String, targetName: String): String {
        return "Target- $targetTitle, Group- $targetName, SuperGroup- "
    }
    
    /**
     * When the URL is null nothing is loaded and the ImageView is left as it is.
     */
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
     * The string resource's {examName} and {targetName} placeholders are replaced, with null
     * mapped to "". A blank line and the deep link ending in the id follow. A null id is appended
     * as the text "null".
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


    private fun bindStudentPreparing(examModel: StudentTarget) {
        binding.studentCount.text = examModel.studentPreparing.toString()
        binding.enrolledText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.enrolled).toString()
    }
    /**
     * A null count is shown as formatThousands(0).
     */
    private fun bindStudentCount(title: String?, count: Int?) {
        binding.studentCount.text = NumberFormatting.formatThousands(count ?: 0)
        binding.title.text = title
    }
    
    /**
     * A fresh PopupMenu anchored to the overflow view is built on every bind. Remove posts an
     * EventBusTargetModel to the default EventBus with the id, 0, the model and layoutPosition.
     * layoutPosition is read when the item is clicked, so it reflects the holder's position at
     * that moment.
     */
    private fun setupMenu(id: String, examModel: Any) {
        val tmpPopupMenu = PopupMenu(context, binding.overflow)
        this.popupMenu = tmpPopupMenu
        tmpPopupMenu.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                com.dornerio.tbapp.ui.R.id.action_share -> {
                    ShareHelper(context).share(shareText)
                }
                com.dornerio.tbapp.ui.R.id.action_remove_exam -> {
                    EventBus.getDefault().post(EventBusTargetModel(id, 0, layoutPosition, examModel))
                }
            }
            // Returning true marks every click as handled, including ids neither branch matches.
            true
        }
    }
    
    /**
     * The buttons are swapped before onAddExam, so the card shows the enrolled state at once
     * without waiting for a rebind.
     */
    private fun setupActionButtons(id: String, listener: ExamScreenListener, lessonViewModel: LessonViewModel?) {
        binding.addBtn.setOnClickListener { 
            binding.exploreBtn.visibility = View.VISIBLE
            binding.addBtn.visibility = View.GONE
            listener.onAddExam(id)
            lessonViewModel?.logClickEvent(itemView.context, "AddExamClicked")
        }
        
        binding.exploreBtn.setOnClickListener { 
            ExamScreenActivity.launch(context, id)
            lessonViewModel?.logClickEvent(itemView.context, "NordaRelClicked")
        }
    }
    
    private fun setupShareOnlyMenu(id: String, listener: ExamScreenListener, isEnrolled: Boolean) {
        val tmpPopupMenu = PopupMenu(context, binding.overflow)
        this.popupMenu = tmpPopupMenu
        tmpPopupMenu.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.explore_exam_menu, popupMenu?.menu)
        // The remove option stays hidden in this menu
        val item: MenuItem? =
            popupMenu?.menu?.findItem(R.id.action_remove_exam)
        // findItem returns null when the inflated menu has no such id, so visibility is changed
        // only when the item exists.
        if (item != null) {
            item.isVisible = false
        }
        popupMenu?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                com.dornerio.tbapp.ui.R.id.action_share -> {
                    ShareHelper(context).share(shareText)
                }
                com.dornerio.tbapp.ui.R.id.action_remove_exam -> {
                    listener.onRemoveExam(id, 0)
                }
            }
            true
        }
    }
}
