package datasource

import android.content.Context
import api2.ResultCallback
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.VideosRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The current-affairs videos tab's data: the video section's videos of its current-affairs
 * category (the category whose name mentions current affairs). The answer keeps only that
 * category's videos, under [VIDEOS_KEY], so the tab reads them without knowing the category id.
 * Results come back on the main thread; an error carries response code 0 and a message for the
 * user.
 */
class AppDataSource(private val context: Context?) {

    private val videosRepo by lazy { VideosRepo() }
    private val disposables = CompositeDisposable()

    fun fetchVideos(callback: ResultCallback<Videos>) {
        disposables.add(
            videosRepo.getAllVideos()
                .map { videos -> keepCurrentAffairs(videos) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { videos -> callback.onSuccess(videos) },
                    { error -> callback.onError(0, NetworkUtils.getErrorMessage(context, error)) }
                )
        )
    }

    fun cancel() = disposables.clear()

    private fun keepCurrentAffairs(videos: Videos): Videos {
        val categoryId = videos.data.categories.entries
            .firstOrNull { it.value.name.orEmpty().contains(CATEGORY_NAME, ignoreCase = true) }
            ?.key
        val list = categoryId?.let { videos.data.videos[it] } ?: ArrayList()
        return videos.copy(data = videos.data.copy(videos = hashMapOf(VIDEOS_KEY to list)))
    }

    companion object {
        /** The key of the current-affairs videos in the answer's videos map. */
        @JvmField
        val VIDEOS_KEY = "current_affairs"

        private const val CATEGORY_NAME = "current affairs"
    }
}
