/*
 * Fetches a course from ProductsRepo and exposes it, and the checkout actions on it, as LiveData.
 * getCourseDetails posts Loading, then Success or Error, into resultLiveData. The course inside a
 * Success is the shared state that getCurrentCourse reads back for the other methods. applyCoupon,
 * refreshCourse and publishPremiumProduct therefore act only after a course has loaded; before
 * that they see null.
 */
package daltano

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.launch

class CourseDetailsCheckoutViewModel(val productRepo: ProductsRepo): ViewModel() {
    val resultLiveData = MutableLiveData<RequestResult<Any?>>()
    val courseLiveData = MutableLiveData<CourseResponse>()
    val productLiveData = MutableLiveData<Product?>()
    val productIdLiveData = MutableLiveData<String?>()

    private fun postError(e: Exception) {
        resultLiveData.value = RequestResult.Error(e)
    }

    private fun postSuccess(response: CourseResponse) {
        resultLiveData.value = RequestResult.Success(response)
    }

    fun applyCoupon(couponCode: String?) {
        val response = getCurrentCourse()
        // The coupon is written onto the same object held in resultLiveData, so later reads of the
        // current course carry it too; with no course loaded, courseLiveData receives null.
        response?.couponCode = couponCode
        courseLiveData.value = response
    }

    fun getCourseDetails(courseID: String) {
        resultLiveData.value = RequestResult. Loading(Any())
        viewModelScope.launch {
            try {
                // viewModelScope resumes on the main thread, so postSuccess and postError can set
                // value directly.
                val response = productRepo.getProductDetails(courseID) as CourseResponse
                postSuccess(response)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    fun refreshCourse() {
        if (getCurrentCourse() != null) {
            // Re-posting the same course makes resultLiveData observers run again.
            resultLiveData.value = RequestResult.Success(getCurrentCourse())
        }
    }

    fun getCurrentCourse(): CourseResponse? {
        return if (resultLiveData.value is RequestResult.Success<*>) {
            (resultLiveData.value as RequestResult.Success<Any?>).data as CourseResponse
        } else {
            null
        }
    }

    fun publishPremiumProduct() {
        val response = getCurrentCourse()
        // A premium product publishes only its id to productIdLiveData; a non-premium or missing
        // product goes to productLiveData.
        if (response?.data?.product?.premium == true)
            productIdLiveData.value = response.data?.product?.id
        else
            productLiveData.value = response?.data?.product
    }
}
