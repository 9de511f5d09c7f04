/*
 * Loads a course and sends enrollment or re-enrollment requests through CourseRepo, running each
 * call on the io scheduler and delivering results on the main thread. A successful course load is
 * stored in the getCourse channel, and getEnrollCourseBody reads it back, so getCourse must
 * succeed before postEnrollCourse is called. Enrollment and re-enrollment outcomes share
 * postEnrollCourse, which may hold a response, a Throwable or a Boolean.
 */
package com.dornerio.tbapp.android.modulelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mapping.EventChannel
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.enroll.CourseEnrollBody
import com.dornerio.tbapp.models.course.enroll.CourseEnrollResponse
import com.dornerio.tbapp.repo.repositories.CourseRepo
import io.reactivex.schedulers.Schedulers
import android.content.res.Resources
import io.reactivex.android.schedulers.AndroidSchedulers

class ModuleListViewModel : ViewModel(){
    var startFreeCourseEnrollment: EventChannel<Boolean> = EventChannel()
    var enrollCourse: EventChannel<Boolean> = EventChannel()
    var showValneTroDialog: EventChannel<Boolean> = EventChannel()
    var startPayment: EventChannel<Boolean> = EventChannel()

    var goalId = ""
    var goalTitle = ""
    var getCourse: EventChannel<Any> = EventChannel()
    var postEnrollCourse: MutableLiveData<Any> = MutableLiveData()

    var showSuperPaymentBottomSheetMLD = MutableLiveData(false)

    private fun onEnrollCourseError(e: Throwable) {
        postEnrollCourse.value = e
    }

    private fun onEnrollCourseNext(courseEnrollResponse: CourseEnrollResponse) {
        // An unsuccessful response posts nothing, so observers see no change.
        if (courseEnrollResponse.success){
            postEnrollCourse.value = courseEnrollResponse
        }
    }

    private fun onGetCourseError(e: Throwable) {
        getCourse.value = e
    }

    private fun onGetCourseNext(courseResponse: Any) {
        // Any other emitted type is dropped without posting.
        if (courseResponse is CourseResponse)
            getCourse.value = courseResponse
    }

    fun getCourse(courseId: String, resources: Resources) {
        // If the repo returns null, the safe calls skip the whole chain and nothing is posted;
        // retry(3) resubscribes up to three times before an error reaches onGetCourseError.
        CourseRepo(resources).getCourseWithPasses(courseId, "")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.retry(3)
                ?.subscribe({ onGetCourseNext(it) }, { onGetCourseError(it) }, {})
    }

    fun getEnrollCourseBody(): CourseEnrollBody {
        // Throws if getCourse holds an error or no value yet.
        val getCourseResponse = getCourse.value as CourseResponse
        val courseEnrollBody = CourseEnrollBody()
        // For quantity 30 with 30 purchased, the first branch asks for a new batch; with 12
        // purchased, it asks to enroll.
        val quantity = getCourseResponse.data.product.quantity
        val purchasedQuantity = getCourseResponse.data.product.numPurchased
        // A quantity of -1 never asks for a new batch; otherwise a full batch does
        when {
            (quantity == null || quantity != -1) && (quantity <= purchasedQuantity) -> {
                courseEnrollBody.newBatchRequest = true
                courseEnrollBody.enrollRequest = false
            }
            else -> {
                courseEnrollBody.newBatchRequest = false
                courseEnrollBody.enrollRequest = true
            }
        }
        return courseEnrollBody
    }

    fun postEnrollCourse(courseId: String, resources: Resources) {
        // The body is built before the request starts, from the stored course response.
        CourseRepo(resources).enrollCourse(courseId, getEnrollCourseBody())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.retry(3)
                ?.subscribe({ onEnrollCourseNext(it) }, { onEnrollCourseError(it) })
    }

    fun postReenrollCourse(courseId: String, resources: Resources) {
        // There is no retry here: the first failure posts false, and any success posts true
        // whatever the response holds.
        CourseRepo(resources).reenrollCourse(courseId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    postEnrollCourse.value = true
                }, {
                    postEnrollCourse.value = false
                })
    }

    fun showSuperPaymentBottomSheet(){
        // Only ever sets true; nothing in this class resets it to false.
        showSuperPaymentBottomSheetMLD.value = true
    }
}
