/*
 * Binds a PassPageTitle to a pass purchase card. The card gets a fixed title and button text,
 * student avatars, and the pass, mock test, exam and pypCount values rendered as HTML. The buy
 * button forwards to ReattemptPracticeViewModel.onPassSelected with a default-constructed TBPass.
 * Holders are built through the Factory companion, which inflates the data-bound layout.
 */
package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.viewType.PassPageTitle
import databinding.BuyTbPassWidgetBinding
import practice.reattempt.ReattemptPracticeViewModel
import app.shared.setHtmlText
import kotlin.math.ln
import kotlin.math.pow

class PassViewHolder( private val binding: BuyTbPassWidgetBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindPass(data: PassPageTitle, vm: ReattemptPracticeViewModel
    ){
       bindTitle(data)
        bindClickListener(data, vm)
    }

    private fun bindClickListener(data: PassPageTitle, vm: ReattemptPracticeViewModel){
        // Set on each bind, replacing the previous listener, so a reused holder calls the vm
        // passed last.
        binding.buyButton.setOnClickListener { onBuyClicked(vm,it) }
    }
    private fun onBuyClicked(vm: ReattemptPracticeViewModel, view: View){
        vm.onPassSelected(view, TBPass())
    }
private fun bindTitle(data: PassPageTitle) {
   binding.titleTv.text = "Boost your Scores with Studyhub Pass"
    // A null countInt is shown as 0+.
    val formattedString = formatCount(data.activeGlobalPasses.countInt ?: 0) + "+ " + data.activeGlobalPasses.title
    binding.currentUsersTv.setHtmlText(formattedString)
    binding.mockTestCountTv.setHtmlText("${data.mockTests.count} ${data.mockTests.title}")
    // Keeps only the text before the first space of examCount; with no space, the whole string is
    // used.
    val regex = data.examCount.split(" ")[0]
  val string =  "$regex" + "</b> Exams"
    binding.mockExamCountsTv.setHtmlText(string)
    binding.mockPypCountTv.setHtmlText("${data.pypCount.count} ${data.pypCount.title}")
    binding.buyButton.text = itemView.context.getString(R.string.buy_testbook_pass)
    binding.studentAvatars.setImages(data.students)
}

    // Shortens counts of 1000 and more to one decimal with a K, M, B, ... suffix.
    private fun formatCount(count: Int): String {
        if (count < 1000) return "" + count
        // exp counts the whole factors of 1000 in count. 1500 gives exp 1 and 1500/1000 formats as
        // 1.5K, while 2,500,000 gives exp 2 and 2.5M. String.format uses the default locale, so
        // the decimal separator can be a comma.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        return String.format("%.1f%c", count / 1000.0.pow(exp.toDouble()), "KMBTPE"[exp - 1])
    }

    companion object Factory {
        val layoutId: Int = R.layout.item_buy_tb_pass_widget

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PassViewHolder {
            val binding = DataBindingUtil.inflate<BuyTbPassWidgetBinding>(inflater, layoutId, viewGroup, false)
            return PassViewHolder(binding)
        }
    }
}
