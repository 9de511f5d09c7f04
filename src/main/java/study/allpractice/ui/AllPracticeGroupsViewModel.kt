/*
 * Backs the all-practice groups screen and is also the DrariRoListener its rows call.
 * fetchAllPracticeGroups posts Loading and then Success or Error to groupsResult. Row clicks set
 * referrerFlag, and onRefresh sets loading, for observers to act on.
 */
package study.allpractice.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.galvevan.AllPracticeRepository
import app.drariro.listener.DrariRoListener
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class AllPracticeGroupsViewModel : ViewModel() ,DrariRoListener{
    private val repository = AllPracticeRepository()
    val groupsResult = MutableLiveData<RequestResult<Any>>()
    val loading = MutableLiveData<Boolean>()
    val referrerFlag = MutableLiveData<Boolean>()

    override fun onClose() {

    }

    /**
     * The referrer string is ignored; only the flag is raised.
     */
    override fun onClick(referrer: String) {
        referrerFlag.value = true
    }

    override fun onRefresh() {
        // Sets the flag only and does not call fetchAllPracticeGroups: a group was picked, and the
        // observer of loading closes the screen.
        loading.value = true
    }

    fun fetchAllPracticeGroups() {
       viewModelScope.launch {
           try {
               groupsResult.value = RequestResult.Loading("")
               val response = repository.getAllPracticeGroupsData()

               // A null or empty response is posted as Error with a bare Exception, the same way a
               // thrown failure is.
               if(response!=null&&response.listOfItems.isNotEmpty())
               groupsResult.value = RequestResult.Success(response)
               else{
                   groupsResult.value = RequestResult.Error(Exception())
               }
           }catch (ex:Exception){
               groupsResult.value = RequestResult.Error(ex)
           }

       }
    }


}
