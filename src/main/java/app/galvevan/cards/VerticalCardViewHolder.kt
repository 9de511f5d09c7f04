/*
 * Renders one lesson card in a RecyclerView and handles its three taps: the card body, the
 * overflow menu and the save icon. bind fills the views from a VerticalCard, then attaches
 * listeners that capture that card, so each rebinding replaces the previous listeners. A card tap
 * sends navigation parameters to StudyModule and, for search results, also records analytics and
 * posts EventBus events. The menu offers sharing, which builds a deep-link message after a delay
 * on an IO coroutine. The save icon flips its selected state at once and persists the change in
 * the background, and shareHandler is kept between the menu opening and the share action.
 */
package app.galvevan.cards

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.analytics.AttributeBagSeven
import app.analytics.QuestionOptions
import app.analytics.events.LessonShareAnalyticsEvent
import app.analytics.events.SearchResultClickedEvent
import databinding.ItemVerticalCardBinding
import app.extensions.loadUrlWithDefaults
import app.goal.state.AppPrefs
import app.referral.ShareHelper
import app.analytics.SearchAnalyticsEvent
import app.study.StudyModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.events.EventStudySearch
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class VerticalCardViewHolder(
    private val binding: ItemVerticalCardBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set when the overflow menu opens so that share can reuse it; share creates it itself if it
     * is still null.
     */
    private var shareHandler: ShareHelper? = null
    /**
     * Each holder has its own repository, used only by saveUnSaveEntity.
     */
    private val saveRepository = SavedItemsRepo()
    /**
     * source selects the behaviour: "continue" changes the navigation category, and "search" turns
     * on search tracking. groupName goes into the search click event. Both default to an empty
     * string, which takes neither branch.
     */
    fun bind(
        data: VerticalCard,
        source: String? = "",
        groupName: String? = ""
    ) {
        val context = binding.root.context
        bindViews(data)
        bindClickListeners(context, data, source, groupName)
    }

    private fun bindClickListeners(
        context: Context,
        data: VerticalCard,
        source: String?,
        groupName: String?
    ) {
        // Each listener captures this call's data, source and groupName, and the holder is passed
        // in explicitly.
        binding.cardLayout.setOnClickListener { onCardClick(data, source, this@VerticalCardViewHolder, groupName, it) }
        binding.menuButton.setOnClickListener { onMoreClick(this@VerticalCardViewHolder, context, data, source, it) }
        binding.saveIv.setOnClickListener { onSaveClick(this@VerticalCardViewHolder, data, context, it) }
    }

    private fun onCardClick(
        data: VerticalCard,
        source: String?,
        holder: VerticalCardViewHolder,
        groupName: String?,
        view: View
    ) {
        // These parameters for the lesson screen are sent to StudyModule together with the view's
        // context.
        val bundle = LessonExploreActivityParams()
        bundle.moduleId = data.id
        bundle.courseId = data.sectionId
        bundle.className = data.className
        bundle.examName = data.examName
        bundle.isSaved = data.savedEntity
        // A "continue" source overrides the card's own action, so source "continue" with action
        // "AllChapters" gives category "continueLesson".
        when(source) {
            "continue" -> bundle.category = "continueLesson"
            else -> bundle.category = data.action
        }

        bundle.screen = data.screen
        val moduleType = Pair(
            holder.binding.root.context,
            bundle
        )
        StudyModule.sendCaChannelData(moduleType)
        // Only search results are tracked; cards from other sources only navigate.
        if(source == "search") {
            holder.trackLessonClick(
                data.searchId, data.searchTerm, data.id, data.title,
                data.category, holder.bindingAdapterPosition
            )
            // This event carries the absolute adapter position, while trackLessonClick above
            // receives the binding-adapter position.
            EventBus.getDefault().post(groupName?.let { EventStudySearch.OnClick(data,holder.absoluteAdapterPosition,"galveVanLesson", it) })
            // The "All Search" group reports the analytics event as "search"; every other group
            // reports "search_lesson_click".
            if (groupName == "All Search") EventBus.getDefault().post(SearchAnalyticsEvent(data, "search"))
            else EventBus.getDefault().post(SearchAnalyticsEvent(data, "search_lesson_click"))
        }
    }

    private fun onMoreClick(
        holder: VerticalCardViewHolder,
        context: Context,
        data: VerticalCard,
        source: String?,
        view: View
    ) {
        // A new ShareHelper is built, from the card's icon, each time the menu opens.
        holder.initShareHandler(context, data)
        val popupMenu = PopupMenu(context, view)
        popupMenu.inflate(com.dornerio.tbapp.resource_module.R.menu.horizontal_vertical_card_menu)
        popupMenu.setOnMenuItemClickListener { onMenuItemClick(holder, context, data, source, it) }
        popupMenu.show()
    }

    private fun onMenuItemClick(
        holder: VerticalCardViewHolder,
        context: Context,
        data: VerticalCard,
        source: String?,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            com.dornerio.tbapp.resource_module.R.id.shareMenuItem -> {
                holder.share(context, data)
                holder.trackShare(data, source)
            }
        }
        // Returning true marks every menu click as handled, including items with no branch above.
        return true
    }


    private fun onSaveClick(
        holder: VerticalCardViewHolder,
        data: VerticalCard,
        context: Context,
        it: View
    ) {
        val saveRequest = SaveEntityRequest()
        saveRequest.lid = data.id
        saveRequest.pid = data.sectionId
        saveRequest.pType = "galveVan"
        // The request is built from the state before the toggle, so an unselected icon means this
        // tap saves. For example, isSelected false gives isSaveRequest true, and then the icon
        // becomes selected and data.savedEntity becomes true.
        saveRequest.isSaveRequest = !binding.saveIv.isSelected
        // The icon and the model flip immediately, before the repository call. A failure there
        // only shows a toast.
        binding.saveIv.isSelected = !binding.saveIv.isSelected
        data.savedEntity = binding.saveIv.isSelected
        holder.saveUnSaveEntity(context, saveRequest)
    }

    /**
     * Every view is set on each bind, hidden branches included, because a recycled holder keeps
     * the visibility from its previous card.
     */
    private fun bindViews(data: VerticalCard) {
        binding.titleTv.text = data.title
        binding.subTitleTv.text = data.subTitle
        // A group title appears only on search-type cards that have a non-empty one; in every
        // other case both the container and the text are hidden.
        if (data.type == "search") {
            if (!data.groupTitle.isNullOrEmpty()) {
                binding.groupTitleContainer.visibility = View.VISIBLE
                binding.groupTitleTv.visibility = View.VISIBLE
                binding.groupTitleTv.text = data.groupTitle
            } else {
                binding.groupTitleContainer.visibility = View.GONE
                binding.groupTitleTv.visibility = View.GONE
            }
        } else {
            binding.groupTitleContainer.visibility = View.GONE
            binding.groupTitleTv.visibility = View.GONE
        }
        // A progress of zero or less hides the bar; a value of 40, for example, shows the bar at
        // 40.
        if (data.progress > 0) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.progress = data.progress
        } else {
            binding.progressBar.visibility = View.GONE
        }
        // If the icon fails to load, the fallback drawable is shown instead.
        binding.mainIv.loadUrlWithDefaults(
            data.icon,
            RequestOptions().error(com.dornerio.tbapp.resource_module.R.drawable.result_not_out)
        )
        // View tooltips need API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.saveIv.tooltipText =
                binding.root.context.getText(com.dornerio.tbapp.resource_module.R.string.save_lesson_tooltip_text)
        }
        binding.saveIv.isSelected = data.savedEntity
        binding.saveIv.visibility = View.VISIBLE
    }

    private fun initShareHandler(context: Context, data: VerticalCard) {
        shareHandler = ShareHelper(
            context,
            data.icon,
            true
        )
    }

    /**
     * Maps the search click onto QuestionOptions fields: the search id goes into questionText, the
     * term into explanation and the adapter position into correctOption.
     */
    private fun trackLessonClick(
        searchId: String, searchTerm: String, moduleId: String,
        moduleName: String, tag: String, position: Int
    ) {
        val options = QuestionOptions()
        options.questionText = searchId
        options.optionTwo = moduleId
        options.optionThree = moduleName
        options.optionOne = tag
        options.correctOption = position
        options.hintText = "Study Lesson - ${AppPrefs.galveVanGroupName}"
        options.explanation = searchTerm
        AnalyticsTracker.track(SearchResultClickedEvent(options), itemView.context)
    }

    /**
     * Builds the share analytics event. slotC labels the origin as search or not and, when it is
     * not search, as chapter or lesson. slotE turns "AllChapters" into "specificChapter" and
     * otherwise copies the action.
     */
    private fun trackShare(data: VerticalCard, source: String?) {
        val attributeBag = AttributeBagSeven()
        attributeBag.apply {
            slotB = data.id
            slotA = "Lesson"
            // an empty source falls back to the card type
            slotC = if ((if (source == "") data.type else source) != "search") {
                // For example, an empty source with card type "search" gives the search label,
                // while a null source is compared as is and gives one of the non-search labels.
                if (data.action == "AllChapters") "Study Lesson Chapter - ${AppPrefs.galveVanGroupName}" else "Study Lesson - ${AppPrefs.galveVanGroupName}"
            } else {
                "Study Lesson Search - ${AppPrefs.galveVanGroupName}"
            }
            slotE = if (data.action == "AllChapters") "specificChapter" else {
                data.action
            }
            slotD = "Share"
            slotF = data.title
            slotG = data.title
        }
        AnalyticsTracker.track(
            LessonShareAnalyticsEvent(attributeBag),
            itemView.context
        )
    }

    /**
     * Each call launches in its own IO scope. The repository call and the string lookup run there,
     * and the toast is shown on the main thread.
     */
    private fun saveUnSaveEntity(context: Context, saveRequest: SaveEntityRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The chosen string becomes the toast text once the repository call returns
                // without throwing.
                val message = if (saveRequest.isSaveRequest) {
                    saveRepository.saveItem(saveRequest)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_saved_success_text)
                } else {
                    saveRepository.unSaveItem(saveRequest)
                    context.getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson)
                }
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, message)
                }
            } catch (e: Exception) {
                "saveUnSaveEntity: ${e.message}"
                // Any exception from either repository call ends up here, and its message is
                // appended to the toast text.
                withContext(Dispatchers.Main) {
                    ToastUtils.showToast(context, "Something went wrong! ${e.message}")
                }
            }
        }
    }

    private fun share(
        context: Context,
        data: VerticalCard
    ) {
        // This covers share being reached before the menu has set the handler.
        if (shareHandler == null) {
            initShareHandler(context, data)
        }
        // Both ids are needed to fill the link; if either is empty, only an error toast is shown.
        if (data.sectionId.isNotEmpty() && data.id.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Waits one second on the IO coroutine before building the text and handing it to
                // the share helper.
                delay(1000)
                // The {id} and {parentId} placeholders are replaced with the lesson id and the
                // section id.
                val link =
                    "https://link.lessons.example/jiEve5VKGfb?\$deeplink_path=lessonapp://app/galveVan/sections/{parentId}/lessons/{id}"
                        .replace("{id}", data.id)
                        .replace("{parentId}", data.sectionId)
                // The subject comes from a string resource, with {lessonName} replaced by the
                // trimmed title.
                val subject =
                    context.getString(com.dornerio.tbapp.resource_module.R.string.share_study_tab_lesson_message)
                        .replace("{lessonName}", data.title.trim())
                // The shared text is the subject, then a blank line, then the link.
                val message = "$subject\n\n$link"
                shareHandler?.shareText(message)
            }
        } else {
            Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Adapters create holders through create, which inflates the card layout without attaching it
     * to the parent.
     */
    companion object Factory {
        val layoutRes = R.layout.item_vertical_card
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager?): VerticalCardViewHolder {
            return VerticalCardViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false),
                fragmentManager
            )
        }
    }
}
