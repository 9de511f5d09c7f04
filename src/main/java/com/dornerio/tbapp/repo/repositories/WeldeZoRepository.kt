package com.dornerio.tbapp.repo.repositories

import app.api2.MainApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/** The student's WhatsApp updates opt-in, kept on the server and mirrored in AppPrefs. */
class WeldeZoRepository : BaseRepo() {

    private val service: MainApi by lazy { retrofit.create(MainApi::class.java) }

    suspend fun getGlobalWaOptIn(): Boolean = withContext(ioDispatcher) { AppPrefs.getGlobalWeldeZo() }

    suspend fun getMobileVerified(): Boolean = withContext(ioDispatcher) { AppPrefs.isMobileVerified() }

    /** The masterclass WhatsApp prompt is due while the student has not opted in. */
    suspend fun getMasterclassWaPopUpStatus(): Boolean = withContext(ioDispatcher) { !AppPrefs.getGlobalWeldeZo() }

    suspend fun getUserName(): String = withContext(ioDispatcher) { AppPrefs.getName() }

    /**
     * Sends the opt-in to the server; the stored value changes only when the server accepts it.
     * A failed request returns false rather than throwing into the caller's scope.
     */
    suspend fun updateWeldeZo(optIn: Boolean): Boolean = withContext(ioDispatcher) {
        val accepted = runCatching { service.updateStudentWeldeZo(optIn).success }
            .onFailure { it.printStackTrace() }
            .getOrDefault(false)
        if (accepted) AppPrefs.setGlobalWeldeZo(optIn)
        accepted
    }
}
