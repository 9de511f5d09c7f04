/*
 * Drives the program-card screen: loadNewProgramCourses launches a coroutine in viewModelScope
 * that first publishes a loading state, then asks TellaDorRepo for cards and publishes them. The
 * UI observes uiState, a read-only StateFlow view of the mutable flow.
 */
package app.tellador

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TellaDorViewModel : ViewModel() {
    private var repo = TellaDorRepo()

    private val mutableState = MutableStateFlow(SelectTellaDorUiState())
    val uiState: StateFlow<SelectTellaDorUiState> = mutableState

    fun loadNewProgramCourses() {
        viewModelScope.launch {
            // Replaces the whole state, so any earlier list is dropped during loading and the
            // background flag resets to false.
            mutableState.value = SelectTellaDorUiState(
                loading = true
            )

            try {
                val newProgramCardList: NewProgramCardList =
                    repo.fetchNewProgramSkillCourses()

                // changeBackgroundColor is taken from the flag set on the list itself.
                mutableState.value = SelectTellaDorUiState(
                    list = newProgramCardList,
                    loading = false,
                    changeBackgroundColor = newProgramCardList.changeBackgroundColor
                )
            } catch (e: Exception) {
                // failures are ignored and the loading state is left as is
            }
        }
    }
}
