/*
 * Builds the payments view model from a new AllPaymentsRepo and a HyperServices bound to the
 * activity's root content view.
 */
package allpayments.viewmodel

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import app.payment.repo.AllPaymentsRepo
import `in`.juspay.services.HyperServices

class AllPaymentsViewModelFactory(private val activity: AllPaymentsActivity) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass; every call yields a fresh AllPaymentsViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AllPaymentsViewModel(
            AllPaymentsRepo(),
            HyperServices(activity, activity.findViewById<ViewGroup>(android.R.id.content))
        ) as T
    }
}
