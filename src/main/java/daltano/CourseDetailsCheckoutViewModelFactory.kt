/*
 * Supplies CourseDetailsCheckoutViewModel to ViewModelProvider, giving each instance a new
 * ProductsRepo.
 */
package daltano

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ProductsRepo

class CourseDetailsCheckoutViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseDetailsCheckoutViewModel(ProductsRepo()) as T
    }

}
