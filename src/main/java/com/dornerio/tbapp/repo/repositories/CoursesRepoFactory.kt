/*
 * Supplies a new CoursesRepo on each call as a no-argument function.
 */
package com.dornerio.tbapp.repo.repositories

object CoursesRepoFactory : Function0<CoursesRepo> {
    override operator fun invoke() = CoursesRepo()
}
