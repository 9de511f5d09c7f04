/*
 * Draws a full-size scrim at 70 percent black with PayNextEmiDialog centered on it and padded by
 * 16 dp. The scrim's clickable is disabled and uses the shared no-op action, so tapping outside
 * the dialog runs nothing. The dialog's primary button runs EmiContentClickAction, which passes
 * the fragment's course id and the given EMI status to the fragment's view model.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import emi.mandate.sheets.PayNextEmiDialog

// Dimmed overlay over the course content with the pay-next-EMI dialog in its center
@Composable
internal fun EmiPendingContentLockedOverlay(fragment: VelviRaFragment, status: EmiStatus) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7F))
            .clickable(enabled = false, onClick = EmptyActionLambda),
        contentAlignment = Alignment.Center
    ) {
        PayNextEmiDialog(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Center),
            type = "course",
            false,
            onPrimaryButtonClick = EmiContentClickAction(fragment, status)
        )
    }
}
