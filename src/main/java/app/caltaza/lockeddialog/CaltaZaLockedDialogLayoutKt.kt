/*
 * Shows a locked-content sheet anchored to the bottom of a dialog: a close icon, then a rounded
 * surface card whose body comes from LockedContentBody laid out in a ConstraintLayout. Taps on the
 * empty area or on the close icon call dismiss on the given Dialog, while the card consumes its
 * own taps. The onClick callback is not used here; it is passed on to the body's join button.
 */
package app.caltaza.lockeddialog

import android.app.Dialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel
import app.testseries.model.TestSeriesLockedDialogUiModel

@Composable
fun CaltaZaDetailsLockedDialogLayout(dialogFragment : Dialog,caltaZaData: GoalCaltaZaUIModel, goalData : TestSeriesLockedDialogUiModel, onClick: () -> Unit){


    // Filling the whole height with Arrangement.Bottom pushes the icon and card to the bottom,
    // leaving the space above as a tap target that dismisses the dialog.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable { dialogFragment.dismiss() }
    ) {

        // The close icon is 20dp wide, and FillWidth with wrapContentHeight lets its height follow
        // the drawable's aspect ratio; its own click also dismisses.
        Image(
            painter = painterResource(id = R.drawable.ic_close_grey_30),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .wrapContentHeight()
                .clickable { dialogFragment.dismiss() },
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Remembered so the card's clickable keeps one interaction source across recompositions
        // instead of getting a new one each time.
        val interactionSource = remember { MutableInteractionSource() }

        Card(
            // No-op click without indication keeps taps on the card from dismissing the dialog
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .clickable(interactionSource = interactionSource, indication = null, onClick = NoOpAction),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.surface
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // LockedContentBody is an extension on ConstraintLayoutScope, so it has to be
                // called inside this ConstraintLayout to create and use its refs.
                LockedContentBody(caltaZaData, goalData, onClick)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

    }
}
