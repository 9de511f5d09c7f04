package practice

import android.view.View
import com.dornerio.tbapp.models.passes.TBPass

/**
 * Listener of the practice screens' rows: the buy-pass widget reports the pass chosen with the
 * clicked view.
 */
interface PracticeListener {
    fun onPassSelected(view: View, tbPass: TBPass)
}
