/*
 * Holds the state of one educator's page and runs its network actions. getIndividualEducator sets
 * a loading state, then replaces it with each result from the loading flow. The follow, course
 * paging and event calls each launch in viewModelScope, and follow and paging edit that same state
 * with copy. Component clicks are published through a separate LiveData.
 */
package app.educator.individual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.usecases.PostEntityEventUseCase
import app.educator.state.IndividualEducatorPageUiState
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.EducatorFollowStatusUseCase
import educator.usecases.GetEducatorCoursesUseCase
import educator.usecases.GetIndividualEducatorUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import obredex.model.EducatorCourses

class IndividualEducatorViewModel(
	val getIndividualEducatorUseCase: GetIndividualEducatorUseCase,
	val getEducatorCoursesUseCase: GetEducatorCoursesUseCase,
	val educatorFollowUseCase: EducatorFollowStatusUseCase,
	val postEntityEventUseCase: PostEntityEventUseCase
):ViewModel(){

	/**
	 * Only this class writes the state; uiStateFlow gives observers a read-only view of it.
	 */
	private val uiState = MutableStateFlow(IndividualEducatorPageUiState())
	val uiStateFlow : StateFlow<IndividualEducatorPageUiState> = uiState
	private var educatorId = ""

	fun followEducator(isFollowed : Boolean, educatorId: String){
		viewModelScope.launch{
			try{
				educatorFollowUseCase.isEducatorFollowed(isFollowed, educatorId)
				// The follow flag changes only after the use case returns without throwing. If
				// facultyBio is null, it stays null.
				uiState.update{it.copy(
					facultyBio = uiState.value.facultyBio?.copy(
						isFollowing = isFollowed
					)
				)}
			}catch(ex : Exception){
				// a failed follow request leaves the state unchanged
			}
		}
	}

	fun getIndividualEducator(educatorId : String, goalId: String){
		this.educatorId = educatorId
		// Replacing the whole state clears any earlier courses and error before the new load
		// starts.
		uiState.value = IndividualEducatorPageUiState(showLoading = true)
		viewModelScope.launch {
			getIndividualEducatorUseCase.loadScreen(educatorId,goalId).flowOn(Dispatchers.IO).collect {result->
				when(result){
					is RequestResult.Success->{
						// The success payload is cast and replaces the state as a whole, not field
						// by field.
						uiState.value =result.data as IndividualEducatorPageUiState
					}

					is RequestResult.Error->{
						// An error keeps the current fields and only sets the message.
						uiState.value = uiState.value.copy(error=result.throwable.message)
					}

					else->{

					}
				}
			}
		}

	}

	fun viewMoreCourses(id : String, goalId : String, limit : Int){
		viewModelScope.launch {
			// the JSON argument selects which course fields the server returns
			val result = getEducatorCoursesUseCase.getEducatorCourses(id, goalId, limit.toString(), 4.toString(),"{\n" +
					"  \"classes\": {\n" +
					"    \"coachingName\": 1,\n" +
					"    \"_id\": 1,\n" +
					"    \"titles\": 1,\n" +
					"    \"courseLogo\": 1,\n" +
					"    \"classInfo\": {\n" +
					"      \"classFeature\": {\n" +
					"        \"features\": {\n" +
					"          \"type\": 1,\n" +
					"          \"count\": 1\n" +
					"        }\n" +
					"      }\n" +
					"    },\n" +
					"    \"classProperties\":{\n" +
					"      \"courseBadge\":1,\n" +
					"      \"courseCardBadgeDetails\":1,\n" +
					"      \"languagesTags\":{\n" +
					"        \"title\":1\n" +
					"      }\n" +
					"    }\n" +
					"  }\n" +
					"}")
			if (result != null) {
				// If no courses were loaded yet, this list is null and a successful page changes
				// nothing.
				val updatedList = uiState.value.educatorCourses?.courses?.toMutableList()
				updatedList?.addAll(result)
				updatedList?.let {
					// The list is capped at limit + 3. For example, with limit 6, 5 existing
					// courses and 6 new ones, the 11 courses are cut to 9 and hasMore is true.
					val courseList = updatedList.take(limit.plus(3))
					uiState.update {currentState->
						currentState.copy(
							educatorCourses = EducatorCourses(
								courses = courseList,
								hasMore = updatedList.size > limit.plus(3)
							)
						)
					}
				}
			} else {
				// A null result ends paging but keeps the courses already shown.
				uiState.update {
					it.copy(
						educatorCourses = it.educatorCourses?.copy(
							hasMore = false
						)
					)
				}
			}
		}
	}


	private val componentClickedData = MutableLiveData<ComponentClickedData?>()
	val componentClicked: LiveData<ComponentClickedData?>
		get() = componentClickedData

	fun postComponentClicked(componentClickedData: ComponentClickedData) {

		// LiveData.setValue must be called on the main thread.
		this.componentClickedData.value = componentClickedData
	}
	/**
	 * The repository is created on first use, which is the first postJoinGoalLead call.
	 */
	val feature by lazy {
		SuperCommonRepo()
	}

	fun postEntityClickEvent(educatorId: String){
		viewModelScope.launch {
			postEntityEventUseCase.execute("educator",educatorId)
		}
	}
	fun postJoinGoalLead(goalId : String, facultyId : String,action: String) {
		viewModelScope.launch {
			try {
				// Failures are printed and otherwise ignored, so the caller gets no signal.
				feature.postJoinGoalLead(goalId, "educator", facultyId, action)
			} catch (exception: Exception) {
				exception.printStackTrace()
			}
		}

	}




}
