package practiceevents

import com.dornerio.tbapp.models.practice.models.CourseInfo

/** Posted on the event bus when a practice course card is tapped. */
class PracticeCourseClickedEvent(val courseInfo: CourseInfo)
