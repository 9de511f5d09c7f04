/*
 * Builds SectionViewModel instances for ViewModelProvider, passing the given section bundle and a
 * SectionRepo made from the context's resources, and casts the result unchecked to the requested
 * type.
 */
package testseries.adapter2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.bundles.SectionBundle
import analysis.ui.SectionRepo

@Suppress("UNCHECKED_CAST")
class SectionViewModelFactory(private val sectionBundle: SectionBundle,private val context: Context): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SectionViewModel(sectionBundle,
            SectionRepo(context.resources)
        ) as T
    }
}
