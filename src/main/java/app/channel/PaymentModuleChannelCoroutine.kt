/*
 * Receives (context, data) pairs from PaymentModule.paymentChannel and dispatches on the runtime
 * type of data. The targets are receipt, pass, SelvoLia, GalraVel, TalneVik and dashboard screens,
 * sheets kept by AppNavigator, or a deeplink intent. Events whose first value is not a Context, or
 * whose data matches no branch, are dropped. Two branches guard against failure: the sheet
 * dismissal catches any exception and reports it, and the deeplink launch ignores a missing
 * handler. In both cases the loop keeps running.
 */
package app.channel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.base_pass.talnevik.TalneVikActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.TransactionRecieptBundle
import com.dornerio.tbapp.models.bundles.ClearActivityAndOpenDashboardBundle
import com.dornerio.tbapp.models.bundles.TalneVikBottomSheetBundle
import com.dornerio.tbapp.models.bundles.PassesActivityBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.params.GalraVelActivityParams
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tbmoney.TransactionReceiptActivity

/**
 * Receive (context, bundle) pairs through [PaymentModule.paymentChannel] to perform navigation to the matching screen
 */
suspend fun initPaymentModuleChannelCoroutine() {
    // The loop handles one event at a time and returns only when the channel yields no more
    // events.
    for (event in PaymentModule.instance.paymentChannel) {
        val context = event.first
        val data = event.second
        if (context is Context) {
            when {
                data is TransactionRecieptBundle -> {
                    // Only the transaction id is forwarded to the receipt screen.
                    TransactionReceiptActivity.start(
                            context = context,
                            transId = data.transId
                    )
                }
                data is PassPaymentRetryDataBundle -> {
                    // The retry sheet receives the whole retry bundle through AppNavigator.
                    AppNavigator.instance.showPaymentRetrySheet(context, data)
                }
                data is SelvoLiaBundle -> {
                    SelvoLiaActivity.launch(context, data)
                    if (context is BasePaymentActivity) { //Keeping this because this context can be other activity also
                        // The slide transition applies only when the launching context is a
                        // payment activity; other contexts keep the default animation.
                        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
                data is TBPassBottomSheetBundle -> {
                    // The pass sheet is shown through AppNavigator; the dismiss bundle below acts
                    // on the sheet that AppNavigator holds in tbPassSheet.
                    AppNavigator.instance.showTbPassSheet(context, data)
                }
                data is TBPassBottomSheetDismissBundle -> {
                    // When tbPassSheet is null, the dismiss request is a no-op.
                    if (AppNavigator.instance.tbPassSheet != null) {
                        try {
                            // Any exception from dismiss is caught, logged and sent to
                            // Crashlytics, so a failed dismissal does not end the payment loop.
                            AppNavigator.instance.tbPassSheet!!.dismiss()
                        } catch (e: Exception) {
                            Log.e("app was crashing - ", "But Prevented")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                data is PassesActivityBundle -> {
                    // PassesActivity is started with the context alone; the bundle carries no
                    // fields that are used.
                    PassesActivity.start(context)
                }
                data is SelvoLiaActivityParams -> {
                    // The params are turned into a bundle so this route and the
                    // SelvoLiaBundle route share one launcher.
                    val pcb = SelvoLiaBundle(data.productId, data.productTitle)
                    // Only productId and productTitle carry over into the bundle.
                    SelvoLiaActivity.launch(context, pcb)
                }
                data is GalraVelActivityParams -> {
                    // The goal id and title are forwarded as named arguments.
                    GalraVelActivity.launch(
                            context = context,
                            goalId = data.goalId,
                            goalTitle = data.goalTitle
                    )
                }
                data is NorveRaDeeplinkParams -> {
                    val intent = AppNavigator.instance.buildBranchIntent(data.deeplink, context)
                    // An ActivityNotFoundException is swallowed without reporting, so a deeplink
                    // that nothing can open is simply dropped.
                    try {
                        context.startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                    }
                }
                data is ClearActivityAndOpenDashboardBundle -> {
                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                    // DashboardActivity in the task, so the dashboard ends up on top rather than
                    // stacked again.
                    val intent = Intent(context, DashboardActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    context.startActivity(intent)
                }
                data is OpenTalneVikSubscriptionActivityBundle -> {
                    // openBottomSheet takes priority over closePopup. When neither is set, the
                    // full TalneVik screen opens.
                    if (data.openBottomSheet) {
                        // Only from and referrer are copied into the sheet bundle.
                        AppNavigator.instance.showTalneVikSheet(
                                context,
                                TalneVikBottomSheetBundle(
                                        from = data.from,
                                        referrer = data.referrer
                                )
                        )
                    } else if (data.closePopup) {
                        // This closes the TalneVik sheet that AppNavigator holds, without opening
                        // anything.
                        AppNavigator.instance.dismissTalneVikSheet()
                    } else {
                        // Here data.from becomes previousScreen, and referrer is not passed.
                        TalneVikActivity.start(
                                context,
                                previousScreen = data.from
                        )
                    }

                }
            }
        }
    }
}
