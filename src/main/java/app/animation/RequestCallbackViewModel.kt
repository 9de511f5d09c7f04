package app.animation

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.QuadValueHolder
import analyticsevents.RequestCallbackEvent
import app.analytics.events.ZaltetiaCallbackRequestedEvent
import app.extensions.SingleLiveEvent
import app.goal.ReqCallBackDataModel
import app.goal.state.AppPrefs
import app.newsletter.ui.BottomSheetData
import app.newsletter.ui.NewsletterTag
import app.reqcallback.ReqCallBackStateCache
import app.repo.componentviewed.ComponentViewedRepo
import app.callback.state.RequestCallbackUiState
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.ObreDexLandingRepo
import app.usecase.PostComponentViewedUseCase
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes
import com.dornerio.tbapp.models.misc.SharedPrefSuperRequestCallbackPopupShownData
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRequestCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RequestCallbackViewModel(
    private val obreDexLandingRepo: ObreDexLandingRepo, private val alnoLiaPageRepo: AlnoLiaPageRepo
) : ViewModel(),NewsletterTag {

    val validMobileNumberLiveData = MutableLiveData<String>()
    val mobileNumberErrorLiveData = MutableLiveData<String>()
    val mobileNumberUpdatedLiveData = MutableLiveData<String>()
    val errorMessageLiveData = MutableLiveData<String>()

    private val uiStateFlow = MutableStateFlow(RequestCallbackUiState())

    val uiStateReadOnlyFlow: StateFlow<RequestCallbackUiState> = uiStateFlow
    private var mobileNumber: String = obreDexLandingRepo.getUserMobile()
    private val productId: String = obreDexLandingRepo.getDisplayName()

    private val animationFlag = MutableStateFlow(value = false)
    val animationReadOnlyFlow: StateFlow<Boolean> = animationFlag
    val goalInfoLiveData: MutableLiveData<ReqCallBackDataModel> = MutableLiveData()
    val showRequestCallbackEvent = SingleLiveEvent<Boolean>()
    private val popupRepository = PostComponentViewedUseCase(ComponentViewedRepo())

    val currPdfListLiveData = MutableLiveData<List<CurrPdf>?>()
    val popupShownLiveData = MutableLiveData(false)
    val brochureDataLiveData = MutableLiveData<BottomSheetData>()

    /**
     * Updates the popup shown count for a given goal ID.
     * If the goal ID exists, the count is incremented. Otherwise, a new entry is added with a count of 1.
     */
    private fun updatePopupShownCount(goalId: String?) {
        // Ensure goal ID is valid and not empty
        if (goalId != null && !TextUtils.isEmpty(goalId)) {
            val popupShownDataList = AppPrefs.getSuperRequestCallbackPopupShownData()
            var goalIdFound = false

            // Iterate through the list to find the goal ID and increment count
            if (popupShownDataList != null && popupShownDataList.isNotEmpty()) {
                // Every matching entry is incremented, and prefs are rewritten once per match, so
                // duplicate goal IDs in the list each gain one.
                for (popupShownData in popupShownDataList) {
                    if (popupShownData.goalId == goalId) {
                        popupShownData.popupShownCount = popupShownData.popupShownCount + 1
                        AppPrefs.setSuperRequestCallbackPopupShownData(popupShownDataList) // Update preferences
                        goalIdFound = true
                    }
                }
            }

            // If goal ID was not found, add a new entry with a count of 1
            if (!goalIdFound) {
                // With no list stored yet, prefs give an empty list, so the goal's first entry is
                // added and saved here.
                popupShownDataList?.add(
                    SharedPrefSuperRequestCallbackPopupShownData(goalId, 1)
                )
                AppPrefs.setSuperRequestCallbackPopupShownData(popupShownDataList)
            }
        }
    }


    private val requestCallbackEvent = MutableLiveData<GoalRequestCallback?>()

    /** The goal whose "request a callback" popup a goal page should show; the page clears it once shown. */
    fun getRequestCallbackEvent(): MutableLiveData<GoalRequestCallback?> = requestCallbackEvent

    /**
     * The end of a goal page's list was reached: the callback popup of the goal whose info is
     * loaded is asked for. Nothing happens before the goal info is known.
     */
    fun onListEndReached() {
        goalInfoLiveData.value?.goalId?.let { requestCallbackEvent.value = GoalRequestCallback(it) }
    }

    /**
     * Triggers the request callback flow by setting the LiveData.
     */
    fun showRequestCallback() {
        // SingleLiveEvent delivers this once, so a later observer does not replay it.
        showRequestCallbackEvent.value = true
    }

    /**
     * Removes the first two digits (country code) if the mobile number is exactly 12 digits long.
     * Updates the UI state with the updated mobile number.
     */
    fun removeCountryCode() {
        // A 12-digit number is treated as a two-digit prefix plus 10 digits, e.g. "919876543210"
        // becomes "9876543210". Any other length, including a number already cut to 10, only posts
        // the error and leaves mobileNumber unchanged. So calling this twice reports an error the
        // second time.
        if (mobileNumber.length == 12) {
            mobileNumber = mobileNumber.substring(2) // Remove first two digits
            uiStateFlow.update {
                // The lambda ignores its argument and reads uiStateFlow.value, so a concurrent
                // update could be overwritten. The same pattern appears in every update call here.
                uiStateFlow.value.copy(mobileNum = mobileNumber)
            }
            mobileNumberUpdatedLiveData.value = mobileNumber // Notify observers
        } else {
            errorMessageLiveData.value = "Invalid Number" // Set error message
        }
    }

    /**
     * Validates the provided mobile number or defaults to stored mobile number if empty.
     * - If empty, checks if the stored mobile number is valid (10 digits).
     * - Otherwise, validates the provided mobile number.
     */
    fun validateMobileNumber(validateMobileNumber: String) {
        if (validateMobileNumber.isEmpty()) {
            // An empty input falls back to the stored number, which clearNumber-style calls may
            // have set to "", giving the error path. Only the length is checked, not whether the
            // characters are digits.
            if (mobileNumber.length == 10) validMobileNumberLiveData.value =
                mobileNumber // Use existing
            else mobileNumberErrorLiveData.value = "Invalid Mobile Number"
        } else {
            if (validateMobileNumber.length == 10) validMobileNumberLiveData.value =
                validateMobileNumber
            else mobileNumberErrorLiveData.value = "Invalid Mobile Number"
        }
    }

    /**
     * Updates the mobile number in the UI state.
     */
    fun updateMobileNumber(mobileNumber: String) {
        uiStateFlow.update { uiStateFlow.value.copy(mobileNum = mobileNumber) }
    }

    fun setCurrPdfList(list: List<CurrPdf>) {
        currPdfListLiveData.value = list
    }

    fun setBrochureData(data: BottomSheetData) {
        brochureDataLiveData.value = data
    }

    fun trackRequestCallbackClick(
        eName: String,
        goalTitle: String,
        goalId: String,
        productId: String,
        productName: String,
        instanceFrom: String,
        context: Context
    ) {
        AnalyticsTracker.track(
            RequestCallbackEvent(
                RequestCallbackEventAttributes(
                    goalId, goalTitle, "Android", instanceFrom, "onPageComponent", "GoalSubs", productId, productName
                ), eName
            ), context
        )

        val holder = QuadValueHolder().apply {
            firstValue = goalId
            secondValue = goalTitle
            thirdValue = instanceFrom
            fourthValue = "OnPageComponent"
        }

        AnalyticsTracker.track(ZaltetiaCallbackRequestedEvent(holder), context)
    }


    /**
     * Sends a request to download the curriculum via the repository.
     * @param productType The type of the product.
     * @param productId The product ID.
     * @param goalId The goal ID for which the curriculum is requested.
     */
    fun postDownloadCurriculum(productType: String, productId: String, goalId: String) {
        viewModelScope.launch {
            try {
                obreDexLandingRepo.postDownloadCurriculum(
                    goalId,
                    productId,
                    productType,
                )
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Sends a request for a call-back by posting the mobile number.
     */
    fun postGoalId(
        goalId: String,
        mobileNum: String?,
        pageInfoId: String,
        component: String,
        pageInfoType: String
    ) {
        // A null or non-10-digit number sends nothing and posts no error. The caller must validate
        // first, e.g. through validateMobileNumber.
        if (mobileNum?.length == 10) {
            viewModelScope.launch {
                try {
                    obreDexLandingRepo.postRequestACallBack(
                        goalId,
                        mobileNum,
                        pageInfoId,
                        component,
                        pageInfoType,
                    )
                    // The booked state is cached per goal inside the same update, so
                    // handleRequestCallback and isGoalActive see it for this goal even after the
                    // ViewModel is recreated, as long as the cache lives.
                    uiStateFlow.update {
                        val newState = uiStateFlow.value.copy(
                            bookARequest = false,
                            requestBooked = true,
                            mobileNum = mobileNum
                        )
                        ReqCallBackStateCache.putUiState(goalId, newState)
                        newState
                    }
                } catch (e: Exception) {
                    e.printStackTrace() // Log exception
                }
            }
        }
    }

    /**
     * Sends a request to track when a popup is seen.
     * @param screen The screen where the popup was displayed.
     * @param popupType The type of the popup.
     * @param goalId The goal ID the popup belongs to.
     */
    fun postPopupSeenApiCall(
        screen: String,
        popupType: String,
        goalId: String,
    ) {
        viewModelScope.launch {
            // No try/catch is used here, so an exception from the use case propagates in
            // viewModelScope.
            popupRepository.invoke(
                screen,
                goalId,
                popupType,
            )
        }
    }

    /**
     * Posts success data related to a goal and email.
     * @param goalId The goal ID associated with the success action.
     * @param emailId The email associated with the goal.
     */
    fun postSucessData(goalId: String, emailId: String) {
        viewModelScope.launch {
            try {
                val response = obreDexLandingRepo.postLead(goalId, emailId)

                // If the request is successful, update the UI state
                if (response.success == true) {
                    popupShownLiveData.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace() // Log exception
            }
        }
    }

    /**
     * Used to mark for specific goal popup has been show and also update the popup shown count for specific goal
     */
    fun markPopupShown(goalId: String?) {
        // Update goal visibility cache
        if (goalId != null) {
            // The cached map is changed in place and then set again, so holders of the same map
            // instance see the new entry even before the set call.
            val currentMap: HashMap<String, Boolean>? =
                ReqCallBackStateCache.getGoalVisibilityMap()
            if (currentMap == null) {
                val newMap = HashMap<String, Boolean>()
                newMap[goalId] = true
                ReqCallBackStateCache.setGoalVisibilityMap(newMap)
            } else {
                currentMap[goalId] = true
                ReqCallBackStateCache.setGoalVisibilityMap(currentMap)
            }
        }

        // Update popup shown count
        updatePopupShownCount(goalId)
    }

    /**
     * Returns false if the goal's popup was already marked as shown in the cache
     * or has been shown 3 times, else returns true.
     */
    fun shouldShowPopup(goalId: String): Boolean {
        // Check if popup already shown for the goal
        val goalVisibility = ReqCallBackStateCache.getGoalVisibilityMap()
        // Any key counts, whatever its Boolean value, because markPopupShown only ever stores
        // true. A goal marked once in this cache is blocked no matter what the prefs count says.
        if (goalVisibility != null && goalVisibility.containsKey(goalId)) return false

        // Check stored popup shown data
        val popupShownDataList = AppPrefs.getSuperRequestCallbackPopupShownData()
        if (popupShownDataList != null && popupShownDataList.isNotEmpty()) {
            for (popupShownData in popupShownDataList) {
                if (popupShownData.goalId == goalId) {
                    // The first entry for the goal decides; the popup is shown fewer than 3 times
                    return popupShownData.popupShownCount < 3
                }
            }
        }

        return true
    }

    /**
     * Shows the Download Brochure screen with updated UI state.
     */
    fun showDownloadBrochure(mobileNumber: String?) {
        viewModelScope.launch {
            uiStateFlow.update {
                uiStateFlow.value.copy(
                    bookARequest = false,
                    requestBooked = false,
                    showBrochure = true,
                    mobileNum = mobileNumber,
                    studentName = productId
                )
            }
        }
    }

    fun animateReqCallback() {
        viewModelScope.launch {
            // Once set, the flag is never set back to false in this class.
            animationFlag.update { true }
        }
    }

    fun handleRequestCallback(goalId: String) {
        // Retrieve the current UI state from the cache
        val currentState = ReqCallBackStateCache.getUiState(goalId)

        // Check if the current state exists and if the request has already been booked
        if (currentState != null && currentState.requestBooked) {
            // Reaching here means a booking was made earlier, so the brochure step is shown with
            // the number stored at booking time, not the current mobileNumber.
            showDownloadBrochure(ReqCallBackStateCache.getUiState(goalId)?.mobileNum)
        } else {
            // With no booked state, this trims the country code from the stored number. Any number
            // not 12 digits long posts "Invalid Number".
            removeCountryCode()
        }
    }

    /**
     * Fills the request-callback card for a goal: a call already booked for it (cached) opens the
     * brochure step with the number it was booked for; otherwise the booking step shows the
     * student's name and stored number, without a 12-digit number's country code.
     */
    fun fetchStudentDetails(goalId: String) {
        val cachedState = ReqCallBackStateCache.getUiState(goalId)
        if (cachedState != null && cachedState.requestBooked) {
            showDownloadBrochure(cachedState.mobileNum)
        } else {
            val number = if (mobileNumber.length == 12) mobileNumber.substring(2) else mobileNumber
            uiStateFlow.update { it.copy(mobileNum = number, studentName = productId) }
        }
    }

    fun clearMobileNumber() {
        // After this, validateMobileNumber("") reports an error and removeCountryCode reports
        // "Invalid Number" until a new number is supplied.
        mobileNumber = ""
    }

    fun getGoalInfo(goalId: String) {
        viewModelScope.launch {
            try {
                val response = alnoLiaPageRepo.fetchGoal(goalId, buildGoalQuery())
                val goalData = response.data.goal
                val title = goalData.goalProperties?.title.orEmpty()
                val brochurePdf = goalData.currPdf?.toList()
                val icon = goalData.goalProperties?.icon
                // This shadows the parameter, and the model receives the ID returned by the
                // server.
                val goalId = goalData.goalId

                // Update LiveData
                goalInfoLiveData.value =
                    ReqCallBackDataModel(
                        goalName = title, pdfUrl = brochurePdf, icon = icon, goalId = goalId
                    )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getNewsLetterSubscribed(goalId: String) {
        viewModelScope.launch {
            try {
                val response = obreDexLandingRepo.isNewsLetterEnrolled(goalId)
                // popupShownLiveData is only ever set to true here and in postSucessData, never
                // reset. Also, null or empty newsletter lists leave it unchanged.
                response.data.newsletters?.let { newsletters ->
                    if (newsletters.isNotEmpty()) {
                        popupShownLiveData.value = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun isGoalActive(goalId: String): Boolean {
        val currentState = ReqCallBackStateCache.getUiState(goalId)
        return currentState?.requestBooked == true
    }


    /**
     * The projection asks only for the ID, PDFs and title/icon properties, and getGoalInfo reads
     * no other goal fields.
     */
    private fun buildGoalQuery(): String {
        return """
        { "goal": { "_id": 1,"currPdf":1,"brochurePdf":1, "properties": { "title": 1, "icon": 1 } } }
    """.trimIndent()
    }
}
