/*
 * Loads a custom group's content for a given group id and exposes the loading state and the
 * group's title as LiveData. loadCustomGroup stores the id so reloadCustomGroup can repeat the
 * same request later. Each request posts Loading, then either Success with the content or Error.
 */
package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CustomGroupRepo
import kotlinx.coroutines.launch

class CustomGroupViewModel : ViewModel() {
    private var groupId: String = ""
    private val customGroupRepo: CustomGroupRepo = CustomGroupRepo()
    val responseResult = MutableLiveData<RequestResult<Any>>()
    val groupIdResult = MutableLiveData<String>()

    fun loadCustomGroup(customGroupGroupId: String) {
        groupId = customGroupGroupId
        getCustomGroupResponse(groupId)
    }

    fun getCustomGroupTitle(): String {
        return customGroupRepo.getTitle()
    }

    fun reloadCustomGroup() {
        getCustomGroupResponse(groupId)
    }

    private fun getCustomGroupResponse(groupId: String) {
        viewModelScope.launch {
            try {
                responseResult.value = RequestResult.Loading("")
                val response = customGroupRepo.getCustomGroupContent(groupId)
                // The title is read from the repo only after the content call returns, and it is
                // published before Success. If the call fails, groupIdResult keeps its previous
                // value.
                groupIdResult.value = getCustomGroupTitle()
                responseResult.value = RequestResult.Success(response)
            } catch (ex: Exception) {
                responseResult.value = RequestResult.Error(ex)
            }
        }
    }
}
