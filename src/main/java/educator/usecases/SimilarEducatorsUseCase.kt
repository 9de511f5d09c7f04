/*
 * Looks up educators by the given id string and turns each record into a PopularEducatorsModel.
 * Missing designation and coaching become empty strings. Any exception during the lookup makes the
 * method return null.
 */
package educator.usecases

import educator.EducatorRepository
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsModel

class SimilarEducatorsUseCase(private val educatorRepository: EducatorRepository) {

    suspend fun fetchSimilarEducators(goalIds:String?): PopularEducatorsList?{

        var educators :PopularEducatorsList? = null

        try {
            // A null id string is sent as an empty string.
            val body = educatorRepository.getEducatorsByIds(goalIds.orEmpty())

            // A null body becomes a PopularEducatorsList wrapping null, not a null result.
            educators = PopularEducatorsList(body?.map {
                val primaryMarketPitch = it.marketingProperties.pitch?.find{ it.isPrimary == true}

                // The pitch heading marked primary wins; without one, the first pitch's heading is
                // used, and with no pitches it stays null.
                val pitch = primaryMarketPitch?.heading ?:it.marketingProperties.pitch?.firstOrNull()?.heading
                PopularEducatorsModel(it.facultyId,it.properties.name,it.properties.designation ?: "", pitch, it.properties.photo,  it.properties.coaching ?: "")
            })
        }catch (e: Exception){
            return null
        }

        return educators

    }
}
