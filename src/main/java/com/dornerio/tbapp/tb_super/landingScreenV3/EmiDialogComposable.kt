/*
 * Draws a modal EMI prompt centred over a dimmed full-screen backdrop. showEnableDialog picks one
 * of two dialogs: one asks the user to enable auto EMI, the other asks them to pay the next EMI.
 * Both take their text from the given EmiStatus. The dialogs' callbacks send each user action back
 * to the fragment or to its shared view model.
 */
package com.dornerio.tbapp.tb_super.landingScreenV3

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
import emi.mandate.sheets.enableAutoEmiDialog
import theme.appTheme

@Composable
internal fun EmiDialogComposable(
    showEnableDialog: Boolean,
    status: EmiStatus,
    fragment: ObreDexLandingV3_1Fragment
) {
    appTheme {
        // translucent background
        Box(
            Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.7f))
                .clickable(enabled = false, onClick = {
                }),
            contentAlignment = Alignment.Center
        ) {
            if (showEnableDialog) {
                // When productName is null the goal name is blank. Tapping enable calls
                // onEmiStatusTracked before onMandateLink, and both get the same status.
                enableAutoEmiDialog(
                    Modifier
                        .padding(16.dp)
                        .align(Alignment.Center),
                    goalName = status.productName ?: "",
                    onClickHowToEnable = {
                        fragment.onEmiHowToEnable(status)
                    },
                    onEnableAutoEMIClick = {
                        fragment.onEmiStatusTracked(status)
                        fragment.onMandateLink(status)
                    },
                )
            } else {
                // When productName is null the title falls back to fragment.goalTitle. On dismiss,
                // goalId falls back to fragment.goalId and productId falls back to an empty
                // string. If getSharedViewModel returns null, the dismiss has no effect.
                PayNextEmiDialog(
                    Modifier
                        .padding(16.dp)
                        .align(Alignment.Center),
                    courseName = status.productName ?: fragment.goalTitle,
                    showDueSoon = true,
                    onDismissCallback = {
                        fragment.getSharedViewModel()
                            ?.onEmiStatusSelected(
                                goalId = status.goalId ?: fragment.goalId,
                                productId = status.productId ?: "",
                                emiStatus = status,
                            )
                    }
                )
            }
        }
    }
}
