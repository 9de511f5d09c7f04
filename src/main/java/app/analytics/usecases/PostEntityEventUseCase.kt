package app.analytics.usecases

import analytics.tracking.PageViewTrackingRepo

/** Posts that the student opened an entity (a course, an educator) to the event tracker. */
class PostEntityEventUseCase(private val repo: PageViewTrackingRepo) {
    suspend fun execute(entityType: String, entityId: String) =
        repo.postEntityEvents(entityName = entityId, entityType = entityType)
}
