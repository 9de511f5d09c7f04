/*
 * Holds Compose lambdas that render parts of the EMI back-press sheet from hard-coded sample data.
 * Each lambda value is built once, when the object is initialised, and is then shared by every
 * caller.
 */
package emi.mandate.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.velviRa.Emi
import theme.AppTypography
import theme.BaseColors

/**
 * Composable lambdas kept as singletons.
 */
object TbPaymentEmiBackPressSingletons {

    /**
     * Same close icon as in ValbeMexSheetComposables: 24dp, clipped to a circle, no content
     * description.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_super_cross),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            tint = BaseColors.closeIconTint()
        )
    }


    /**
     * RowScope is the receiver, so this can only be invoked inside a row's content. It shows the
     * view-all-EMI-plans string in the theme's primary colour.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.view_all_emi_plans),
            color = MaterialTheme.colors.primary,
            style = AppTypography.labelMedium
        )
    }


    /**
     * Passes fixed figures with 16dp padding, where amount 12346 is one more than actualAmount
     * 12345. PaymentDetailsFrame decides how these combine with discount 3 and taxCode 0.
     */
    val lambda3: @Composable () -> Unit = {
        PaymentDetailsFrame(modifier = Modifier.padding(16.dp), actualTitle = "12 + 6 Months Sample Academy - UPSC CSE", actualAmount = 12345, amount = 12346 , discount = 3, isTaxCodeFirstYear = true, taxCode = 0)
    }


    /**
     * Emi is built from positional arguments, so their order must match its constructor. The sheet
     * receives the cost as the string "1234" and isWorried false. Its pay, view-all and dismiss
     * callbacks are all empty, so taps change nothing.
     */
    val lambda4: @Composable () -> Unit = {
        val eMIPaymentStructureList : List<EMIPaymentStructure> = listOf(
            EMIPaymentStructure(
                itemAmount = 1000,
                pending = 1000,
                amount = 30,
                backwardsTermsDiscount = 10,
                itemType = 1
            )
        )
        val emi = Emi(
            "1",
            30,
            0,
            2,
            2000,
            "enach",
            0,
            eMIPaymentStructureList,
            20,
            false
        )
        PaymentEmiBackPressBottomSheet(
            currentProductCost = "1234",
            productName = "12 + 6 Months Sample Academy - UPSC CSE",
            emiData = emi,
            isWorried = false,
            onPayNowClick = {},
            onViewAllPlansClick = {},
            onDismissRequest = {}
        )
    }
}
