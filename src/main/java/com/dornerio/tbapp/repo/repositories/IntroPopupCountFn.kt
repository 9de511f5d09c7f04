/*
 * Suspending callable that asks AppPrefs to increment a stored popup count.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs

class IntroPopupCountFn {
    suspend operator fun invoke() {
        AppPrefs.incrementVelvoNexPopupCountPypGlobal()
    }
}
