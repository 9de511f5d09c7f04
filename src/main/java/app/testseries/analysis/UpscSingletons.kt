package app.testseries.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

/** Lambda singletons for the UPSC bottom component. */
internal object UpscSingletons {
    /** Bottom-sheet close icon. */
    val upscCloseLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_bottomsheet_close), contentDescription = null, modifier = Modifier.size(24.dp).clip(CircleShape), tint = BaseColors.iconTint)
    }

    /** Bottom sheet content with no-op callbacks. */
    val upscSheetLambda: @Composable () -> Unit = { Column(modifier = Modifier.fillMaxSize(fraction = 1.0f).background(color = BaseColors.background), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) { UpscBottom({}, { _, _ -> }) } }
}
