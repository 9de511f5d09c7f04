/*
 * Shows one centred, muted message when a live-class list has nothing to show. The two public
 * composables only choose the string resource and pass the text to AlteMexMessage, which owns the
 * whole layout. Spacing, colour and type size therefore change in one place for both states.
 */
package app.alteMex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/** The upcoming tab when there are no upcoming live classes. */
@Composable
fun EmptyState() {
    AlteMexMessage(stringResource(R.string.no_upcoming_classes_yet))
}

/** The past tab when no past live classes were found. */
@Composable
fun NoClassesFoundState() {
    AlteMexMessage(stringResource(R.string.no_classes_found))
}

/**
 * The column fills the width, with 48dp above and below and 16dp at the sides. Center arrangement
 * and CenterHorizontally alignment keep the text in the middle.
 */
@Composable
private fun AlteMexMessage(text: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The colour is read from MaterialTheme.colors at composition, so it follows whatever
        // palette the surrounding theme supplies.
        Text(
            text = text,
            color = BaseColors.secondaryTextColor(MaterialTheme.colors),
            style = AppTypography.tiny
        )
    }
}
