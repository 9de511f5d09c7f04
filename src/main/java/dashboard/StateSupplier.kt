/*
 * Supplies a new TellaNiaRepo on every invoke through the single JVM-static instance.
 */
package dashboard

import app.obredex.landing.TellaNiaRepo

class StateSupplier private constructor() : () -> TellaNiaRepo {
    override fun invoke(): TellaNiaRepo {
        return TellaNiaRepo()
    }

    companion object {
        @JvmStatic
        val instance: StateSupplier = StateSupplier()
    }
}
