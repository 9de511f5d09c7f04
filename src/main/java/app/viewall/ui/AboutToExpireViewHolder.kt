/*
 * Binds an about-to-expire banner row. It puts the goal's name into the title template. It then
 * shows either a live hours-minutes-seconds countdown or a day count, depending on the expiry
 * status. The countdown runs on one CountDownTimer held by the holder, and bind cancels it first
 * so a recycled row never keeps ticking for an earlier item. Both a tap on the row and the
 * countdown reaching zero pass the expiry model to the listener through onExpiryLoaded.
 */
package app.viewall.ui

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ExpiryBannerLayoutBinding
import app.extensions.StringValidators
import app.goal.expiry.GoalSubExpiryListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.tb_super.R
import java.util.concurrent.TimeUnit

class AboutToExpireViewHolder(
    private val binding : ExpiryBannerLayoutBinding
) : RecyclerView.ViewHolder(binding.root){

    /**
     * Cancelled and cleared on each bind, so startCountdown builds a fresh timer for the bound
     * item.
     */
    private var timer: CountDownTimer? = null

    fun bind(item: AboutToExpireUIModel, listener: GoalSubExpiryListener){
        // The old timer must be cleared because startCountdown does nothing while timer is
        // non-null. Without this, a recycled row would keep counting the previous item's time, and
        // a status-2 row could be overwritten by stale ticks.
        timer?.cancel()
        timer = null

        val title = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.renew_card_title_text)
        val goalSubExpiryDataModel = item.goalSubExpiryDataModel

        // Yields the first goalTitle entry's value with a leading space. It yields an empty string
        // when the list is null or empty, so the template still reads correctly.
        val goalTitle  = buildString {
            append(goalSubExpiryDataModel?.goalSubData?.goalTitle.takeIf { !it.isNullOrEmpty() }?.let {
                " ${it[0].value}"
            } ?: "")
        }
        // The {{goal-name}} placeholder is replaced case-sensitively, and a template without it is
        // shown unchanged.
        val titleData = title.replace("{{goal-name}}",goalTitle,false)
        binding.titleTv.text = titleData

        // Any other status, including null, leaves expiryTimeTv as it was.
        when(goalSubExpiryDataModel?.expiryStatus){
            // 1: live countdown until expiry
            1 ->{
                // No countdown starts when timeDifference is null.
                goalSubExpiryDataModel?.timeDifference?.let { timeDiff ->
                    startCountdown(binding.expiryTimeTv,item,listener)
                }
            }

            // 2: day count text
            2 -> {
                // The plural form is chosen by daysLeft, or 0 when it is null. Its {day} token,
                // matched ignoring case, is replaced by the same number, and then each word is
                // capitalized.
                binding.expiryTimeTv.text =  StringValidators.capitalizeWords(binding.root.context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.plural_day,goalSubExpiryDataModel?.daysLeft?.toInt() ?: 0).replace(("{day}"),goalSubExpiryDataModel?.daysLeft?.toString() ?:  "",true))
            }

        }

        binding.root.setOnClickListener {
            notifyExpiryClick(item,listener,it)
        }

    }

    private fun notifyExpiryClick(item: AboutToExpireUIModel, listener: GoalSubExpiryListener, it: View?) {
        item.goalSubExpiryDataModel?.let { listener.onExpiryLoaded(it) }
    }


    private fun startCountdown(
        view : TextView ,
        model : AboutToExpireUIModel,
        listener: GoalSubExpiryListener
    ){
        if(timer== null){
            // This is reached only from the status-1 branch after timeDifference was checked
            // non-null. It is the countdown length in milliseconds, with a tick every 1000 ms.
            val timeDiff =  model.goalSubExpiryDataModel?.timeDifference!!
            timer = object : CountDownTimer(timeDiff, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                    // Hours are unbounded, while minutes and seconds are remainders. For example,
                    // 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds,
                    // shown as "1h : 02m : 05s".
                    val textValue  = String.format(
                        "%01dh : %02dm : %02ds",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )

                    view.text  = " " +textValue
                }
                // At zero, the text switches to the expired message and the same onExpiryLoaded
                // callback used for taps fires.
                override fun onFinish() {
                    view.text =  view.context.getString(com.dornerio.tbapp.resource_module.R.string.subscription_expired)
                    model.goalSubExpiryDataModel?.let { listener.onExpiryLoaded(it) }
                }

            }
            timer!!.start()
        }
    }

    companion object {
        private val layoutId = R.layout.item_about_to_expire

        fun create(inflater: LayoutInflater,viewGroup: ViewGroup): AboutToExpireViewHolder {

            // Inflates without attaching, so RecyclerView adds the view to the parent itself.
            val binding: ExpiryBannerLayoutBinding = DataBindingUtil.inflate(inflater,getLayoutId(),viewGroup, false)
            return AboutToExpireViewHolder(binding)
        }
        fun getLayoutId(): Int = layoutId
    }
}
