package galmetia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R

/**
 * The pass pro logo drawn inline in the benefit texts, in the variant that reads on the current
 * theme.
 */
@Composable
fun PassIcon(height: Dp, width: Dp) {
    Image(
        painter = painterResource(
            id = if (isDarkMode()) R.drawable.ic_testbook_pass_pro_dark_theme
            else R.drawable.ic_testbook_pass_pro_light_theme
        ),
        contentDescription = "pass pro logo",
        contentScale = ContentScale.Fit,
        modifier = Modifier
            .height(height)
            .width(width)
    )
}
