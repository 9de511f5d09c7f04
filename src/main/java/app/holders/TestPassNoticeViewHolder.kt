/*
 * Binds a test-pass notice card in a RecyclerView list. bind turns either a TestPassNotice or a
 * ready TestPassNoticeItem into one item, then sets the margin, icon, subtitle and call-to-action
 * text, and wires the CTA click. The click handler reads the button's displayed text to choose
 * between renewal and adding days, so the text set in bind decides the action. Clicks go to a
 * TestPassActionListener when one is given; otherwise an event is posted on the default EventBus.
 */
package app.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import app.testpass.TestPassActionListener
import app.databinding5.TestPassNoticeItemBinding
import app.pass.pitch.PassUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import de.greenrobot.event.EventBus as AppEventBus

class TestPassNoticeViewHolder(private val context: Context,
                               private val binding: TestPassNoticeItemBinding,
                               private val fragmentManager: FragmentManager)
    : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmField
        val layoutRes = R.layout.test_pass_notice_item

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself; the
         * non-null assertion throws if inflation yields no binding.
         */
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): TestPassNoticeViewHolder {
            val testPassNoticeViewHolder = TestPassNoticeViewHolder(
                    context,
                    DataBindingUtil.inflate<TestPassNoticeItemBinding>(inflater, R.layout.test_pass_notice_item, viewGroup, false)!!,
                    fragmentManager)
            return testPassNoticeViewHolder
        }
    }

    /**
     * Each bind sets a new listener, replacing the old one, so a click always uses the item and
     * listener from the latest bind.
     */
    private fun bindClick(binding: TestPassNoticeItemBinding,
                          item: TestPassNoticeItem,
                          actionListener: TestPassActionListener?,
                          contextCallbacks: ContextCallbacks?) {
        binding.ctaButton.setOnClickListener {
            handleCtaClick(contextCallbacks,binding,this,actionListener,item,it)
        }
    }

    /**
     * onPause runs first on every click, even when the text matches neither action. The action
     * follows the button's current text, so an item within seven days of expiry, whose button bind
     * set to the renew string, takes the renewal path whatever its own CTA string is. Text that
     * matches neither string does nothing further.
     */
    private fun handleCtaClick(contextCallbacks: ContextCallbacks?, binding: TestPassNoticeItemBinding, testPassNoticeViewHolder: TestPassNoticeViewHolder, actionListener: TestPassActionListener?,item: TestPassNoticeItem,it:View){
        contextCallbacks?.onPause(binding.root.context)
        val ctaString = binding.ctaButton.text
        val renewPass = context.getString(com.dornerio.tbapp.resource_module.R.string.renew_pass)
        val addMoreDays = context.getString(com.dornerio.tbapp.resource_module.R.string.add_more_days)
        if (ctaString == renewPass) {
            if (actionListener != null) actionListener.onRenewPassClicked(item) else testPassNoticeViewHolder.postPassEvent("TestPassNoticeItem", renewPass,false, "passRenewal")
        } else if (ctaString == addMoreDays) {
            if (actionListener != null) actionListener.onAddMoreDaysClicked(item) else testPassNoticeViewHolder.postPassEvent("TestPassNoticeItem", addMoreDays,false, "passAddMoreDays")
        }
    }

    /**
     * Decides from the item's own CTA string, not the button text. A renewal item hides the three
     * expiry views and uses its own subtitle; any other item gets the days-remaining string with
     * each {days} replaced, so 12 days left puts 12 there.
     */
    private fun buildSubtitle(item: TestPassNoticeItem): String {
        val ctaString = item.getCtaString(context)
        val renewPass = context.getString(com.dornerio.tbapp.resource_module.R.string.renew_pass)
        val xDaysRemaining = context.getString(com.dornerio.tbapp.resource_module.R.string.x_days_remaining)
        if (ctaString == renewPass) {
            hideExtraViews()
            return item.getSubtitleString(context)
        }
        return xDaysRemaining.replace("{days}", item.daysLeftToExpire.toString())
    }

    private fun hideExtraViews() {
        binding.expiryInfoView.visibility = View.GONE
        binding.expiryNoteView.visibility = View.GONE
        binding.expiryDetailView.visibility = View.GONE
    }


    fun bind(actionListener: TestPassActionListener?,testPassNotice: Any,contextCallbacks: ContextCallbacks? = null ) {

            val item: TestPassNoticeItem
            // A TestPassNotice is converted from its current pass and takes the notice's bottom
            // margin; anything else is cast to TestPassNoticeItem, so any other type throws, as
            // does a null current pass or a null conversion result.
            if (testPassNotice is TestPassNotice) {
                item = PassUtils.getTestPassNoticeItem(testPassNotice.currentTestPass!!)!!
                item.bottomMargin = testPassNotice.bottomMargin
            } else {
                item = testPassNotice as TestPassNoticeItem
            }

            bindClick(binding, item, actionListener,contextCallbacks)

            val params = binding.noticeContainer.layoutParams as ViewGroup.MarginLayoutParams
            // A zero margin leaves the layout params unchanged, so they keep whatever bottom
            // margin they already had.
            if (item.bottomMargin != 0) {
                params.bottomMargin = item.bottomMargin
            }
            if (item.showErrorExclamation) {
                binding.noticeIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_error_exclamation)
                // Padding is in pixels: 5 on each side for the error icon, reset to 0 for the
                // ticket icon so that a reused holder does not keep the other state.
                binding.noticeIcon.setPadding(5, 5, 5, 5)
            } else {
                binding.noticeIcon.setPadding(0, 0, 0, 0)
                binding.noticeIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_pass_small_ticket)
            }
            binding.executePendingBindings()
            binding.subtitleText.text = buildSubtitle(item)
            // Within a week of expiry the CTA always offers a renewal
            if (item.daysLeftToExpire > 7) {
                binding.ctaButton.text = item.getCtaString(context)
            } else {
                binding.ctaButton.text = context.getString(com.dornerio.tbapp.resource_module.R.string.renew_pass)
            }
    }



    /**
     * Used only when no action listener is given; posts on the default EventBus with the fixed
     * source "testPass" and an empty last argument.
     */
    private fun postPassEvent(card: String, cta: String, showPassPopup: Boolean,action:String) {
        AppEventBus.getDefault().post(ShowTestPassesStartEvent(card, cta, showPassPopup,"testPass",action, ""))
    }
}
