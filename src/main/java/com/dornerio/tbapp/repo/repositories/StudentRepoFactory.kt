/*
 * Singleton factory function that returns a new StudentRepo on every call.
 */
package com.dornerio.tbapp.repo.repositories

object StudentRepoFactory : () -> StudentRepo {
    override fun invoke() = StudentRepo()
}
