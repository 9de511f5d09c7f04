/*
 * Function object that creates a new TellaNiaRepo on each call, with one shared provider instance
 * in the companion.
 */
package app.dashboard

import app.obredex.landing.TellaNiaRepo

internal class RepoProvider : () -> TellaNiaRepo {
    override fun invoke() = TellaNiaRepo()

    companion object {
        @JvmStatic
        val instance = RepoProvider()
    }
}
