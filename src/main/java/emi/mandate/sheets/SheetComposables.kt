/*
 * Holds ready-made composable lambdas that can be passed wherever sheet content or a close icon is
 * expected.
 */
package emi.mandate.sheets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.closeIconTint

object SheetComposables {
    /**
     * The content description is null, so accessibility services treat the icon as decorative. The
     * clip makes the 24dp icon circular, and its color comes from closeIconTint().
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_super_cross),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            tint = closeIconTint()
        )
    }

    /**
     * This passes the label "SSC" and three empty lambdas, so any action wired to those parameters
     * does nothing.
     */
    val sscContent: @Composable () -> Unit = {
        PendingEmiMandateSetupSheet(
            "SSC",
            {},
            {},
            {},
        )
    }
}
