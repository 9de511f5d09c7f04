/*
 * Draws one horizontal strip on a themed background: a 16dp tinted badge icon followed by a
 * message. The rounded flag picks an 8dp rounded shape or a square one. The spaceBetween flag sets
 * the row's arrangement and also decides whether the text takes a weight.
 */
package app.emi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.secureIconTint
import theme.secureStripBackground
import theme.secureText

/**
 * The default text is read with stringResource while composing, so it follows the current locale.
 * The padding comes after background, so the fill also covers the 12dp and 8dp inner margins.
 */
@Composable
fun EMIProcessSecureUI(
    modifier: Modifier,
    text: String = stringResource(id = R.string.this_process_is_completely_secure),
    spaceBetween: Boolean = true,
    rounded: Boolean = true
) = Row(
    modifier = modifier.background(
        color = MaterialTheme.colors.secureStripBackground,
        shape = if (rounded) RoundedCornerShape(8.dp) else RectangleShape
    ).padding(horizontal = 12.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = if (spaceBetween) Arrangement.SpaceBetween else Arrangement.Start,
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_secure_badge_with_tick_16dp),
        contentDescription = "Secure icon",
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colors.secureIconTint,
    )
    // With spaceBetween the text has weight 1f and takes all width left after the icon and its
    // 10dp side padding, wrapping inside it. With spaceBetween false the text keeps its own width
    // and packs next to the icon.
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .then(if (spaceBetween) Modifier.weight(1f) else Modifier),
        color = MaterialTheme.colors.secureText,
        style = AppTypography.titleLarge,
    )
}
