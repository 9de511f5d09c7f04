/*
 * Holds the state of a course-selling screen as LiveData. Each fetch launches a coroutine in
 * viewModelScope and posts Success or Error with data from VelviRaRepo or the EMI use-case chain.
 * Course data from getVelviRaResponse and getEnrollDialogData goes through postVelviRaResponse,
 * which caches it in sellingResponse, so getDiscountedCost and clearCouponCode always work on the
 * latest cached response. Progress, EMI, content-lock, intro-video and loading flags are plain
 * values that the screen sets. Every setter assigns .value directly, so callers must be on the
 * main thread.
 */
package app.velvira

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2 as CommonEvent2
import app.common.Event2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.product.ProductFlagDetails
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VelviRaRepo
import emi.usecase.GetAllEmisForStudentIdUseCase
import emi.usecase.GetAllEmisForStudentUseCase
import app.emi.EmiMandateRepository
import kotlinx.coroutines.launch

class VelviRaViewModel : ViewModel() {
    private val repository: VelviRaRepo = VelviRaRepo()

    /**
     * Built on first use, so the EMI repository and use cases are created only once
     * getStudentEmiValbeMexByCourseId runs.
     */
    private val apiService by lazy {
        GetAllEmisForStudentIdUseCase(
            getAllEmisForStudentUseCase = GetAllEmisForStudentUseCase(
                emiRepo = EmiMandateRepository()
            )
        )
    }

    private val enrollResult = MutableLiveData<RequestResult<Any>>()

    private val velviRaResult = MutableLiveData<RequestResult<Any>>()
    val velviRaResultLiveData: MutableLiveData<RequestResult<Any>>
        get() = velviRaResult

    private val downloadCurriculumResult = MutableLiveData<RequestResult<Any>>()
    val downloadCurriculumResultLiveData: MutableLiveData<RequestResult<Any>>
        get() = downloadCurriculumResult

    private var showDialog = MutableLiveData<Event2<Boolean>>()
    val showDialogLiveData: MutableLiveData<Event2<Boolean>>
        get() = showDialog

    fun updateShowDialog(show: Boolean) {
        showDialog.value = Event2(show)
    }

    private var progressVisible = MutableLiveData<Boolean>()
    val progressVisibleLiveData: MutableLiveData<Boolean>
        get() = progressVisible

    fun updateProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    private var emiEnabled = MutableLiveData<Boolean>()
    val emiEnabledLiveData: MutableLiveData<Boolean>
        get() = emiEnabled

    fun updateEmiEnabled(enabled: Boolean) {
        emiEnabled.value = enabled
    }

    var sellingResponse: VelviRaResponse? = null
        private set

    /**
     * The cache is written before the value is set, so an observer that reacts to Success already
     * finds the same response in sellingResponse.
     */
    private fun postVelviRaResponse(response: VelviRaResponse) {
        sellingResponse = response
        velviRaResult.value = RequestResult.Success(response)
    }


    fun postDownloadCurriculumEvent(courseId: String, pdfType: String = "") {
        viewModelScope.launch {
            try {
                // Loading is posted before the request starts. Any exception thrown by the
                // repository is turned into Error carrying that exception, so the coroutine does
                // not fail.
                downloadCurriculumResult.value = RequestResult.Loading("")
                val response = repository.postDownloadCurriculumEvent(courseId, pdfType)
                downloadCurriculumResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                downloadCurriculumResult.value = RequestResult.Error(e)
            }
        }
    }

    var selectedEmiIndex: Int? = null

