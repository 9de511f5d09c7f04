/*
 * Fetches prep-strategy videos and articles for an exam in parallel and flattens them into one
 * list of section titles, items and optional view-all entries, with videos first. It also keeps
 * each section's full fetched list, so the view model can later expand a section through the
 * getters.
 */
package privovan

import com.dornerio.tbapp.models.exam.examScreen.PrepArticles
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.api2.ExamApi
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.mapping.ChunkBuffer

class PreparationRepo : BaseRepo() {
    val examService: ExamApi = retrofit.create(ExamApi::class.java)
    /**
     * Replaced only when a load returns a non-empty section, so if a later load has that section
     * empty, the earlier list stays here.
     */
    private var videoItems : MutableList<Any>? = null
    private var articleItems : MutableList<Any>? = null

    // Builds the section list; when a section has more items than shown, a view-all entry is appended.
    private fun combineResponses(
        popularVideosResponse: PopularVideosResponse?,
        prepArticlesResponse: BaseResponse<PrepArticles>?
    ): List<Any> {
        val items = mutableListOf<Any>()

        popularVideosResponse?.data?.videos?.takeIf { it.isNotEmpty() }?.let { videos ->
            videoItems = videos.toMutableList()
            items.add(TestSeriesExploreSectionTitle(R.string.prep_strategy_videos))
            if (ChunkBuffer.transferBatch(putIn = items, takeOut = videoItems)) {
                // Type 0 marks videos and type 1 articles; refreshItemsOfType uses these values to
                // choose which getter to read.
                items.add(ViewAllModel(type = 0))
            }
        }

        prepArticlesResponse?.data?.articles?.takeIf { it.isNotEmpty() }?.let { articles ->
            articleItems = articles.toMutableList()
            items.add(TestSeriesExploreSectionTitle(R.string.read_prep_strategy))
            if (ChunkBuffer.transferBatch(putIn = items, takeOut = articleItems)) {
                items.add(ViewAllModel(type = 1))
            }
        }

        return items
    }

    fun getArticleItems(): List<Any>? {
        return articleItems
    }

    fun getVideoItems(): List<Any>? {
        return videoItems
    }


    suspend fun getPreparationList(examSlug: String): List<Any> {
        return withContext(ioDispatcher) {
            val deferredVideos = async {
                // Each request turns its own failure into null, so one failing call still lets the
                // other section show; if both fail or come back empty, the result is an empty
                // list.
                try {
                    examService.getPrepStrategyVideos(examSlug)
                } catch (e: Exception) {
                    null
                }
            }
            val deferredArticles = async {
                try {
                    examService.getPrepArticles(examSlug)
                } catch (e: Exception) {
                    null
                }
            }
            combineResponses(deferredVideos.await(), deferredArticles.await())
        }
    }

}
