/*
 * Builds every row in code as a vertical LinearLayout holding a title and a caption, so all four
 * view types share RowHolder and differ only in text size and weight. getItemViewType sorts items
 * by class, onBindViewHolder fills the two texts for each class, and only related-video rows get a
 * click handler.
 */
package adapters

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.RxEventBus
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

/**
 * The video page's list below the player: the playing video's title and views, its teacher, the
 * "next videos" heading and the related videos. Tapping a related video publishes its id on
 * RxEventBus ("video_click"), where the video screen swaps to it.
 */
class VideoAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(VideoDiff()) {

    /**
     * Anything that is not VideoInfo, Instructor or Entity is treated as a heading.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VideoInfo -> TYPE_INFO
        is Instructor -> TYPE_INSTRUCTOR
        is Entity -> TYPE_VIDEO
        else -> TYPE_HEADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        // 16 dp converted to pixels and truncated: at density 2.75 this gives 44 px at the sides
        // and 22 px above and below.
        val pad = (16 * density).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        // The playing video's title is 18sp and other titles are 15sp; info and heading titles are
        // bold.
        val title = TextView(parent.context).apply { textSize = if (viewType == TYPE_INFO) 18f else 15f }
        if (viewType == TYPE_INFO || viewType == TYPE_HEADING) title.setTypeface(title.typeface, Typeface.BOLD)
        val caption = TextView(parent.context).apply { textSize = 13f }
        row.addView(title)
        row.addView(caption)
        return RowHolder(row, title, caption)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as RowHolder
        val item = getItem(position)
        // Cleared first because holders are recycled between items, and only Entity rows set a new
        // listener.
        row.itemView.setOnClickListener(null)
        // A VideoInfo with viewCount "1200" shows "1200 views", and an empty count shows no
        // caption. An instructor shows the full bio, else the short one, and a heading shows the
        // item's toString.
        when (item) {
            is VideoInfo -> row.show(item.name, item.viewCount.takeIf { it.isNotEmpty() }?.let { "$it views" })
            is Instructor -> row.show(item.name, item.courseFullBio ?: item.shortBio)
            is Entity -> {
                row.show(item.name, item.durationToShow)
                // An Entity with a null id publishes nothing.
                row.itemView.setOnClickListener { item.id?.let { id -> RxEventBus.publish("video_click", id) } }
            }
            else -> row.show(item.toString(), null)
        }
    }

    private class RowHolder(view: View, private val title: TextView, private val caption: TextView) :
        RecyclerView.ViewHolder(view) {
        fun show(text: String?, subText: String?) {
            title.text = text.orEmpty()
            caption.text = subText.orEmpty()
            // The caption collapses when there is no subtext, so single-line rows take no extra
            // height.
            caption.visibility = if (subText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private class VideoDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Videos and video info are matched by id, so a refreshed object with the same id is
         * updated in place; other items are matched by equality.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is Entity && newItem is Entity -> oldItem.id == newItem.id
            oldItem is VideoInfo && newItem is VideoInfo -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        const val TYPE_INFO = 1
        const val TYPE_INSTRUCTOR = 2
        const val TYPE_HEADING = 3
        const val TYPE_VIDEO = 4
    }
}
