/*
 * Turns a mixed list of exam video data into the rows of a vertical RecyclerView. submitList keeps
 * only the accepted row types in items. The item's class picks a layout id, and that id is also
 * the view type, which onCreateViewHolder inflates and uses to choose the holder. onBindViewHolder
 * then casts the holder to match the item. Each section row builds its own horizontal adapter over
 * its entities on every bind, while category rows only fill two labels and a click listener.
 */
package adapters

import adapter.VideoCardViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.input.callback.TextInputCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examVideos.models.CategoryClickEvent
import com.dornerio.tbapp.models.exam.examVideos.models.LiveVideo
import com.dornerio.tbapp.models.exam.examVideos.models.PopularVideo
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import de.greenrobot.event.EventBus

/**
 * An exam's videos list: the live videos row, the popular videos row, then one row per video
 * category. A video tap reaches [callback] as onReplaceText(entity id, video id, position, row
 * title); a category tap is posted on the app's event bus as a [CategoryClickEvent].
 */
class VideosAdapter(
    private val context: Context,
    private val callback: TextInputCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitList fills this list, and it keeps just the three accepted types, so the holder
     * casts in onBindViewHolder always match the item.
     */
    private val items = ArrayList<Any>()

    /** Replaces the rows; items of other types than the three above are left out. */
    fun submitList(list: List<*>) {
        // Clearing first makes each call a full replacement; an empty or all-rejected input leaves
        // the list with no rows.
        items.clear()
        list.forEach { item ->
            if (item is LiveVideo || item is PopularVideo || item is VideoCategoryResponse.Category) items.add(item)
        }
        // Rows are replaced wholesale with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Live and popular rows share the section layout; only a Category gets the category row
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is VideoCategoryResponse.Category) R.layout.p4b_video_category_row else R.layout.p4b_video_section

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        // Because the view type follows the item class, a Category always lands in a
        // CategoryViewHolder and every other kept item in a RowViewHolder.
        return if (viewType == R.layout.p4b_video_category_row) CategoryViewHolder(view) else RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LiveVideo and PopularVideo bind the same way and differ only in the row title string.
        when (val item = items[position]) {
            is LiveVideo -> (holder as RowViewHolder).bind(
                context.getString(R.string.p4b_live_videos), item.entities, item.curTime
            )
            is PopularVideo -> (holder as RowViewHolder).bind(
                context.getString(R.string.p4b_popular_videos), item.entities, item.curTime
            )
            is VideoCategoryResponse.Category -> (holder as CategoryViewHolder).bind(item)
        }
    }

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.p4b_section_title)
        private val viewAll: TextView = itemView.findViewById(R.id.p4b_section_view_all)
        private val list: RecyclerView = itemView.findViewById(R.id.p4b_section_list)

        /**
         * curTime is the row-level time, passed down so cards whose entity has no time of their
         * own can use it.
         */
        fun bind(title: String, entities: List<Entity>, curTime: String?) {
            titleView.text = title
            viewAll.visibility = View.GONE
            // A new layout manager and inner adapter are set on every bind, so a recycled row
            // drops the previous row's cards and starts again from the first card.
            list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            list.adapter = object : RecyclerView.Adapter<VideoCardViewHolder>() {
                override fun getItemCount(): Int = entities.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoCardViewHolder.create(parent)

                override fun onBindViewHolder(holder: VideoCardViewHolder, position: Int) {
                    // The entity is written to when its time is blank, so the filled value stays
                    // on the shared Entity object after this bind.
                    val entity = entities[position]
                    // The exam lists' entities carry a blank time; the row's server time stands in.
                    if (entity.curTime.isNullOrBlank() && curTime != null) entity.curTime = curTime
                    // For example, tapping the third card of the popular row sends position 2 and
                    // the popular videos title. The position is read at tap time, and a missing
                    // videoId is sent as an empty string. View all does nothing here because its
                    // label is hidden.
                    holder.bind(
                        entity,
                        onVideoClick = {
                            callback.onReplaceText(it.id, it.videoId.orEmpty(), holder.bindingAdapterPosition, title)
                        },
                        onViewAllClick = {}
                    )
                }
            }
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.p4b_category_name)
        private val count: TextView = itemView.findViewById(R.id.p4b_category_count)

        fun bind(category: VideoCategoryResponse.Category) {
            name.text = category.name
            // A null count leaves the label empty; a count of 12 is formatted into
            // p4b_video_count.
            count.text = category.count?.let { context.getString(R.string.p4b_video_count, it) }.orEmpty()
            itemView.setOnClickListener {
                // A category without an id posts nothing when tapped; a null name is posted as an
                // empty string.
                val id = category.id ?: return@setOnClickListener
                EventBus.getDefault().post(CategoryClickEvent(id, category.name.orEmpty()))
            }
        }
    }
}
