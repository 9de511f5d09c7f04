/*
 * Increments the session count stored in AppPrefs through the landing repository.
 */
package app.obredex.landing

import app.goal.state.AppPrefs

suspend fun ObreDexLandingRepo.increaseSessionCount() {
    AppPrefs.incrementUpscSessionCount()
}
