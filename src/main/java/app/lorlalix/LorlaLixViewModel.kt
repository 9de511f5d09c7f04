/*
 * Loads a goal's student reviews into a Compose state that screens observe, starting at Loading.
 * getInitialGoalReviews must succeed first, since it replaces the state with the first page.
 * loadMoreGoalReviews runs only from that Success state and appends further pages. Both call the
 * use case's fetchGoalReviews flow with an offset and a count, and pagination progress and failure
 * are kept as flags inside the screen state.
 */
package app.lorlalix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.common.ActionResult
import com.dornerio.tbapp.models.common.UIState
import com.dornerio.tbapp.models.tb_super.faculty.Review
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class LorlaLixViewModel(
    val useCase: GetGoalReviewsUseCase,
) : ViewModel() {

    private var _state = mutableStateOf<UIState<LorlaLixScreenState>>(UIState.Loading)
    val state: MutableState<UIState<LorlaLixScreenState>> = _state

    fun getInitialGoalReviews(goalId: String, limit: Int) {
        viewModelScope.launch {
            // Offset 0 fetches from the start; non-Success results leave the state unchanged, and
            // exceptions from the flow are printed and swallowed.
            useCase.fetchGoalReviews(goalId, 0, limit).catch { it.printStackTrace() }.collect { data ->
                if (data is ActionResult.Success<GoalReviews>) {
                    _state.value =
                        UIState.Success(
                            LorlaLixScreenState(
                                studentReviews = data.data.studentReviews,
                                initialLoad = true
                            )
                        )
                }
            }
        }
    }

    fun loadMoreGoalReviews(goalId: String) {
        viewModelScope.launch {
            val uiState = _state.value
            if (uiState !is UIState.Success) return@launch
            // Together with the flag set below before fetching, this stops a second call from
            // starting an overlapping page load.
            if (uiState.data?.isPaginating == true) return@launch
            _state.value = UIState.Success(
                uiState.data.copy(
                    isPaginating = true,
                    paginationFailed = false,
                    initialLoad = false
                )
            )
            // Next page starts after the reviews already loaded
            val offset = uiState.data?.studentReviews?.reviews?.size ?: 0
            // With 10 reviews loaded, offset is 10 and three more are requested, so a full page
            // grows the list to 13.
            useCase.fetchGoalReviews(goalId, offset, 3).collect { result ->
                if (result is ActionResult.Success<GoalReviews>) {
                    val model = result.data.studentReviews
                    val newReviews: List<Review> = model.reviews ?: arrayListOf()

                    // Built from the snapshot taken before the fetch, so the copy below also
                    // clears isPaginating.
                    val newList = uiState.data?.studentReviews?.reviews?.toMutableList() ?: mutableListOf()
                    newList.addAll(newReviews)
                    _state.value = UIState.Success(
                        uiState.data.copy(
                            studentReviews = model.copy(
                                reviews = newList
                            ),
                            isPaginating = false,
                            paginationFailed = false,
                            initialLoad = false
                        )
                    )
                } else {
                    // A non-Success result keeps the loaded reviews and only flags the failure, so
                    // a later call retries from the same offset.
                    _state.value = UIState.Success(
                        uiState.data.copy(
                            isPaginating = false,
                            paginationFailed = true,
                            initialLoad = false
                        )
                    )
                }
            }
        }
    }

    companion object
}
