/*
 * Fetches a practice summary and the stored decrypted name in parallel on the IO dispatcher, then
 * fills a caller-supplied CytaNoResponses with that summary and an ordered list of view items.
 * getAnalysis drives the flow, populateResponse builds the optional header and attaches results,
 * and createViewItems fixes the item order. The passed-in response object is mutated in place and
 * returned.
 */
package app.dashboard

import android.content.res.Resources

import app.api2.CytaNoApi
import app.goal.state.AppPrefs
import app.scoring.SimpleQuestionScore
import itemtypes.AnalysisItemType

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAnalysis
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.network.BaseRepo

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CytaNoAnalysisRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Built from the retrofit instance inherited from BaseRepo.
     */
    private val api : CytaNoApi = retrofit.create(CytaNoApi :: class.java)

    private fun addRatingItem(items: ArrayList<Any>, ratingAvailable: Boolean) {
        // With the flag false nothing is added; when true, the rating item always lands last in
        // the list.
        if (ratingAvailable) items.add(SimpleQuestionScore(AnalysisItemType.RATING, 14, 2))
    }

    private fun createViewItems(headerViewType: CytaNoAnalysisHeaderViewType?, practiceResponse:CytaNoResponses, ratingAvailable: Boolean): ArrayList<Any> {
        // Resulting order is header (only if present), your answers, stats, rating; both middle
        // items wrap the same response object.
        val items = arrayListOf<Any>()
        headerViewType?.let { items.add(it) }
        items.add(CytaNoAnalysisYourAnswersViewType(practiceResponse))
        items.add(CytaNoAnalysisStatsViewType(practiceResponse))
        addRatingItem(items, ratingAvailable)
        return items
    }

    private fun populateResponse(response: CytaNoSummaryResponse, decryptedName: String?, cytaNoAnalysisResponse: CytaNoResponses, ratingAvailable: Boolean) : CytaNoResponses {
        // A null name yields no header, and the next line then also writes null into the summary
        // data's headerViewType.
        val headerViewType = decryptedName?.let { CytaNoAnalysisHeaderViewType(name = it,marksGot = response.data.marks) }
        response.data.headerViewType = headerViewType
        // Replaces any analysis previously held by the passed-in object.
        cytaNoAnalysisResponse.cytaNoAnalysis = CytaNoAnalysis().apply {
            itemsList = createViewItems(headerViewType, cytaNoAnalysisResponse, ratingAvailable)
        }
        cytaNoAnalysisResponse.cytaNoSummaryData = response.data
        return cytaNoAnalysisResponse
    }

    /**
     * Both async children run concurrently inside the withContext scope; if either throws, the
     * sibling is cancelled and the exception reaches the caller.
     */
    suspend fun getAnalysis(parentId: String, contentType: String, cytaNoAnalysisResponse: CytaNoResponses, ratingAvailable: Boolean) : CytaNoResponses = withContext(ioDispatcher) {
        val analysisHeaderDeferred = async { api.getPracticeResponseSummary(classId = parentId, pid = contentType) }
        val decryptedNameDeferred = async { AppPrefs.getDecryptedName() }

        // Awaiting the summary first does not serialize the work, since the name lookup has
        // already started.
        val response = analysisHeaderDeferred.await()
        val decryptedName = decryptedNameDeferred.await()

        val updatedCytaNoAnalysisResponse: CytaNoResponses = populateResponse(response, decryptedName, cytaNoAnalysisResponse, ratingAvailable)
        return@withContext updatedCytaNoAnalysisResponse
    }
}
