package obredex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/** The free lessons of an educator's page, as the lesson cards show them. */
@Keep
data class BeldaRix(val lessons: List<LessonModel>)
