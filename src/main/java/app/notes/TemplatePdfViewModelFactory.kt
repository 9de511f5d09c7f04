/*
 * Builds a NotesViewModel from freshly created repositories and a TemplatePdfUseCase each time the
 * ViewModelProvider needs an instance. The requested modelClass is never examined, so callers must
 * ask for NotesViewModel or one of its supertypes for the unchecked cast to hold.
 */
package app.notes

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repo.notes.TemplatePDFRepository as TemplatePdfRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository

class TemplatePdfViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val courseModulesRepository = IxbeVexModulesRepository()
        val courseRepo = CourseRepo(resources)
        val templatePdfRepository = TemplatePdfRepository()
        val templatePdfUseCase = TemplatePdfUseCase(templatePdfRepository)
        @Suppress("UNCHECKED_CAST")
        return NotesViewModel(
            courseModulesRepository,
            courseRepo,
            templatePdfUseCase
        ) as T
    }
}
