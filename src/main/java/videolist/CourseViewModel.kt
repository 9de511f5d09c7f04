package videolist

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.ExamVideosListRepo

/** Builds the exam videos screen's [VelroTiaViewModel] over an [ExamVideosListRepo]; any other class throws. */
class CourseViewModel(private val resources: Resources) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VelroTiaViewModel::class.java))
            return VelroTiaViewModel(ExamVideosListRepo(resources)) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
