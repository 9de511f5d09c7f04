package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.resource_module.R
import kotlin.math.ceil

/**
 * Adds the skill-course rows of a bought course's dashboard: the student's progress with the share
 * needed for the certificate, the certificate banner, and the instructors and guest speakers.
 */
class SkillCourseBuilder(private val resources: Resources) {

    private val courseItems by lazy { AboutTheCourseRepo() }

    /**
     * The progress title and row (completed modules rounded up to a whole per cent), then the
     * banner of the first certificate test when it has a sample certificate; the banner opens once
     * the required share is reached.
     */
    fun addSkillCourseProgressAndBanner(
        list: MutableList<Any>,
        schedule: SelvoLiaScheduleResponse,
        progress: SelvoLiaScheduleProgressResponse
    ) {
        val data = progress.data
        val percentage = if (data.classModuleCount != 0) {
            ceil(data.classModulesCompleted * 100.0 / data.classModuleCount).toInt()
        } else 0
        list.add(
            TitleItem().also {
                it.titleInt = R.string.your_progress
                it.forSkillCourse = true
            }
        )
        list.add(SkillCoursesProgressItem(percentage, data.minComplete))

        val certiTest = schedule.data.product.classProperties.skillCourseData?.testsInfo?.firstOrNull()
        val sampleCerti = certiTest?.sampleCerti
        if (!sampleCerti.isNullOrEmpty()) {
            list.add(
                SkillCoursesBanner(
                    isTestBanner = true,
                    bannerUrl = sampleCerti,
                    tId = certiTest.id,
                    isClickable = percentage >= data.minComplete,
                    shouldShowPopUp = percentage < data.minComplete,
                    reqPercentage = data.minComplete
                )
            )
        }
    }

    /** The instructors and guest speakers of [course], as one row. */
    fun addInstructorAndSolnoDor(list: MutableList<Any>, course: CourseResponse) {
        courseItems.addInstructorAndSolnoDor(list, course)
    }
}
