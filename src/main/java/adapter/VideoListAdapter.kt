package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.input.callback.TextInputCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.VideoCategories

/**
 * The video section's list: one row per section, a title over a horizontal row of video cards.
 * [titles] and [entityLists] go in step: index i of one is the title (a text, or a
 * [VideoCategories] whose "View all" opens the category) of the videos at index i of the other.
 * A video tap reaches [callback] as onReplaceText(entity id, video id, position, section title);
 * a category's "View all" as onCommitText(category id).
 */
class VideoListAdapter(
    private val context: Context,
    private val titles: List<Any>,
    private val entityLists: List<Any>,
    private val curTime: String,
    private val callback: TextInputCallback
) : RecyclerView.Adapter<VideoListAdapter.SectionViewHolder>() {

    override fun getItemCount(): Int = minOf(titles.size, entityLists.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.p4b_video_section, parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val title = titles[position]
        @Suppress("UNCHECKED_CAST")
        val entities = (entityLists[position] as? List<Entity>).orEmpty()
        holder.bind(title, entities)
    }

    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.p4b_section_title)
        private val viewAll: TextView = itemView.findViewById(R.id.p4b_section_view_all)
        private val list: RecyclerView = itemView.findViewById(R.id.p4b_section_list)

        fun bind(title: Any, entities: List<Entity>) {
            val category = title as? VideoCategories
            val sectionName = category?.name ?: title.toString()
            titleView.text = sectionName
            if (category != null) {
                viewAll.visibility = View.VISIBLE
                viewAll.setOnClickListener { callback.onCommitText(category._id) }
            } else {
                viewAll.visibility = View.GONE
                viewAll.setOnClickListener(null)
            }
            list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            list.adapter = object : RecyclerView.Adapter<VideoCardViewHolder>() {
                override fun getItemCount(): Int = entities.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoCardViewHolder.create(parent)

                override fun onBindViewHolder(holder: VideoCardViewHolder, position: Int) {
                    val entity = entities[position]
                    if (entity.curTime.isNullOrBlank()) entity.curTime = curTime
                    holder.bind(
                        entity,
                        onVideoClick = {
                            callback.onReplaceText(it.id, it.videoId.orEmpty(), holder.bindingAdapterPosition, sectionName)
                        },
                        onViewAllClick = { category?.let { callback.onCommitText(it._id) } }
                    )
                }
            }
        }
    }
}
