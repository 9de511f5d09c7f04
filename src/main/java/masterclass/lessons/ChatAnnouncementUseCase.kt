package masterclass.lessons

import app.masterclass.repo.MasterclassSeriesRepoImpl

/** The masterclass group tag the student picked last (kept in the app's preferences). */
class ChatAnnouncementUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    fun getCurrentGroupTagId(): String = masterclassSeriesRepo.getSelectedGroupTagId()
}
