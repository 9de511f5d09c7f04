/*
 * Holds exam info and child page values that callers supply, with no loading of its own. Each
 * setter assigns LiveData.value directly, so it must be called on the main thread.
 */
package exam.pages.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dornerio.tbapp.models.ralneRa.info.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData

class ExamUpdateViewModel: ViewModel() {
    val infoUpdateData = MutableLiveData<ExamUpdateAndInfoData>()
    val childPageData = MutableLiveData<ChildPage>()
    fun setInfoUpdateData(infoUpdateData: ExamUpdateAndInfoData) {
        this.infoUpdateData.value = infoUpdateData
    }

    fun setChildPage(childPage: ChildPage) {
        childPageData.value = childPage
    }
}
