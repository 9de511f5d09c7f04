/*
 * Holds the exam-screen item list and keeps it in step with target enrollment changes sent through
 * the repository. loadCoveredExams fills the private items list. Each later add or delete edits
 * that list in place and republishes it through listResult. Add and delete call the repository
 * first. Only after that call succeeds do they mark matching targets as enrolled or not, drop
 * matching StudentTarget entries and set enrollmentChanged. Delete failures alone are reported
 * through deleteResult.
 */
package nordarel

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dashboard.NordaRelRepo
import app.examscreen2.ExamScreenListener

import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.onboarding.PopularCourses.Data
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse.Data as TargetsData
import com.dornerio.tbapp.network.RequestResult

import kotlinx.coroutines.launch

import com.dornerio.tbapp.models.common.Target as CommonTarget

class NordaRelViewModel(val repository: NordaRelRepo) : ViewModel(), ExamScreenListener {

    /**
     * Carries Loading, then Success with the items or Error during a load; later edits post
     * Success with a copy of the list.
     */
    val listResult = MutableLiveData<RequestResult<List<Any>>>()
    /**
     * Only ever receives Error, when the repository delete throws; successful deletes are
     * published through listResult.
     */
    val deleteResult = MutableLiveData<RequestResult<List<Any>>>()

    /**
     * Stays null until loadCoveredExams runs clearItems, so an add or delete before the first load
     * changes no item and publishes an empty list.
     */
    private var items: MutableList<Any>? = null

    /**
     * Set to true after each successful add or delete and never reset here.
     */
    var enrollmentChanged = false


    /**
     * position is not used; removal goes by targetId alone.
     */
    override fun onRemoveExam(targetId: String, position: Int) {
        deleteTarget(targetId)
    }

    override fun onAddExam(targetId: String) {
        viewModelScope.launch {
            try {
                repository.postTarget(targetId)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // Local state is updated only after the target has been posted successfully.
            applyEnrollment(targetId, true)
            enrollmentChanged = true
        }
    }

    fun deleteTarget(targetId: String) {
        viewModelScope.launch {
            var failed = false
            try {
                repository.deleteTarget(targetId)
            } catch (e: Exception) {
                failed = true
                deleteResult.value = RequestResult.Error(e)
            } finally {
                // Local cleanup is skipped only when this delete failed.
                if (!failed) {
                    applyEnrollment(targetId, false)
                    // After a delete, the view-all entry of type 0 is rebuilt from the repository
                    // with value 1.
                    replaceViewAllItems(0, 1)
                    enrollmentChanged = true
                }
            }
        }
    }

    fun loadCoveredExams(listener: View.OnClickListener) {
        viewModelScope.launch {
            try {
                // The same list object is reused across reloads and is created on the first call.
                clearItems()
                listResult.value = RequestResult.Loading(null)
                items?.addAll(repository.loadExamsData(listener))
                // items.orEmpty() returns the live list itself, not a copy, so later in-place
                // edits also change the list held by this Success value.
                listResult.value = RequestResult.Success(items.orEmpty())

            } catch (e: Exception) {
                e.printStackTrace()
                listResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike onAddExam, this only posts to the repository: failures are ignored, and neither items
     * nor enrollmentChanged change.
     */
    fun postTargetAdd(targetId: String) {
        viewModelScope.launch {
            try {
                repository.postTarget(targetId)
            } catch (e: Exception) {
            }
        }
    }

    private fun publishTarget(target: Any?) {
        if(target != null) {
            convertToStudentTarget(target)
        }
    }

    /**
     * Looks for the matching StudentTarget first in items, then in the repository's enrolled
     * items. Enrolling marks and publishes the onboarding target if one was found, otherwise the
     * suggested one. Unenrolling removes the StudentTarget from both lists.
     */
    private fun updateTargetState(targetId: String, enrolled: Boolean, firstIsTarget: Target?, secondIsTarget: CommonTarget?) {
        var itemToUpdate = items?.firstOrNull {
            it is StudentTarget && it.id == targetId
        }

        if(itemToUpdate == null) {
            itemToUpdate = repository.getEnrolledItems()?.firstOrNull {
                it is StudentTarget && it.id == targetId
            }
        }

        if (enrolled) {
            when {
                firstIsTarget != null -> {
                    firstIsTarget.setEnrolled(true)
                    publishTarget(firstIsTarget)
                }
                secondIsTarget != null -> {
                    publishTarget(secondIsTarget)
                }
            }
        } else {
            items?.remove(itemToUpdate)
            repository.getEnrolledItems()?.remove(itemToUpdate)
        }
    }

    private fun clearItems() {
        if (this.items == null) this.items = mutableListOf()
        items?.clear()
    }

    private fun convertToStudentTarget(target: Any?) = EventBusTargetModel.convertToStudentTarget(target)

    private fun applyEnrollment(targetId: String, enrolled: Boolean) {
        var firstIsTarget: Target? = null
        var secondIsTarget: CommonTarget? = null

        // Every Data or TargetsData item overwrites its variable, so after the loop it holds the
        // last such item's match, or null if that item lacks the id; setEnrolled has still run on
        // every match found.
        items?.forEach { item ->
            if (item is Data) {
                firstIsTarget = item.targets?.firstOrNull {
                    it.id == targetId
                }?.apply { setEnrolled(enrolled) }
            }

            if (item is TargetsData) {
                secondIsTarget = item.targets?.firstOrNull {
                    it._id == targetId
                }?.apply { setEnrolled(enrolled) }
            }
        }
        updateTargetState(targetId, enrolled, firstIsTarget, secondIsTarget)
        // Posts a copy so observers receive a new list instance.
        listResult.value = RequestResult.Success(items.orEmpty().toList())
    }

    fun replaceViewAllItems(type: Int, value: Int = -1) {
        val model = items?.find { (it is ViewAllModel && it.type == type) }
        val modelIndex = items?.indexOf(model)

        // Nothing is published when no view-all model of this type is present.
        if (modelIndex != null && modelIndex != -1) {
            if (modelIndex == 4 && value == 1) {
                return
            }

            val viewAll = ArrayList<Any>()
            // The repository fills viewAll for this value. For example, with the model at index 2
            // and entries A, B, C, A replaces index 2 and B and C land at indexes 3 and 4. An
            // empty viewAll leaves the items unchanged but still republishes.
            repository.appendViewAllIfNeeded(value, viewAll)

            // the first entry replaces the view-all model, the rest are inserted after it
            viewAll.forEachIndexed { index, any ->
                if (index == 0) items?.set(modelIndex, any)
                else items?.add(index + modelIndex, any)
            }
            listResult.value = RequestResult.Success(items.orEmpty().toList())
        }
    }
}
