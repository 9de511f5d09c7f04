package app.testpass

import android.view.View
import com.dornerio.tbapp.models.passes.TBPass

/** Receives the pass card the user taps. */
interface PassCardListener {
    fun onPassCardClicked(view: View, pass: TBPass)
}
