package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.input.callback.TextInputCallback
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideoData

/**
 * The results of a video search for [searchQuery], one card per video. When the last loaded card
 * shows and the search matched more videos than are loaded, [callback] hears onSelectionChanged
 * with the number loaded, the offset of the next page; that page arrives through [addVideos] or
 * [updateResults]. A video tap reaches [callback] as onReplaceText(entity id, video id, position,
 * "").
 */
class VideoSearchListAdapter(
    private val context: Context,
    data: SearchVideoData,
    private val curTime: String,
    private val searchQuery: String,
    private val callback: TextInputCallback
) : RecyclerView.Adapter<VideoCardViewHolder>() {

    private val videos = ArrayList<Entity>(data.videos.orEmpty())
    private var totalCount = data.count
    private var nextPageRequested = false

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCardViewHolder =
        VideoCardViewHolder.create(parent)

    override fun onBindViewHolder(holder: VideoCardViewHolder, position: Int) {
        val entity = videos[position]
        if (entity.curTime.isNullOrBlank()) entity.curTime = curTime
        holder.bind(
            entity,
            onVideoClick = { callback.onReplaceText(it.id, it.videoId.orEmpty(), holder.bindingAdapterPosition, "") },
            onViewAllClick = {}
        )
        if (position == videos.size - 1 && videos.size < totalCount && !nextPageRequested) {
            nextPageRequested = true
            callback.onSelectionChanged(videos.size)
        }
    }

    /** Appends the next page of results; [count] is the number of videos the search matched. */
    fun addVideos(newVideos: ArrayList<Entity>?, count: Int) {
        nextPageRequested = false
        totalCount = count
        if (newVideos.isNullOrEmpty()) return
        val start = videos.size
        videos.addAll(newVideos)
        notifyItemRangeInserted(start, newVideos.size)
    }

    /** The same as [addVideos]. */
    fun updateResults(newVideos: ArrayList<Entity>?, count: Int) = addVideos(newVideos, count)
}
