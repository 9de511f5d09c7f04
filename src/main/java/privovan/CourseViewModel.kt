/*
 * Loads an exam's preparation list through PreparationRepo and publishes it as RequestResult
 * states on a LiveData, keeping its own mutable copy of the items. refreshItemsOfType edits that
 * copy in place, splicing a section's full list over its view-all entry, and republishes it, so it
 * only has something to edit after a non-empty load.
 */
package privovan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class CourseViewModel : ViewModel() {

    private val resultLiveData = MutableLiveData<RequestResult<List<Any>?>>()
    val repo = PreparationRepo()
    /**
     * Null until the first non-empty load; an empty or failed load leaves the previous list here.
     */
    private var items : MutableList<Any>? = null

    fun getResultLiveData(): LiveData<RequestResult<List<Any>?>> {
        return resultLiveData
    }

    fun loadPreparationList(examId: String) {
        resultLiveData.value = RequestResult.Loading(null)
        viewModelScope.launch {
            resultLiveData.value = try {
                val result = repo.getPreparationList(examId)
                if (result.isNotEmpty()){
                    items = result.toMutableList()
                    RequestResult.Success(result)
                }else{
                    RequestResult.Error(Exception("No data"))
                }
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    // Replaces the view-all entry of the given type with all items of that section.
    fun refreshItemsOfType(type: Int) {
        val viewAllIndex = items?.indexOfFirst { it is ViewAllModel && it.type == type }
        val changedItems = if(type == 0){
            repo.getVideoItems()
        }else{
            repo.getArticleItems()
        }
        if(viewAllIndex == -1){
            return
        }
        // Example: with a view-all at index 3 and section items [x, y, z], x replaces index 3 and
        // y and z are inserted at 4 and 5, pushing later entries down.
        changedItems?.forEachIndexed { index, any ->
            if(index == 0){
                items?.set(viewAllIndex!!, any)
            }else{
                items?.add(viewAllIndex!! + index, any)
            }
        }
        resultLiveData.value = RequestResult.Success(items)
    }
}
