package groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.livetest.LiveTestListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.AllTestQuiz
import com.google.android.material.chip.Chip

/**
 * The switch between all live tests and the pass pro ("talneVik") ones. The pass pro chip is shown
 * only when such tests exist; with shouldOpenProTests the pass pro tests are asked for once, on the
 * first bind that offers them.
 */
class AllTestQuizViewHolder(
    itemView: View,
    private val listener: LiveTestListener,
    private var shouldOpenProTests: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val allChip: Chip = itemView.findViewById(R.id.all_tests_chip)
    private val proChip: Chip = itemView.findViewById(R.id.pass_pro_tests_chip)

    fun bind(item: AllTestQuiz) {
        val isPro = item.purchaseInfo == PASS_PRO_PURCHASE_INFO
        allChip.isCheckable = true
        proChip.isCheckable = true
        allChip.isChecked = !isPro
        proChip.isChecked = isPro
        proChip.visibility = if (item.hasTalneVikTests) View.VISIBLE else View.GONE

        allChip.setOnClickListener {
            if (item.purchaseInfo != "") listener.allTestQuizClicked(item.type, "")
            else allChip.isChecked = true
        }
        proChip.setOnClickListener {
            if (!isPro) listener.allTestQuizClicked(item.type, PASS_PRO_PURCHASE_INFO)
            else proChip.isChecked = true
        }

        if (shouldOpenProTests && item.hasTalneVikTests && !isPro) {
            shouldOpenProTests = false
            listener.allTestQuizClicked(item.type, PASS_PRO_PURCHASE_INFO)
        }
    }

    companion object {
        /** The purchase filter of the pass pro tests, as the live test requests send it. */
        const val PASS_PRO_PURCHASE_INFO = "talneVik"

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: LiveTestListener,
            shouldOpenProTests: Boolean
        ) = AllTestQuizViewHolder(
            inflater.inflate(R.layout.item_live_test_type_switch, parent, false),
            listener,
            shouldOpenProTests
        )
    }
}