    fun getVelviRaResponse(courseId: String, refresh: Boolean = false) {
        viewModelScope.launch {
            try {
                // Shares velviRaResult with getEnrollDialogData, so whichever request
                // finishes last decides what observers see.
                velviRaResult.value = RequestResult.Loading("")
                val response = repository.getVelviRaResponse(courseId, refresh)
                // A null response posts nothing, so observers stay on the Loading value set just
                // above and sellingResponse keeps its previous contents.
                response?.let { postVelviRaResponse(it) }
            } catch (e: Throwable) {
                velviRaResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getEnrollDialogData(courseId: String, courseResponse: CourseResponse) {
        viewModelScope.launch {
            try {
                velviRaResult.value = RequestResult.Loading("")
                val response = repository.getEnrollDialogData(courseId, courseResponse)
                // The repository result is passed straight on, so every successful call here
                // replaces the cached sellingResponse.
                postVelviRaResponse(response)
            } catch (e: Throwable) {
                velviRaResult.value = RequestResult.Error(e)
            }
        }
    }

    var emiList: List<Emi>? = null

    /** The product's cost before an applied coupon replaced it; null while no coupon is applied. */
    var originalCost: Int? = null

    /** The couponed cost of the cached product while a coupon is applied, else null. */
    fun getDiscountedCost(): Int? =
        if (originalCost != null) sellingResponse?.courseResponse?.data?.product?.cost else null

    /**
     * Starts as true, so content counts as unlocked until setContentUnlocked(false) is called.
     */
    private val contentUnlocked = MutableLiveData(true)
    val contentUnlockedLiveData: LiveData<Boolean> get() = contentUnlocked

    /** False while the course content is locked (e.g. an unpaid EMI). */
    fun setContentUnlocked(unlocked: Boolean) {
        contentUnlocked.value = unlocked
    }

    private val introVideo = MutableLiveData<String>()
    val introVideoLiveData: LiveData<String> get() = introVideo

    fun setIntroVideo(url: String) {
        introVideo.value = url
    }

    private val courseLoading = MutableLiveData<Pair<String, Boolean>>()
    val courseLoadingLiveData: LiveData<Pair<String, Boolean>> get() = courseLoading

    /** Whether the course with this id is being loaded. */
    fun setCourseLoading(courseId: String, loading: Boolean) {
        // The id travels with the flag so observers can tell which course the state belongs to.
        // Only the latest pair is kept.
        courseLoading.value = courseId to loading
    }
    fun clearCouponCode() {
        // Changes the cached response object in place without notifying any LiveData, so observers
        // see the cleared coupon only when they next read sellingResponse.
        sellingResponse?.courseResponse?.couponCode = null
    }

    private val installmentPaymentResult = MutableLiveData<CommonEvent2<InstallmentPaymentObject>>()
    val installmentPaymentResultLiveData: MutableLiveData<CommonEvent2<InstallmentPaymentObject>>
        get() = installmentPaymentResult

    fun onPayNextEmiClick(
        courseId: String,
        emiStatus: EmiStatus,
    ) {
        viewModelScope.launch {
            // Builds the payment request from the EMI status alone. cost is the amount still to
            // pay, while oldCost and originalCost both take totalCost. A missing product id, name
            // or payments list, or a missing Juspay flag, falls back to courseId, an empty value
            // or false. For example, totalCost 30000 with totalAmountToPay 10000 gives cost 10000
            // against oldCost 30000.
            val payload =
                InstallmentPaymentObject(
                    emiId = emiStatus.id,
                    emiPlanId = emiStatus.emiPlanId,
                    productId = emiStatus.productId ?: courseId,
                    productType = "Class",
                    productTitle = emiStatus.productName ?: "",
                    cost = emiStatus.totalAmountToPay,
                    oldCost = emiStatus.totalCost,
                    originalCost = emiStatus.totalCost,
                    productCategory = "selectCourse",
                    isSkillCourse = true,
                    allInstallments = emiStatus.payments ?: emptyList(),
                    courseId = courseId,
                    isJuspayTrans = emiStatus.isJuspayTrans ?: false,
                )

            installmentPaymentResult.value = CommonEvent2(payload)
        }
    }

    private val productFlagsResult = MutableLiveData<RequestResult<ProductFlagDetails>>()
    val productFlagsResultLiveData: MutableLiveData<RequestResult<ProductFlagDetails>>
        get() = productFlagsResult

    fun getProductFlags(courseId: String) {
        viewModelScope.launch {
            try {
                // No Loading state is posted for this request. A null response posts nothing, so
                // observers keep whatever result they last had.
                val response = repository.getProductFlags(courseId)
                response?.let {
                    productFlagsResult.value = RequestResult.Success(it)
                }
            } catch (e: Throwable) {
                productFlagsResult.value = RequestResult.Error(e)
            }
        }
    }

    private val mutableEmiStatus = MutableLiveData<EmiStatus?>(null)
    val emiStatus: LiveData<EmiStatus?> get() = mutableEmiStatus

    fun getStudentEmiValbeMexByCourseId(courseId: String) {
        viewModelScope.launch {
            try {
                // Only the first EMI in the list is published. A null or empty list, any
                // non-Success result and any exception all publish null, so observers should read
                // null as meaning there is no EMI status. For a null list, return@launch ends the
                // coroutine right after clearing the status.
                when (val result = apiService.fetchEmis(courseId)) {
                    is RequestResult.Success -> {
                        val emis =
                            result.data ?: kotlin.run {
                                mutableEmiStatus.value = null
                                return@launch
                            }
                        if (emis.isNotEmpty()) {
                            mutableEmiStatus.value =
                                emis[0]
                        } else {
                            mutableEmiStatus.value = null
                        }
                    }

                    else -> {
                        mutableEmiStatus.value = null
                    }
                }
            } catch (e: Exception) {
                mutableEmiStatus.value = null
                e.printStackTrace()
            }
        }
    }
}
