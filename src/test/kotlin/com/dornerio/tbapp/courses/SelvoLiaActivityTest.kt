package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A purchased course opened from a live-class or lesson link: the course page opens and the class
// or lesson the link names opens on top of it.
@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityTest {

    private val course = SelvoLiaBundle("course-1", "Maths", moduleId = "module-1")

    @Test
    fun liveClassLinkOpensTheClassOverTheCourse() {
        val screen = open<SelvoLiaActivity> { SelvoLiaActivity.launchWithDeeplink(it, course, true, false, null) }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("course-1", "module-1"), listOf(next.getStringExtra("courseId"), next.getStringExtra("moduleId")))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun lessonLinkOpensTheLessonAndAPlainLaunchOpensNothingElse() {
        val lesson = shadowOf(open<SelvoLiaActivity> { SelvoLiaActivity.launchWithDeeplink(it, course, false, true, null) }).nextStartedActivity
        assertEquals(LessonsExploreActivity::class.java.name, lesson.component!!.className)
        assertEquals(listOf("course-1", "module-1"), listOf(lesson.getStringExtra("course_id"), lesson.getStringExtra("module_id")))

        assertEquals(null, shadowOf(open<SelvoLiaActivity> { SelvoLiaActivity.launch(it, course) }).nextStartedActivity)
    }
}
