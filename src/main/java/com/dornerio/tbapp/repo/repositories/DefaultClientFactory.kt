package com.dornerio.tbapp.repo.repositories

/** Creates a new [NPSRepo]. */
internal object DefaultClientFactory : () -> NPSRepo {
    /**
     * Each call builds a fresh instance; nothing is cached or shared.
     */
    override fun invoke(): NPSRepo = NPSRepo()
}
