package viewmodels

import analysis.ui.SectionRepo
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import testseries.analysis.TestSeriesAnalysisViewModel
import testseries.sections.TestSeriesSectionsViewModel

/**
 * Makes the view models of the test series sections and of an exam category's quizzes: from a
 * context alone the sections' [TestSeriesSectionsViewModel] or the series analysis'
 * [TestSeriesAnalysisViewModel], with the exam and category the category's [CustomGroupViewModel].
 */
class BaseRepository(
    private val context: Context,
    private val examId: String = "",
    private val categoryId: String = "",
    private val resources: Resources = context.resources
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(TestSeriesSectionsViewModel::class.java) ->
            TestSeriesSectionsViewModel(TestSeriesRepo(), SectionRepo(resources)) as T
        modelClass.isAssignableFrom(TestSeriesAnalysisViewModel::class.java) ->
            TestSeriesAnalysisViewModel(TestSeriesRepo(), SectionRepo(resources)) as T
        modelClass.isAssignableFrom(CustomGroupViewModel::class.java) ->
            CustomGroupViewModel(examId, categoryId, resources) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
