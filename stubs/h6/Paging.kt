// Adapter: the app's shortened names for Paging 3's PagingData and cachedIn, handing on to the library.
package h6

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope

typealias j1_2<T> = PagingData<T>

object m1_2 {
    /** cachedIn */
    fun <T : Any> a(data: LiveData<PagingData<T>>, scope: CoroutineScope): LiveData<PagingData<T>> = data.cachedIn(scope)
}
