package com.dornerio.tbapp.repo.repositories

/** Creates a new [NotificationRepo]. */
internal object DefaultInstanceFactory : () -> NotificationRepo {
    /**
     * Each call builds a fresh instance; nothing is cached or shared.
     */
    override fun invoke(): NotificationRepo = NotificationRepo()
}
