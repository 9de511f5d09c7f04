/*
 * Wraps Material Card in three clickable variants that differ in shape, width, colour and
 * elevation. Each makes the whole card respond to taps and renders the given content slot.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TbAppCardView(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(14.dp),
)
{
    // The size modifiers follow clickable in the chain, so taps register across the full-width
    // card.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentSize()
            .fillMaxWidth(),
        shape = shape,
        content = { content() }
    )
}


@Composable
fun TbAppCardViewWithNoTopCornersOnly(
    content: @Composable () -> Unit,
    onClick: () -> Unit
)
{
    // Only the top two corners are rounded, at 12dp, and the bottom corners stay square. This
    // variant takes no modifier, so callers cannot change its size or padding.
    Card(
        modifier = Modifier
            .clickable { onClick() }
            .wrapContentSize()
            .fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        ),
        content = { content() }
    )
}


@Composable
fun TbAppCustomCardView(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    backgroundColor: Color = Color.Transparent,
    shape: Shape = RoundedCornerShape(8.dp),
    elevation: Dp = 2.dp
)
{
    // Using wrapContentWidth instead of fillMaxWidth lets the card shrink to its content. With the
    // default transparent background, whatever is behind the card shows through.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentWidth(),
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation,
        content = { content() }
    )
}
