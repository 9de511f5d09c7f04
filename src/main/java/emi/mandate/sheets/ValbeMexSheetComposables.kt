/*
 * Holds three Compose lambdas for the ValbeMex EMI sheets, each created once when the object is
 * initialised. They are a circular close icon, the how-it-works sheet filled with a
 * three-instalment sample plan and three steps, and a surface-coloured column that pairs one
 * highlighted instalment row with a first enable step. Every model and string passed to the child
 * composables is a literal, so what they show changes only with the theme colours.
 */
package emi.mandate.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.valbeMexEmiPreview.ValbeMexEMIDetail
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexEnableStepsModel
import theme.BaseColors

/**
 * Composable lambdas kept as singletons.
 */
object ValbeMexSheetComposables {

    /**
     * Draws ic_super_cross at 24dp, clipped to a circle and tinted with BaseColors.closeIconTint.
     * The null contentDescription means screen readers skip it, and no click handler is attached
     * here.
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
     * The column takes the full width and height it is offered and stacks its child from the top,
     * centred horizontally. If a parent gives unbounded height, fillMaxHeight leaves the height
     * constraint as it is.
     */
    val lambda2: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Three monthly instalments of ₹1333 each, so about ₹3999 in all. The steps are
            // numbered 1 to 3, and only step 2 passes the extra description and flag. The CTA
            // and dismiss callbacks do nothing, so interactions have no effect.
            ValbeMexHowItWorksInformationBottomSheetUI(
                allEMIsList = listOf(
                    ValbeMexEMIDetail("May 12", "₹1333", "1st"),
                    ValbeMexEMIDetail("June 12", "₹1333", "2nd"),
                    ValbeMexEMIDetail("July 12", "₹1333", "3rd")
                ),
                stepsList = listOf(
                    ValbeMexEnableStepsModel(1, "Pay First Down Payment"),
                    ValbeMexEnableStepsModel(2, "Enable Auto EMI Payment for Remaining Instalments", "You will be guided to enable automatic payment of your 2nd and 3rd EMIs in the respective months.", true),
                    ValbeMexEnableStepsModel(3, "Access your course and start learning! ")
                ),
                ctaText = "Enable Auto EMI",
                onCTAClick = {},
                onDismissRequest = {},
            )
        }
    }


    /**
     * Wraps its height instead of filling it. The surface background comes before the padding, so
     * the 16dp inset is painted too. The two children are start-aligned, with 16dp between them.
     */
    val lambda3: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,

            ) {
            // Shows only the first instalment row, with isHighlighted set to true.
            EMIDetailsRow(
                modifier = Modifier.fillMaxWidth(),
                emiDetail = ValbeMexEMIDetail("May 12", "₹1333", "1st"),
                isHighlighted = true
            )
            // Passed with isLastStep false, unlike the row above, and with the step number as the text
            // "1".
            EMIEnableStepsView(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                isLastStep = false,
                stepNum = "1",
                stepTitle = "Select your bank account to enable No Cost EMI"
            )
        }
    }
}
