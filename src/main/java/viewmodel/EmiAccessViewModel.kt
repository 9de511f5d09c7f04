package viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import app.common.Event2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.network.RequestResult

/**
 * The EMI access state shared by a course's screens: the module the user tapped while an
 * instalment is due, whether they chose to go on to it, and the instalment payment result.
 * Without resources (screens that only show EMI options) the system resources stand in.
 */
class EmiAccessViewModel(resources: Resources = Resources.getSystem()) : EmiAccessSharedViewModel(resources) {

    /** The same one-shot results as [paymentResultLiveData], for screens that start the payment. */
    val startInstalmentPaymentResult: LiveData<Event2<RequestResult<Any>>>
        get() = paymentResultLiveData

    fun getInstalmentPaymentResult(): LiveData<Event2<RequestResult<Any>>> = paymentResultLiveData

    fun fetchCourseForInstalment(instalmentDetails: InstalmentDetails) =
        getCourseForInstalmentPayment(instalmentDetails)

    /** The EMI option picked in a list; the rows report it through setToast. */
    val emiOptionId: LiveData<String>
        get() = toastLiveData

    fun setEmiOptionId(emiId: String?) = setToast(emiId)

    /** The user went on to the module from the EMI access sheet, so it is not shown again. */
    fun isEmiAccessGranted(): Boolean = paymentStarted

    fun isEmiAccessSheetShown(): Boolean = paymentStarted

}
