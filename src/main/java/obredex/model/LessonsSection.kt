package obredex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

/** The lessons section of an educator's page. */
@Keep
data class LessonsSection(val lessons: List<Lesson>)
