/*
 * Base view model exposing a nullable timer text flow and an abstract category setter.
 */
package faculty.coupon.promo

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CategoryViewModel : ViewModel() {
    val timerText = MutableStateFlow<String?>(null)
    abstract fun setCategory(category: String)
}
