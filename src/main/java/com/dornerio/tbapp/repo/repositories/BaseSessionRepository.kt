/*
 * Holds one lazily created instance that wraps the session endpoint. Each getSession call reads
 * the token from the preferences at that moment, so a token saved later is sent on the next call.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.SessionApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

/** Confirms the student's session with the server, sending the session token kept in prefs. */
class BaseSessionRepository private constructor() : BaseRepository() {

    private val service = retrofit.create(SessionApi::class.java)

    fun getSession(): Single<SessionResponse> = service.createSession("android", AppPrefs.getSessionToken())

    companion object {
        @Volatile
        private var instance: BaseSessionRepository? = null

        // Double-checked locking. The volatile field lets the first read skip the lock once the
        // instance is set. The second check inside the lock stops two threads from each creating
        // an instance.
        @JvmStatic
        fun getInstance(): BaseSessionRepository =
            instance ?: synchronized(this) { instance ?: BaseSessionRepository().also { instance = it } }
    }
}
