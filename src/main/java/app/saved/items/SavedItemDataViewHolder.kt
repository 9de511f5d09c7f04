package app.saved.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.savedchannel.SavedModule
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.saved_module.R
import org.greenrobot.eventbus.EventBus

/**
 * One saved video, lesson, note or article. A tap opens it through [SavedModule]'s channel
 * (the payload type picks the screen); the menu icon posts [EventSavedSavedItem.OnDeleteClick],
 * which the hosting saved-items activity answers with its remove dialog.
 */
class SavedItemDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTv: TextView = view.findViewById(R.id.saved_item_title_tv)
    private val subtitleTv: TextView = view.findViewById(R.id.saved_item_subtitle_tv)
    private val menuIv: ImageView = view.findViewById(R.id.saved_item_menu_iv)

    fun bind(item: SavedItemData) {
        titleTv.text = item.title
        subtitleTv.text = item.subTitle
        subtitleTv.visibility = if (item.subTitle.isEmpty()) View.GONE else View.VISIBLE
        menuIv.visibility = if (item.hideOptionMenu) View.GONE else View.VISIBLE

        itemView.setDebouncedClickListener {
            SavedModule.initSavedChannel(Pair(itemView.context, openParams(item)))
        }
        menuIv.setDebouncedClickListener {
            val event = EventSavedSavedItem.OnDeleteClick(DeleteItemData(item.sId, ArrayList(item.subjectIds), item.type))
            // The pages hosting these rows answer on the app's EventBus 2 bus (Saved items, saved videos, the
            // library search) or, saved study notes, on EventBus 3.
            de.greenrobot.event.EventBus.getDefault().post(event)
            EventBus.getDefault().post(event)
        }
    }

    /** Video rows open the player; lessons, notes and articles open their own screens. */
    private fun openParams(item: SavedItemData): Any = when {
        item.isArticle -> BlogPostActivityParams(
            item.sId, item.blogTitle.ifEmpty { item.title }, item.articleCategoryId, item.content,
            item.wordCount, item.date, "1", item.ttid.ifEmpty { item.ttId }, item.articleCategoryName, item.slug
        )
        item.type == "Lesson" -> LessonExploreActivityParams().apply {
            courseId = item.parentId
            moduleId = item.sId
            entityType = item.subType
            isSaved = true
        }
        item.type == "Notes" -> IxbeVexNotesActivityParams().apply {
            moduleId = item.sId
            moduleName = item.title
            parentId = item.parentId
            parentType = item.subType
        }
        else -> CourseVideoActivityParams().apply {
            moduleId = item.sId
            courseId = item.parentId
            parentType = item.subType
            lessonId = item.parentLessonId
        }
    }

    companion object Factory {
        /** The layout id doubles as the adapter view type. */
        val viewType = R.layout.item_saved_item_data

        /** The fragment manager of the list is not needed: removal goes through the hosting activity. */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            SavedItemDataViewHolder(inflater.inflate(viewType, parent, false))
    }
}
