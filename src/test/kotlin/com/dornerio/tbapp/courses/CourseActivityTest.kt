package com.dornerio.tbapp.courses

import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A course page opened by a signed-out user sends them to the language (sign-in) start instead.
@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {

    @Test
    fun signedOutUserIsSentToTheStart() {
        val screen = open<CourseActivity> { CourseActivity.startCourse(it, "Maths", "course-1") }

        assertEquals(SelectLangActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
