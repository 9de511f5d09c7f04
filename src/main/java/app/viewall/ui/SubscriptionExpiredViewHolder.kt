/*
 * Binds an expired-subscription row. The goal name, taken from the first title entry, is put into
 * the expiry text, which is then set on the renew button. A tap anywhere on the row passes the
 * expiry model to the listener through onExpiryDismissed, not onExpiryLoaded as the
 * about-to-expire row does.
 */
package app.viewall.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AlertBinding
import app.goal.expiry.GoalSubExpiryListener
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.tb_super.R

class SubscriptionExpiredViewHolder(
    private val binding : AlertBinding
) : RecyclerView.ViewHolder(binding.root){

    fun bind(item :SubscriptionExpiredUIModel,listener: GoalSubExpiryListener){

        val text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.goal_expiry_text)
        val goalSubExpiryDataModel = item.goalSubExpiryDataModel
        // The name keeps a leading space. A null or empty title list makes the placeholder become
        // an empty string.
        val goalTitle =  buildString {
            append(goalSubExpiryDataModel?.goalSubData?.goalTitle.takeIf { !it.isNullOrEmpty() }?.let {
                " ${it[0].value}"
            } ?: "")
        }

        val renewedText = text.replace("{{goal-name}}",goalTitle,false)
        binding.renewBtn.text = renewedText

        binding.root.setOnClickListener {
            notifyExpiryClick(item,listener,it)
        }
    }

    private fun notifyExpiryClick(item: SubscriptionExpiredUIModel, listener: GoalSubExpiryListener, it: View?) {
        // Nothing is reported when the item has no expiry model.
        item.goalSubExpiryDataModel?.let { listener.onExpiryDismissed(it) }
    }

    companion object {
        private val layoutId = R.layout.item_subscription_expired

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubscriptionExpiredViewHolder {

            val binding: AlertBinding = DataBindingUtil.inflate(inflater,getLayoutId(),viewGroup, false)
            return SubscriptionExpiredViewHolder(binding)
        }
        fun getLayoutId(): Int = layoutId
    }
}
