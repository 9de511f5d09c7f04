package app.doubts.allDoubts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.student.repo.StudentCreditsRepository
import com.dornerio.tbapp.models.students.CreditData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class AllDoubtsViewModel(
		val studentCreditsRepository: StudentCreditsRepository
) : ViewModel() {
	val creditsLoading = MutableLiveData<Boolean>()
	val postingDoubt = MutableLiveData<Boolean>()
	val postingFlag = MutableLiveData<Boolean>()
	val fetchingState = MutableLiveData<Boolean>()
	var creditsResult = MutableLiveData<Event2<CreditData?>>()
	var postResult = MutableLiveData<Event2<RequestResult<Any>>>()
	private val scrolling = MutableLiveData<Boolean>()
	private val loadMore = MutableLiveData<Boolean>()
	private val refresh = MutableLiveData<Boolean>()

	/** Whether the user is dragging a doubts list of the screen. */
	fun getScrollingLiveData(): MutableLiveData<Boolean> = scrolling

	/** Set when a doubts list scrolled to where it asks for its next page. */
	fun getLoadMoreLiveData(): MutableLiveData<Boolean> = loadMore

	/** Set when a doubts list is pulled to refresh. */
	fun getRefreshLiveData(): MutableLiveData<Boolean> = refresh

	fun getStudentsCredit() {
		viewModelScope.launch {
			try {
				// The cast is unchecked at runtime for the generic type, so a differently typed
				// response only fails later when data is read; any exception here is printed and
				// no value is posted.
				val creditsResponse = studentCreditsRepository.getStudentsCredit() as BaseResponse<CreditData>
				// On an unsuccessful response nothing is posted, so observers never hear about the
				// failure.
				if (creditsResponse.success) {
					creditsResult.value = Event2(creditsResponse.data)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}
	}

	fun postStudentsCredit() {
		viewModelScope.launch {
			try {

				// A response of another type throws ClassCastException, which the catch below
				// reports as an error result.
				val creditsResponse = studentCreditsRepository.postStudentsCredit(creditType = "doubts") as EmptyResponse

				// The refreshed credits are pushed to creditsResult through getStudentsCredit.
				if (creditsResponse.success) {
					postResult.value = Event2(RequestResult.Success(creditsResponse))
					// Refresh the credits after a successful post
					getStudentsCredit()
				} else {
					postResult.value = Event2(RequestResult.Error(Throwable("Something went wrong!")))
				}
			} catch (e: Exception) {
				postResult.value = Event2(RequestResult.Error(e))
			}
		}
	}
}
