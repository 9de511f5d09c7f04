/*
 * Handles Firebase sign-in. One flow fetches a custom token from the backend API, and the other
 * signs in with that token, turning the Task callbacks into flow emissions.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.android.gms.tasks.Task
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import firebase.TBFirebaseConnection
import app.api2.FirebaseTokenApi
import com.dornerio.tbapp.models.ixbeVex.model.FirebaseTokenResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope

class FirebaseRepo : BaseRepo() {

    val firebaseService: FirebaseTokenApi = retrofit.create(FirebaseTokenApi::class.java)

    fun getFirebaseToken(): Flow<FirebaseTokenResponse?> = flow {
        emit(firebaseService.generateFirebaseToken())
    }.flowOn(ioDispatcher)

    fun singInWithCustomTokenOnFirebase(token: String): Flow<RequestResult<Any>> = callbackFlow {
        TBFirebaseConnection.getAuth().signInWithCustomToken(token)
            .addOnCompleteListener { authResult ->
              handleSignInSuccess(authResult)
            }
            .addOnFailureListener { exception ->
                handleSignInFailure(exception)
            }
        // Keeps the flow open after the listeners are registered. Success never closes it, so the
        // collector must cancel.
        awaitClose()
    }

    private fun ProducerScope<RequestResult<Any>>.handleSignInSuccess(authResult: Task<*>) {
        // The complete listener also fires for failed tasks; this check leaves failures to the
        // failure listener alone.
        if (authResult.isSuccessful && isActive) {
            trySend(RequestResult.Success(authResult))

        }
    }

    private fun ProducerScope<RequestResult<Any>>.handleSignInFailure(exception: Exception) {
        if (isActive) {
            trySend(RequestResult.Error(exception))
            // Closing with the exception ends the flow, so the collector receives the Error value
            // and then has the exception thrown.
            close(exception)
        }
    }
}
