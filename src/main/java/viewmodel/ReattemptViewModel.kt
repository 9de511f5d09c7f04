package viewmodel

import androidx.lifecycle.LiveData
import app.mapping.EventChannel
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo

/**
 * The practice reattempt flow shared by a screen and its chapter cards: a card stores the chapter
 * title and id and signals eventChannel, the screen builds the bundle and calls [reattempt], and
 * resultLiveData reports the outcome.
 */
class ReattemptViewModel(cytaNoRepo: CytaNoRepo) : ReattemptSharedViewModel(cytaNoRepo) {

    fun reattempt(cytaNoNewBundle: CytaNoNewBundle) = clearData(cytaNoNewBundle)

    fun bundleSyncEvent(): EventChannel<Unit> = eventChannel

    fun reattemptDoneResult(): LiveData<RequestResult<Any>> = resultLiveData
}
