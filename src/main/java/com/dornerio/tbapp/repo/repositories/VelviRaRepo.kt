package com.dornerio.tbapp.repo.repositories

import app.api2.CourseApi3
import app.api2.LessonApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.product.ProductFlagDetails
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.network.BaseRepo
import di.RepoModule
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The data of a course's selling page: the course, its coupons, demo, live lessons, scholarship
 * reward, selection proof and call-back status, fetched together.
 */
open class VelviRaRepo : BaseRepo() {

    val service: CourseApi3 by lazy { retrofit.create(CourseApi3::class.java) }
    val lessonsService: LessonApi by lazy { retrofit.create(LessonApi::class.java) }
    val analysisRepo: StudentsRepo by lazy { StudentsRepo() }
    val couponStore: CouponRepository by lazy { CouponRepository() }
    val courseModuleService: CourseRepo by lazy { CourseRepo(RepoModule.application.resources) }
    val masterclassRepo: AllMasterclassSeriesRepo by lazy { AllMasterclassSeriesRepo() }

    private var cachedResponse: VelviRaResponse? = null

    /**
     * The page's data; a cached page is returned unless [refresh] is set. Throws when the course
     * cannot be read, so that the page shows its error.
     */
    suspend fun getVelviRaResponse(courseId: String, refresh: Boolean = false): VelviRaResponse? =
        withContext(ioDispatcher) {
            cachedResponse?.takeIf { !refresh && it.courseResponse?.data?.product?.id == courseId }?.let { return@withContext it }
            coroutineScope {
                val course = async { service.getCourse(courseId, true) }
                val coupons = async { runCatching { CouponsFetchContinuation(this@VelviRaRepo, courseId)() }.getOrNull() }
                val demo = async { runCatching { CourseDemoFetchContinuation(this@VelviRaRepo, courseId)() }.getOrNull() }
                val lessons = async { MasterclassLessonsContinuation(this@VelviRaRepo, courseId)() }
                val reward = async { runCatching { ScholarshipRewardContinuation(this@VelviRaRepo, courseId)() }.getOrNull() }
                val proof = async { runCatching { SelectionProofContinuation(this@VelviRaRepo)() }.getOrNull() }
                val callback = async { CallbackStatusContinuation(this@VelviRaRepo, courseId)() }
                val courseResponse = course.await()
                val items = mutableListOf<Any>()
                listOfNotNull(demo.await(), lessons.await(), reward.await(), proof.await()?.data, callback.await())
                    .forEach { items.add(it) }
                VelviRaResponse(
                    courseResponse = courseResponse,
                    itemList = items,
                    coupons = coupons.await(),
                    isEnrollmentOver = isEnrollmentOver(courseResponse)
                ).also { cachedResponse = it }
            }
        }

    /** The enroll dialog's data for a course already read: the course with its coupons. */
    suspend fun getEnrollDialogData(courseId: String, courseResponse: CourseResponse): VelviRaResponse =
        withContext(ioDispatcher) {
            VelviRaResponse(
                courseResponse = courseResponse,
                coupons = runCatching { CourseCouponFetchContinuation(this@VelviRaRepo, courseId)() }.getOrNull(),
                isEnrollmentOver = isEnrollmentOver(courseResponse)
            )
        }

    /** The course with the fields of [projection]; throws when it cannot be read. */
    suspend fun getCourseResponse(courseId: String, projection: String): CourseResponse =
        withContext(ioDispatcher) { service.getCourse(courseId, true, projection) }

    suspend fun getProductFlags(courseId: String): ProductFlagDetails? =
        withContext(ioDispatcher) { service.getProductFlags(courseId).data }

    /** Records that the course's curriculum (of [pdfType]) was downloaded. */
    suspend fun postDownloadCurriculumEvent(courseId: String, pdfType: String = "") =
        withContext(ioDispatcher) { analysisRepo.postDownloadCurriculumDownloadEvent(courseId, pdfType) }

    /**
     * The course card that heads a course's payment lists (the EMI options page): its title, logo,
     * start, and whether enrollment is over.
     */
    protected fun getCourseItem(courseResponse: CourseResponse): VelviRaInfo {
        val product = courseResponse.data.product
        return VelviRaInfo(
            courseId = product.id,
            title = product.titles,
            courseLogo = product.courseLogo.orEmpty(),
            startDate = product.classProperties.classType.classFrom,
            currTime = courseResponse.curTime.orEmpty(),
            enrollmentOver = isEnrollmentOver(courseResponse),
            lastEnrollmentDate = product.classProperties.classType.lastEnrollmentDate.orEmpty(),
            isSkillCourse = product.isSkillCourse
        )
    }

    private fun isEnrollmentOver(response: CourseResponse): Boolean {
        val now = AppUtils.parseServerTime(response.curTime) ?: return false
        val last = response.data.product.classProperties.classType.lastEnrollmentDate
            ?.let { AppUtils.parseServerTime(it) } ?: return false
        return now.after(last)
    }
}
