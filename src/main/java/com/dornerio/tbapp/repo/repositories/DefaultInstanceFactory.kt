package com.dornerio.tbapp.repo.repositories

import app.obredex.landing.TellaNiaRepo

/**
 * Each invocation builds a new TellaNiaRepo; no instance is cached.
 */
internal object DefaultInstanceFactory : () -> TellaNiaRepo {
    override fun invoke(): TellaNiaRepo {
        return TellaNiaRepo()
    }

    /** Creates a new [NotificationRepo]; each call builds a fresh instance. */
    fun notificationRepo(): NotificationRepo = NotificationRepo()
}
