/*
 * Singleton factory function that returns a new StudentsRepo on every call.
 */
package com.dornerio.tbapp.repo.repositories

object StudentsRepoFactory : () -> StudentsRepo {
    override fun invoke() = StudentsRepo()
}
