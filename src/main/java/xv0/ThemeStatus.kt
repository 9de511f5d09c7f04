package xv0

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import app.goal.state.AppPrefs

@Composable
fun isDarkModeSelected(): Boolean {
    // Both are read outside remember because its lambda is not composable and cannot read
    // composition locals.
    val isInspectionMode = LocalInspectionMode.current
    val isSystemDark = isSystemInDarkTheme()
    // Previews follow the system theme; otherwise the saved theme preference decides.
    return remember { if (isInspectionMode) isSystemDark else AppPrefs.getTheme() == 1 }
}
