/*
 * Renders a study note as a clickable rounded Material card with a dashed border. The inner layout
 * is delegated to DrariRoContent inside a ConstraintLayout, and taps go straight to the caller's
 * onClick.
 */
package app.garsarel

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.testseries.model.TestSeriesLockedDialogUiModel
import xv0.dashedBorder
import app.goal.model2.GalriTraUIModel
import theme.BaseColors

/**
 * The Card overload that takes onClick is marked experimental in Material, so the opt-in is
 * required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalriTraCardComposable(
    studyNoteData: GalriTraUIModel,
    goalData: TestSeriesLockedDialogUiModel,
    onClick: () -> Unit,
){
    // Throws if the hosting context is not an Activity
    val context = LocalContext.current as Activity
    val shape = RoundedCornerShape(12.dp)
    // The border colour is read from the current MaterialTheme colors, so it changes with the
    // active theme.
    val dashedBorderColor = BaseColors.shadowElevationColorWithDarkSupport(MaterialTheme.colors)
    // The same 12dp shape is passed to the card so its rounded corners match the card's outline.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .dashedBorder(dashedBorderColor, 0.12f, 3.dp, 8.dp, 1.dp, 0.dp)
        ,
        shape = shape,
        backgroundColor = MaterialTheme.colors.surface,
    ) {
        // The row centres its content vertically, and the full-width ConstraintLayout inside it
        // takes all of the row's width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // DrariRoContent is a ConstraintLayoutScope extension, so it must be called inside
            // a ConstraintLayout.
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                DrariRoContent(studyNoteData)
            }

        }
    }
}
