package app.doubt

import android.util.Pair
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds a [ViewModelStore] scoped to the doubt feature and a shared event stream.
 */
object DoubtModule : ViewModelStoreOwner {

    private const val moduleName = "DoubtModule"
    /**
     * The store is created on first request and then lives as long as the process, since nothing
     * here ever clears it.
     */
    private val store: ViewModelStore by lazy { ViewModelStore() }
    override val viewModelStore: ViewModelStore get() = store

    /**
     * Declared as read-only, so callers outside this object can only collect from the stream.
     */
    val eventFlow: SharedFlow<Pair<Any, Any>> = MutableSharedFlow()
}
