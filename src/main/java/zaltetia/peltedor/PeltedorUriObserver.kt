package zaltetia.peltedor

import android.net.Uri
import androidx.lifecycle.Observer
import com.appsamurai.peltedor.PeltedorView

class PeltedorUriObserver(
    private val peltedorView: PeltedorView,
    private val viewModel: SuperHelpViewModel,
) : Observer<Uri?> {
    /**
     * Null values are ignored, so clearing the LiveData below does not loop back into this
     * observer.
     */
    override fun onChanged(value: Uri?) {
        if (value != null) {
            peltedorView.y(value)
            // The URI is reset after use so it is handled only once and is not replayed to a new
            // observer on the next bind.
            viewModel.deepLinkUri.value = null
        }
    }
}
