package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl

/** Stores the masterclass group tag the student picked, for the next visit. */
class ChatReportUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    suspend fun setSelectedGroupTagId(groupTagId: String) =
        masterclassSeriesRepo.setSelectedGroupTagIdInSharedPref(groupTagId)
}
