/*
 * Shows the app's button components on one screen: the activity's composed content is a single
 * top-aligned column that stacks each button variant, with 16 dp spacers between them. Every click
 * handler is an empty lambda, so taps do nothing.
 */
package com.dornerio.ui_kit.demostration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppFabExpandedLarge
import app.ui.components.tbAppFabExpandedSmall
import app.ui.components.tbAppFilledButtonLarge
import app.ui.components.tbAppFilledButtonMedium
import app.ui.components.tbAppFilledButtonSlim
import app.ui.components.tbAppFilledButtonSmall
import app.ui.components.tbAppOutlineButtonSlim
import app.ui.components.tbAppTextButton
import com.dornerio.ui_kit.base.BaseComposeActivity

/**
 * Supplies its screen through the ScreenContent override rather than building views itself.
 */
class DSMUiKitDemosActivity: BaseComposeActivity() {

    @Composable
    override fun ScreenContent() {

        // The column fills the width with 16 dp padding on every side, and children start at the
        // left edge unless they set their own alignment.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            tbAppFabExpandedLarge("Button", onClick = {})

            // Arrangement.Top adds no gap between children, so these spacers alone keep the
            // buttons apart.
            Spacer(modifier = Modifier.height(16.dp))

            // Only this button overrides the column's Start alignment, through the ColumnScope
            // align modifier, to sit centered horizontally.
            tbAppTextButton("Download Now", modifier=Modifier.align(Alignment.CenterHorizontally), onClick = {})

            Spacer(modifier = Modifier.height(16.dp))

            tbAppFabExpandedSmall("Button", onClick = {})

            Spacer(modifier = Modifier.height(16.dp))

            tbAppFilledButtonSlim(text = "TbAppFilledButtonSlim", onClick = {})

            Spacer(modifier = Modifier.height(16.dp))

            tbAppFilledButtonSmall(text = "TbAppFilledButtonSmall", onClick = {})

            Spacer(modifier = Modifier.height(16.dp))

            tbAppFilledButtonMedium(text = "TbAppFilledButtonMedium", onClick = {})

            Spacer(modifier = Modifier.height(16.dp))

            tbAppFilledButtonLarge(text = "TbAppFilledButtonLarge", onClick = {})

            Spacer(modifier = Modifier.height(16.dp))

            tbAppOutlineButtonSlim(text = "TbAppFilledButtonLarge", onClick = {})

        }
    }
}
