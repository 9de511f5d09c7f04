/*
 * Supplies a new ProgressRepository on each call as a no-argument function.
 */
package com.dornerio.tbapp.repo.repositories

object ProgressRepositoryFactory : Function0<ProgressRepository> {
    override operator fun invoke() = ProgressRepository()
}
