package masterclass.ui.common

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The plain 1 dp divider of the masterclass screens (the theme's default divider colour). */
@Composable
fun commonDivider() {
    Divider(thickness = 1.dp)
}
