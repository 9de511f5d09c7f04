/*
 * Shows a pay-in-three offer inside a RecyclerView row by hosting the Compose PayIn3Component in a
 * ComposeView. The Factory builds an empty ComposeView, and bind fills it with content for one
 * PayIn3ComponentUIModel. A button tap sends a course category event and a pay-in-three request to
 * the shared view model, then tracks an analytics event. A tap on the ticker image opens a preview
 * dialog that the holder keeps between taps.
 */
package syrilin.viewholders

import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.emi.events.ViewEmiPlansClickedEventAttributes
import app.landing.SyriLinSharedViewModel
import analytics.emi.ViewEmiPlansClickedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.ui.dialogFragments.ImagePreviewDialogFragment
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import payin3.PayIn3Component
import theme.appTheme
import unnamed.SizeModifiers

class SyriLinPayIn3ViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    /**
     * Created on the first preview request and then reused by this holder.
     */
    private var imagePreviewDialog: ImagePreviewDialogFragment? = null

    companion object Factory {
        fun create(parent: ViewGroup): SyriLinPayIn3ViewHolder {
            val view = ComposeView(parent.context)
            return SyriLinPayIn3ViewHolder(view)
        }
    }

    private fun showImagePreviewDialog(imgUrl: String) {
        if (imagePreviewDialog == null) {
            imagePreviewDialog = ImagePreviewDialogFragment.newInstance(imgUrl)
        }

        // Shows the dialog only when it is neither added nor showing, so repeated taps do not add
        // the same fragment a second time.
        if (imagePreviewDialog?.isAdded != true && imagePreviewDialog?.dialog?.isShowing != true) {
            (itemView.context as? BaseActivity)?.supportFragmentManager?.let {
                imagePreviewDialog?.show(it, "ImagePreviewDialogFragment")
            }
        }
    }


    /**
     * Each call replaces the whole composition, so a recycled holder shows only the latest model
     * and listener.
     */
    fun bind(payIn3Data: PayIn3ComponentUIModel, clickListener: SyriLinSharedViewModel) {
        composeView.setContent {
            appTheme {
                // remember keeps this remote config lookup across recompositions; the result can
                // be null, and then a tap on the ticker image does nothing.
                val payInEMIComponentDetails = remember { RemoteConfigManager.getInstance().payInEmiComponentDetails() }
                // The button callback gets the click text as it, which is used as the event label
                // and as clickText, and it posts the course category event before the pay-in-three
                // click and the analytics event; the trailing lambda handles the ticker image tap.
                PayIn3Component(
                    modifier = SizeModifiers.fillMax(Modifier),
                    size = "edge_to_edge",
                    onButtonClick = {
                        val courseL2 = payIn3Data.goalTitle
                        clickListener.postCourseCategoryEvent(
                            courseL2,
                            "JoinZalteTia",
                            it,
                            "-1",
                            itemView.context
                        )
                        clickListener.onPayInThreeClicked(
                            payIn3Data.goalId,
                            payIn3Data.goalTitle,
                            itemView.context,
                            payIn3Data.paymentPartners.joinToString(",") {
                                // Partner ids are joined with commas, so ids a and b give "a,b",
                                // and an empty list gives an empty string.
                                it.paymentPartnerId
                            }
                        )
                        ViewEmiPlansClickedEventAttributes(
                            goalID = payIn3Data.goalId,
                            goalName = payIn3Data.goalTitle,
                            productId = "",
                            productName = "",
                            screen = "ZalteTia Landing Page",
                            emiPlanPrice = "",
                            payableAmount = "",
                            clickText = it,
                            userType = AppUtils.Instance.getUserType()
                        ).also {attributes->
                            AnalyticsTracker.track(
                                event = ViewEmiPlansClickedEvent(attributes = attributes),
                                context = composeView.context)
                        }

                    },
                    details = payInEMIComponentDetails
                ) { payInEMIComponentDetails?.tickerImage?.let { showImagePreviewDialog(it) } }
            }
        }
    }

}
