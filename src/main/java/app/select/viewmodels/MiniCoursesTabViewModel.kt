package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.common.loading.ListLoadingState
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.MiniCoursesTabRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.CategoryItemListener

/**
 * Screen state for the mini courses tab; programs holds the mixed row list and requestResult
 * republishes that same list object after each change.
 */
class MiniCoursesTabViewModel(val testBookSelectRepo: TestBookSelectRepo, val miniCoursesTabRepo: MiniCoursesTabRepo) : ViewModel(),
    CategoryItemListener {
    val requestResult = MutableLiveData<RequestResult<Any>>()
    var programs = mutableListOf<Any>()
    var courseId = ""
        private set
    private var programDataJob: Job? = null

    /**
     * Replaces the last ProgramCardContainer in programs with the fetched data; the whole list
     * must already be loaded, or the index lookup is -1 and the write throws.
     */
    private fun loadProgramData(item: CategoryItem, offset: Long, limit: Int) {
        programDataJob?.cancel()
        programDataJob = viewModelScope.launch {
            try {
                showProgramsLoading()
                val data = testBookSelectRepo.fetchProgramCards(
                    courseId,
                    offset,
                    limit,
                    true,
                    "MiniCourses",
                    "org.calvedex.app"
                )
                // update the course programs with the one just received
                val programContainerIndex = programs.indexOfLast { it is ProgramCardContainer }
                val containerObject = data
                // Holds the loading state on screen for half a second before the fetched container
                // replaces it.
                delay(500)
                programs[programContainerIndex] = containerObject
                // Publishes the same list object again; observers only see the change because
                // value is reassigned.
                requestResult.value = RequestResult.Success(programs)

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                requestResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Swaps the last container's programs for a single ListLoadingState row so the section shows a
     * spinner while the fetch runs.
     */
    private fun showProgramsLoading() {
        // find the index of program list in course list
        val programContainerIndex = programs.indexOfLast { it is ProgramCardContainer }
        // show loading in it
        val programCardContainerObj = programs[programContainerIndex]
        if (programCardContainerObj is ProgramCardContainer) {
            programCardContainerObj.programs = mutableListOf(ListLoadingState())
        }
        programs[programContainerIndex] = programCardContainerObj
        requestResult.value = RequestResult.Success(programs)
    }

    /**
     * Splices extra items in at the ViewMoreModel marker: the first item overwrites the marker,
     * the rest follow it. With the marker at 3 and items A, B, C, the rows become A at 3, B at 4,
     * C at 5.
     */
    fun appendMorePrograms() {
        // index of the last program container in the list
        val programContainerIndex = programs.indexOfLast { it is ProgramCardContainer }
        //specifying program container object
        val programList = programs[programContainerIndex]
        //checking if this specified object is of type programCardContainer
        if (programList is ProgramCardContainer) {
            // find the view more marker (ViewMoreModel) in the list
            val programsFromServerIndex = programs[programContainerIndex].let {
                (it as ProgramCardContainer).programs?.indexOfFirst { item ->
                    item is ViewMoreModel
                }
            }
            // collect the new items from the repository
            val itemsToInsert = arrayListOf<Any>()
            // fillMoreItems fills the list in place; if it adds nothing, the marker stays as it
            // is.
            testBookSelectRepo.fillMoreItems(itemsToInsert)
            // this is to track position of item amongst those appended
            var offset = 0
            // loop through all of those and insert them at the correct position
            if (programsFromServerIndex != null) {
                itemsToInsert.forEach { program ->
                    if (offset == 0) {
                        //updating the items in programs list at specified index
                        programList.programs?.set(programsFromServerIndex, program)
                    } else {
                        programList.programs?.add(programsFromServerIndex + offset, program)
                    }
                    offset++
                }
                // put back the programs list so that we can trigger the listeners
                programs[programContainerIndex] = programList
                // postValue is used here, so this may be called off the main thread; the update
                // lands on a later main-loop pass.
                requestResult.postValue(RequestResult.Success(programs))
            }
        }
    }

    fun loadMiniCourses() {
        // Loading is posted, so it can arrive after the Success set below if the fetch finishes
        // first.
        requestResult.postValue(RequestResult.Loading(Any()))
        viewModelScope.launch {
            try {
                miniCoursesTabRepo.setRepo(testBookSelectRepo)
                // The cast throws ClassCastException for any other result type, which the catch
                // reports as Error.
                val result = miniCoursesTabRepo.getMiniCoursesTabData() as SkillDashboardData
                programs = result.list
                requestResult.value = RequestResult.Success(programs)
            } catch (e: Exception) {
                requestResult.value = RequestResult.Error(e)
            }

        }

    }


    override fun sectionName(item: CategoryItem, position: Int, name: String) {
        courseId = item.id
        // Choosing a section reloads its programs from offset 0 with a limit of 1000 under the
        // newly set courseId.
        loadProgramData(item, 0, 1000)
    }
}
