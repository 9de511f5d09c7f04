/*
 * Turns a PaymentAlertType into what the alert card shows: a PaymentAlert for styling, the
 * description text and a greeting string. Each method switches over the same four types.
 * PAYMENT_DUE and PAYMENT_DUE_WITH_CTA share their text and differ only in the button flag that
 * createAlert sets.
 */
package app.payments.alert

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel.PaymentAlertType
import com.dornerio.tbapp.resource_module.R

object PaymentAlertFactory {

    /**
     * Only PAYMENT_DUE_WITH_CTA passes withCta = true, so it and PAYMENT_FAILED are the types
     * whose alert allows a button.
     */
    fun createAlert(alertType: PaymentAlertType, context: Context): PaymentAlert {
        return when (alertType) {
            PaymentAlertType.PAYMENT_DUE -> PaymentAlert.UpcomingPayment(context)
            PaymentAlertType.PAYMENT_DUE_WITH_CTA -> PaymentAlert.UpcomingPayment(
                context,
                withCta = true
            )

            PaymentAlertType.PAYMENT_IN_PROCESS -> PaymentAlert.PaymentProcessing(context)
            PaymentAlertType.PAYMENT_FAILED -> PaymentAlert.PaymentFailed(context)
        }
    }

    /**
     * The due-date types build three runs. The first is the lead-in sentence. The second is the
     * due date in bold, with two leading spaces and a trailing period and space. The third is the
     * balance reminder. The other types ignore dueDate and return one plain resource string.
     */
    fun buildDescription(
        context: Context,
        alertType: PaymentAlertType,
        dueDate: String
    ): AnnotatedString {
        return buildAnnotatedString {
            when (alertType) {
                PaymentAlertType.PAYMENT_DUE,
                PaymentAlertType.PAYMENT_DUE_WITH_CTA -> {
                    append(context.getString(R.string.your_next_emi_is_due_on))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("  $dueDate. ")
                    }
                    append(context.getString(R.string.kindly_maintain_balance_in_bank_account_to_avoid_payment_issues))
                }

                PaymentAlertType.PAYMENT_IN_PROCESS -> {
                    append(
                        context.getString(
                            R.string.your_emi_payment_is_currently_being_processed_if_the_payment_fails_you_will_loose_access
                        )
                    )
                }

                PaymentAlertType.PAYMENT_FAILED -> {
                    append(
                        context.getString(
                            R.string.your_emi_payment_failed_due_to_low_balance_complete_your_payment_now_to_avoid_losing_access
                        )
                    )
                }

            }
        }
    }

    /**
     * Only the due-date types use userName, as the format argument to the greeting resource. The
     * other types return fixed strings.
     */
    fun buildGreeting(
        alertType: PaymentAlertType,
        context: Context,
        userName: String
    ): String {
        return when (alertType) {
            PaymentAlertType.PAYMENT_DUE,
            PaymentAlertType.PAYMENT_DUE_WITH_CTA -> {
                context.getString(R.string.hey_user_palm, userName)
            }

            PaymentAlertType.PAYMENT_IN_PROCESS -> {
                context.getString(R.string.payment_is_being_processed)
            }

            PaymentAlertType.PAYMENT_FAILED -> {
                context.getString(R.string.emi_payment_is_due)
            }
        }
    }
}
