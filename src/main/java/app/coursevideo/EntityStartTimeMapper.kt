package app.coursevideo

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.stateHandling.course.response.Entity

// Video entities use their availability time, all others their start time.
class EntityStartTimeMapper(private val entity: Entity) : Function1<Long, Long> {
    override fun invoke(value: Long): Long {
        // The match is exact and case-sensitive against "Video".
        if (entity.type == "Video") {
            return AppUtils.parseServerTimeMillis(entity.availableFrom)
        }
        return AppUtils.parseServerTimeMillis(entity.startTime)
    }
}
