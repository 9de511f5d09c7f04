package passpitch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTypography

/**
 * The strip under a goal's test series telling that the Pass opens its mock tests (and the
 * TalneVik free tests) at no extra cost; [mockTestCount] is the number of tests shown.
 */
@Composable
fun passAndTalneVikFreePitch(modifier: Modifier = Modifier, mockTestCount: String) {
    Text(
        text = "Get $mockTestCount+ Mock Tests free with your Pass",
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = MaterialTheme.colors.primary,
        textAlign = TextAlign.Center,
        style = AppTypography.labelMedium
    )
}
