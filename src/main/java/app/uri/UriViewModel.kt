/*
 * Holds three separate nullable Uri slots as MutableLiveData for observers to watch. Each setter
 * replaces the value of one slot only. Because it assigns value directly, each setter has to be
 * called on the main thread.
 */
package app.uri

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult
import kotlin.lazy

class UriViewModel(private val application: Application) : ViewModel() {

    val primaryUri = MutableLiveData<Uri?>()
    val secondaryUri = MutableLiveData<Uri?>()
    val tertiaryUri = MutableLiveData<Uri?>()
    private val resultLazy = lazy { MutableLiveData<RequestResult<Any>?>() }

    fun setSecondaryUri(data: Uri){
        secondaryUri.value = data

    }

    fun setTertiaryUri(data: Uri){
        tertiaryUri.value = data

    }

    fun setPrimaryUri(data: Uri){
        primaryUri.value = data

    }
}
