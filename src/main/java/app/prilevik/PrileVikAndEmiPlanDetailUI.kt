/*
 * Renders an EMI plan as a titled card that lists each installment with its ordinal, a coloured
 * paid or due date label and its amount. PrileVikPlanDetailsView draws the section title and
 * passes the installments and status data to AllInstallmentDetailListUI. That list works out the
 * paid, failed-or-due and due-soon flags for each row and hands them to SingleInstallmentDetailUI.
 * The row picks its label colours by priority and fills the formatted date into a localized
 * template.
 */
package app.prilevik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import app.ui.components.TextWithGradientBackground
import theme.errorRed
import theme.BaseColors.greenWithDarkSupport
import theme.grey40WithDarkSupport
import theme.orangeWithDarkSupport
import theme.paragraph
import theme.redWithDarkSupport
import theme.successGreen
import theme.surfaceDivider
import theme.tiny
import theme.BaseColors.titleColor
import theme.titleLarge
import theme.yellowWithDarkSupport
import app.shared.NumberFormatting

/**
 * amount is passed on as currentIndex. The list compares it with each zero-based row index to
 * decide which unpaid rows count as overdue or due soon.
 */
@Composable
fun PrileVikPlanDetailsView(
    modifier: Modifier,
    titleSize: Float,
    title: String,
    allInstallments: List<EmiPayments>,
    failedIndex: Int,
    currentInstallmentStatus: String,
    amount: Int
) {
    Column(
        modifier = modifier.padding(
            bottom = 16.dp
        )
    ) {
        sectionTitle(
            title = title,
            fontSize = titleSize,
            color = MaterialTheme.colors.titleColor(),
        )

        AllInstallmentDetailListUI(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp)),
            installments = allInstallments,
            currentStatus = currentInstallmentStatus,
            failedIndex = failedIndex,
            currentIndex = amount
        )
    }
}

@Composable
private fun AllInstallmentDetailListUI(
    modifier: Modifier,
    installments: List<EmiPayments>,
    currentStatus: String,
    failedIndex: Int,
    currentIndex: Int
) {
    Column(
        modifier = modifier.wrapContentHeight().padding(
            vertical = 4.dp
        )
    ) {
        // Example with currentIndex 2: an unpaid row at index 1 is failed-or-due, and an unpaid
        // row at index 2 is only due-soon. The row at failedIndex ignores these rules and is
        // failed-or-due only when currentStatus is failure or failed, in any case. Shown numbers
        // start at 1 because index + 1 is passed.
        installments.forEachIndexed { index, emiPayments ->
            SingleInstallmentDetailUI(
                modifier = Modifier.padding(
                    horizontal = 16.dp
                ).fillMaxWidth(),
                index = index + 1,
                dueDate = emiPayments.dueOn,
                isPaid = "paid".equals(emiPayments.status, true),
                isFailedOrDue = if (index == failedIndex) {
                    "failure".equals(currentStatus, true) || "failed".equals(currentStatus, true)
                } else {
                    emiPayments.isUnPaid() && index < currentIndex
                },
                isDueSoon = index <= currentIndex && emiPayments.isUnPaid(),
                amount = emiPayments.amountToPay
            )

            // Dividers go only between rows, with none after the last; an empty list draws no rows
            // at all.
            if (index < installments.lastIndex) {
                Divider(
                    modifier = Modifier.background(MaterialTheme.colors.surface).padding(horizontal = 16.dp).fillMaxWidth(),
                    color = surfaceDivider(MaterialTheme.colors),
                    thickness = 1.dp
                )
            }
        }
    }
}

@Composable
private fun SingleInstallmentDetailUI(
    modifier: Modifier,
    index: Int,
    dueDate: String,
    isPaid: Boolean,
    isFailedOrDue: Boolean,
    isDueSoon: Boolean,
    amount: Int
) {
    // Colours come from the flags, and isPaid, isFailedOrDue and isDueSoon are checked in that
    // order.
    val (labelTextColor, labelBgColor) = getColorForDueDateTextView(isPaid, isDueSoon, isFailedOrDue)

    Row(
        modifier = modifier.background(MaterialTheme.colors.surface).padding(
            vertical = 12.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets this column fill the spare width, which pushes the amount text to the
        // end of the row.
        Column(
            modifier = Modifier.padding(
                end = 8.dp
            ).weight(1f)
        ) {
            Text(
                text = "${NumberFormatting.toOrdinal(index)} EMI",
                color = MaterialTheme.colors.onSurface,
                style = titleLarge
            )

            // The template depends on isPaid, so a paid row shows its dueOn date with paid-on
            // wording.
            TextWithGradientBackground(
                modifier = Modifier.padding(
                    top = 4.dp
                ).wrapContentWidth(),
                text = getDueDateText(
                    stringResource(if (isPaid) R.string.paid_on_date else R.string.due_on_date),
                    dueDate
                ),
                color = labelTextColor,
                gradientColors = listOf(labelBgColor),
            )
        }

        // The amount is shown as a plain integer after the rupee sign, with no grouping separators
        // and no decimals.
        Text(
            text = "\u20B9$amount",
            color = MaterialTheme.colors.onSurface,
            style = tiny
        )
    }
}

/**
 * Priority is paid, then failed-or-due, then due-soon, then the neutral grey. An unpaid row can be
 * both failed-or-due and due-soon, and then it shows red. Marked composable because it reads
 * MaterialTheme colours.
 */
@Composable
private fun getColorForDueDateTextView(
    isPaid: Boolean,
    isDueSoon: Boolean,
    isFailedOrDue: Boolean
): DateLabelColors = if (isPaid) {
    DateLabelColors(
        textColor = successGreen(MaterialTheme.colors),
        bgColor = greenWithDarkSupport(MaterialTheme.colors)
    )
} else if (isFailedOrDue) {
    DateLabelColors(
        textColor = errorRed(),
        bgColor = redWithDarkSupport(MaterialTheme.colors)
    )
} else if (isDueSoon) {
    DateLabelColors(
        textColor = orangeWithDarkSupport(MaterialTheme.colors),
        bgColor = yellowWithDarkSupport(MaterialTheme.colors)
    )
} else {
    DateLabelColors(
        textColor = paragraph(MaterialTheme.colors),
        bgColor = grey40WithDarkSupport(MaterialTheme.colors)
    )
}

// Puts the formatted due date into the template's {date} placeholder; empty on failure.
private fun getDueDateText(
    template: String,
    dueDate: String
) : String =
    try {
        // Parses the server timestamp, then formats it with the day/month/four-digit-year pattern
        // through AppUtils.
        val date = AppUtils.formatDateLocale(
            AppUtils.parseServerTime(dueDate),
            "dd/MM/yyyy"
        )
        // Only the literal {date} placeholder is replaced, so a template without it comes back
        // unchanged.
        template.replace(
            "{date}",
            date
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
