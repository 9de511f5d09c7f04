/*
 * When invoked, stores the constructor string as the BNPL fingerprint preference.
 */
package app.dashboard

import app.goal.state.AppPrefs

class StoreBnplFingerprint(private val s: String) {
    suspend operator fun invoke() = AppPrefs.setSimplBnplFingerprint(s)
}
