/*
 * Binds one video card, which is either a real video or the trailing "View all" card, chosen by a
 * null entity id. Thumbnails are loaded with Glide from the video id that the shared YouTube
 * helper pulls out of the entity's url. Each bind replaces the click listener with the callback
 * for the card's role.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.YoutubeHelper
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Entity

/**
 * One video card of the video lists: the YouTube thumbnail of the entity's url, its name and its
 * duration. An entity without an id is the "View all" card at the end of a category's row.
 */
class VideoCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val thumbnail: ImageView = itemView.findViewById(R.id.p4b_video_thumbnail)
    private val title: TextView = itemView.findViewById(R.id.p4b_video_title)
    private val meta: TextView = itemView.findViewById(R.id.p4b_video_meta)

    fun bind(entity: Entity, onVideoClick: (Entity) -> Unit, onViewAllClick: () -> Unit) {
        if (entity.id == null) {
            // Clearing first cancels any load a recycled card still has pending, so an old
            // thumbnail cannot arrive after the card has turned into "View all".
            Glide.with(itemView.context).clear(thumbnail)
            thumbnail.setImageDrawable(null)
            title.setText(com.dornerio.tbapp.resource_module.R.string.view_all)
            meta.text = ""
            itemView.setOnClickListener { onViewAllClick() }
            return
        }
        val videoId = youtubeHelper.getVideoId(entity.url)
        if (videoId != null) {
            Glide.with(itemView.context).load("https://img.youtube.com/vi/$videoId/0.jpg").into(thumbnail)
        } else {
            // A url with no recognisable video id leaves the card blank rather than showing the
            // previous video's thumbnail.
            Glide.with(itemView.context).clear(thumbnail)
            thumbnail.setImageDrawable(null)
        }
        title.text = entity.name
        meta.text = entity.durationToShow.orEmpty()
        itemView.setOnClickListener { onVideoClick(entity) }
    }

    companion object {
        /**
         * One helper instance serves every card.
         */
        private val youtubeHelper = YoutubeHelper()

        fun create(parent: ViewGroup): VideoCardViewHolder =
            VideoCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.p4b_video_card, parent, false))
    }
}
