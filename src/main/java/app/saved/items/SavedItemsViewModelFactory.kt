/*
 * Builds the view model for the saved-items screens. Each create call returns a new
 * SavedNotesSharedViewModel, backed by a SavedDrariRoRepo made from the given resources and cast
 * to the requested type.
 */
package app.saved.items

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repo.savednotes.SavedDrariRoRepo
import app.saveditems.SavedNotesSharedViewModel
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository

class SavedItemsViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    private val repository = BrisaZoRepository()
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SavedNotesSharedViewModel(SavedDrariRoRepo(resources)) as T
}
