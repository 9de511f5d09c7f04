/*
 * Binds each entity in videos to a VideoCardViewHolder, first filling a blank curTime from
 * currentDate. On a tap, youtubeHelper picks the video id that reaches the callback.
 */
package videos

import adapter.VideoCardViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.input.callback.TextInputCallback
import app.shared.YoutubeHelper
import com.dornerio.tbapp.models.ixbeVex.model.Entity

/**
 * The current-affairs videos, one card each. A tap reaches [callback] as onReplaceText(entity
 * type, YouTube video id, position, video name), which the tab plays.
 */
class VideosAdapter(
    private val videos: List<Entity>,
    private val currentDate: String?,
    private val callback: TextInputCallback
) : RecyclerView.Adapter<VideoCardViewHolder>() {

    private val youtubeHelper = YoutubeHelper()

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardViewHolder =
        VideoCardViewHolder.create(parent)

    override fun onBindViewHolder(holder: VideoCardViewHolder, position: Int) {
        val entity = videos[position]
        // This writes into the shared entity, so the filled curTime stays on it for later binds. A
        // null currentDate leaves a blank time blank.
        if (entity.curTime.isNullOrBlank() && currentDate != null) entity.curTime = currentDate
        // The id taken from the url wins. When getVideoId returns null, the entity's videoId is
        // sent, or an empty string if that is null too. The position is read at tap time.
        holder.bind(
            entity,
            onVideoClick = {
                val videoId = youtubeHelper.getVideoId(it.url) ?: it.videoId.orEmpty()
                callback.onReplaceText(it.type.orEmpty(), videoId, holder.bindingAdapterPosition, it.name.orEmpty())
            },
            onViewAllClick = {}
        )
    }
}
