/*
 * Singleton function object returning a new default LessonExploreState per call.
 */
package com.dornerio.tbapp.repo.repositories

object DefaultStateFactory : () -> LessonExploreState {
    override operator fun invoke(): LessonExploreState = LessonExploreState()
}
