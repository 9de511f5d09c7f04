package usecases

import app.masterclass.repo.MasterclassSeriesRepoImpl
import masterclass.lessons.ChatReportUseCase

/**
 * Remembers the grouping tag the student is on; postToServer also saves it to the student's
 * profile. Empty ids are ignored.
 */
class PostSelectedGroupTagUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl,
    private val setSelectedGroupTagIDUseCase: ChatReportUseCase
) {
    suspend fun execute(groupTagId: String, postToServer: Boolean) {
        if (groupTagId.isEmpty()) return
        setSelectedGroupTagIDUseCase.setSelectedGroupTagId(groupTagId)
        if (postToServer) masterclassSeriesRepo.postSelectedGroupTagId(groupTagId)
    }
}
