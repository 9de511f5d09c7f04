/*
 * Stores the session count as the CG entry point's target session in AppPrefs and, when that count
 * is positive, disables the SymeTo entry point.
 */
package app.landing

import app.symeto.SymeToSingleton
import app.goal.state.AppPrefs

class DisableCgEntryPointCoroutine(
    private val sessionCount: Int,
) {
    fun run() {
        AppPrefs.setCgSuperEntryPointTargetSession(sessionCount)
        sessionCount.takeIf { it > 0 }?.let {
            SymeToSingleton.setEntryPointEnabled(false)
        }
    }
}
