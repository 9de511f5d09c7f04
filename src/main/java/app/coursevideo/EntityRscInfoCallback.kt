/*
 * Sends a copy of the captured entity, carrying the fetched RSC info, to the view model's entity
 * events.
 */
package app.coursevideo

import app.util.CallbackHandler
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

// Posts a copy of the entity carrying the fetched RSC info.
class EntityRscInfoCallback(
    private val entity: Entity,
    private val viewModel: CourseVideoViewModel
) : CallbackHandler<DailyScheduleClass.ModuleEntity.RscInfo?> {
    override fun onSuccess(response: DailyScheduleClass.ModuleEntity.RscInfo?) {
        // A null response yields a copy with null rscInfo; otherwise only the status is carried
        // over into Entity.RscInfo.
        viewModel.entityEvents.postValue(entity.copy(rscInfo = response?.let { Entity.RscInfo(status = it.status) }))
    }
}
