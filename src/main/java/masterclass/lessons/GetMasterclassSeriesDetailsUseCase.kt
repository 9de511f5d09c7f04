/*
 * Loads one series' details from the repository and flattens them into a UI details model wrapped
 * in a RequestResult. A null response or one not marked successful yields Error, and any thrown
 * Exception is printed and becomes Error. A successful response without a series yields
 * Success(null). Success is returned only after a 250 ms suspension.
 */
package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.delay

class GetMasterclassSeriesDetailsUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl
) {

    suspend operator fun invoke(masterclassSeriesId: String): RequestResult<MasterclassUISeriesDetailsModel?> {
        return try {
            val response =
                masterclassSeriesRepo.getMasterclassSeriesDetailsByID(masterclassSeriesId)
            val success = response?.success
            // Comparing with true treats a null response, a null flag and false the same way.
            if (success != true) {
                return RequestResult.Error(Exception("Request Failure"))
            }
            val masterclassSeries = response?.data?.masterclassSeries
            val colorTheme = masterclassSeries?.calcProperties?.colorTheme
            // Only the first instructor is used, and an empty or missing list gives null rather
            // than throwing.
            val instructor = masterclassSeries?.properties?.instructors?.getOrNull(0)

            val masterclassSeriesDetails = if (masterclassSeries != null) {
                // Schedule start and end win over the properties' startTime and endTime, and days
                // default to an empty list. The tag title comes from the first activity tag while
                // its colours come from calcProperties. instructorName keeps only the text before
                // the first '|', so "Name|Coach" becomes "Name", and a name without '|' is kept
                // whole. instructorImage falls back to photo only when image is an empty string,
                // and a null image stays null.
                MasterclassUISeriesDetailsModel(
                    id = masterclassSeries._id,
                    title = masterclassSeries.properties?.title,
                    uspArray = masterclassSeries.properties?.uspArray,
                    days = masterclassSeries.properties?.schedule?.days ?: listOf(),
                    isSeriesEnrolledByUser = masterclassSeries.isSeriesEnrolledByUser,
                    reminderFlag = masterclassSeries.reminderFlag,
                    activityTags = MasterclassUISeriesActivityTagProperties(
                        tagTitle = masterclassSeries.properties?.activityTags?.getOrNull(0)?.title,
                        tagDarkColor = colorTheme?.darkTheme,
                        tagDarkBgColor = colorTheme?.darkBgTheme,
                        tagLightColor = colorTheme?.lightTheme,
                        tagLightBgColor = colorTheme?.lightBgTheme
                    ),
                    startsAt = masterclassSeries.properties?.schedule?.startsAt
                        ?: masterclassSeries.properties?.startTime,
                    endsAt = masterclassSeries.properties?.schedule?.endsAt
                        ?: masterclassSeries.properties?.endTime,
                    thumb = masterclassSeries.marketingDetails?.thumb,
                    instructorName = instructor?.name?.substringBefore('|'),
                    instructorImage = instructor?.let { it.image?.ifEmpty { instructor.photo } }
                )
            } else null

            // Only the success path waits. Cancellation during this delay throws a
            // CancellationException, which the catch below turns into Error.
            delay(250)
            RequestResult.Success(masterclassSeriesDetails)
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
    }
}
