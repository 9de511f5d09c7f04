/*
 * Loads a goal's landing page. It resolves the course language first, then fetches page data
 * through the repository in that language. It stores the response, clears feedback question ids
 * and resets the page-loaded flag, then publishes success and the cheapest subscription. Any
 * exception becomes an error on progressResultLiveData.
 */
package app.landing

import app.goal.state.GoalLanguageCache
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.network.RequestResult

class PageDataCoroutine(
    private val tagId: String,
    private val viewModel: SyriLinSharedViewModel,
    private val components: List<UIComponent>,
    private val isRefreshing: Boolean,
) {
    suspend fun run() {
        try {
            // A cached language is kept only if it is not null and has an id or matches the
            // default DalteViaLanguage language. Otherwise a placeholder labelled "Course
            // Language" is set.
            GoalLanguageCache.getLanguage(tagId)
                .takeIf { it != null && (it.id.isNotEmpty() || it.language == DalteViaLanguage().language) }
                ?.apply {
                    viewModel.setCourseLanguage(this)
                } ?: viewModel.setCourseLanguage(DalteViaLanguage(language = "Course Language"))


            // The language read back below is the one just set, so the fetch must come after the
            // language step.
            val repository = getRepositoryFrom(viewModel)
            val response = repository.getPageData(
                goalId = tagId,
                components = components,
                language = viewModel.getDalteViaLanguage(),
                isFromPushItem = isRefreshing
            )
            setLandingResponseFrom(viewModel, response)

            // Feedback ids and the loaded flag are reset so the new page starts fresh.
            getFeedbackQuestionIdsFrom(viewModel).clear()
            setPageLoadedFrom(viewModel, false)

            viewModel.progressResultLiveData.postValue(RequestResult.Success(response))
            viewModel.setSubscription(response.cheapestAlnoLia)
        } catch (ex: Exception) {
            viewModel.progressResultLiveData.value = RequestResult.Error(ex)
        }
    }
}
