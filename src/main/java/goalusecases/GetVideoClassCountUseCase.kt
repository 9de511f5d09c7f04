package goalusecases

import com.dornerio.tbapp.models.courses.allcourses.Class

/** Counts a course's video classes: its recorded videos, live classes and doubt classes. */
class GetVideoClassCountUseCase {

    fun getVideoClassCount(features: List<Class.Feature?>): Int =
        features.filter { it?.type in VIDEO_TYPES }.sumOf { it?.count ?: 0 }

    private companion object {
        val VIDEO_TYPES = setOf("Video", "Live Class", "Doubt Class")
    }
}
