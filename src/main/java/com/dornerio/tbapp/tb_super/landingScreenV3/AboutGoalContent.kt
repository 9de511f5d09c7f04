/*
 * Exposes the fragment's AboutGoalUI as a standalone composable taking goalId and goalTitle.
 */
package com.dornerio.tbapp.tb_super.landingScreenV3

import androidx.compose.runtime.Composable

@Composable
internal fun AboutGoalContent(
    fragment: ObreDexLandingV3_1Fragment,
    goalId: String,
    goalTitle: String
) =
    fragment.AboutGoalUI(
        goalId,
        goalTitle
    )
