/*
 * Shows a dialog where the user enters a coupon code and applies it to one item, identified by
 * _for, itemType and itemId. onCreate inflates the binding and wires the apply button, so the
 * button only works once the dialog has been created. A tap strips spaces from the input and sends
 * the request on an IO thread, with the result handled on the main thread. On success the code is
 * saved to AppPrefs, a "coupon_applied" EventBus event is posted and resultLiveData gets a
 * Success. On failure a "coupon_failed" event is posted and resultLiveData gets an Error. dismiss
 * disposes any request still pending.
 */
package coupon.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.binding.BottomNavBinding
import app.coupon.CouponCodeResult
import app.extensions.SingleLiveEvent
import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import de.greenrobot.event.EventBus

class CouponDialog(context: Context, private val _for : String, private val itemType:String, private val itemId:String) : Dialog(context) {

    private lateinit var repository: CouponRepository

    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * The results arrive through observeOn on the main thread, so the value can be set directly
     * instead of being posted.
     */
    val resultLiveData = SingleLiveEvent<RequestResult<Any>>()

    private val disposables = CompositeDisposable()

    private lateinit var binding: BottomNavBinding


    /**
     * Each tap builds a new repository and subscription; pending subscriptions are cleared when
     * the dialog is dismissed.
     */
    @SuppressLint("CheckResult")
    private fun applyCoupon(code: String) {
        repository = CouponRepository()
        // If applyCoupon returns null, the ?. chain skips the subscription and nothing is added to
        // disposables.
        repository.applyCoupon(code, _for, itemType, itemId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ r ->
                r.couponCode = code
                // The saved code is the one with spaces removed, not the raw input.
                AppPrefs.setCouponCode(code)

                EventBus.getDefault().post(CouponCodeResult(r, "coupon_applied"))
                resultLiveData.value = RequestResult.Success(r)
            }, {
                EventBus.getDefault().post(CouponCodeResult(it, "coupon_failed"))
                resultLiveData.value = RequestResult.Error(it)
            })
            ?.let { disposables.add(it) }

    }

    private fun bindListeners() {
        binding.applyButton.setOnClickListener ( ::onApplyClicked)
    }

    private fun onApplyClicked(view: View) {
        // Only space characters are removed, so "AB 12 C" becomes "AB12C", but tabs and other
        // whitespace stay.
        applyCoupon(binding.couponCodeInput.text.toString().replace(" ", ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so bindListeners must run after this assignment.
        binding = BottomNavBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        bindListeners()
    }

    override fun dismiss() {
        // Disposing first keeps the callbacks of an unfinished request from posting events or
        // results after the dialog closes.
        disposables.clear()
        super.dismiss()
    }
}
