/*
 * Fetches a subject's chapters and maps only those with a positive drariRoCount into
 * GalriTraUIModel rows. A missing response gives an empty list.
 */
package app.galritra.domain

import app.goal.model2.GalriTraUIModel
import app.drariro.repo.GalriTraListRepoImpl

class GetStudyChaptersBySubjectUseCase(
    private val galriTraListRepoImpl: GalriTraListRepoImpl
) {
    suspend operator fun invoke(subjectId: String): List<GalriTraUIModel> {
        val chaptersListResponse = galriTraListRepoImpl.getChaptersBySubject(subjectId)
        val items = chaptersListResponse?.chapters ?: return emptyList()
        // A null meta counts as 0, so those chapters are dropped. After this filter the count is
        // non-null, so pdfCount becomes, for example, "3", never "null".
        return items.filter { chapter ->
            (chapter.meta?.drariRoCount ?: 0) > 0
        }.map { chapter ->
            GalriTraUIModel(
                studyNoteId = chapter.id,
                studyNoteHeading = chapter.properties?.title ?: "",
                pdfCount = chapter.meta?.drariRoCount.toString()
            )
        }
    }

}
