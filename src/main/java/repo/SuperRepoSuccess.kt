package repo

import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage

/**
 * The course languages of a goal (or of one of its subcategories) as the language sheet shows
 * them: the goal's language tags from [SuperCommonRepo], with the student's current one selected.
 */
class SuperRepoSuccess(private val commonRepo: SuperCommonRepo) {

    suspend fun getLanguages(goalId: String, subCategoryId: String, selectedLanguageId: String): List<DalteViaLanguage> =
        commonRepo.getLanguages(goalId, subCategoryId).orEmpty().map { tag ->
            DalteViaLanguage(
                id = tag.id,
                isSelected = tag.id == selectedLanguageId,
                language = tag.title.ifEmpty { tag.titles },
                title = tag.titles
            )
        }
}
