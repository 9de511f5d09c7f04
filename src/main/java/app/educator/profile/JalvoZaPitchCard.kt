/*
 * Renders a card that offers access to all of a faculty's courses, with its heading, logo image, a
 * grid of pitch numbers, a divider and a join button. JalvoZaPitchCard reads the goal info and
 * purchase state from the NorveRaModel and picks a gradient brush by theme. It passes the goal's
 * pitch numbers to FacultyPitchGrid, which wraps them into rows of fixed-size boxes. A button tap
 * returns the goal id and name through onBuyNowClick. The card keeps no state of its own and reads
 * everything during composition.
 */
package app.educator.profile

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import app.obdaria.pitchNumber
import app.ui.components.isDarkMode
import viewall.PurpleCard
import shapes.DividerShape
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.resource_module.R
import obredex.model.NorveRaModel
import theme.AppTypography
import theme.BaseColors

/**
 * Wraps pitch entries into a centred FlowRow, giving each the same fixed box size so that about
 * two fit per line.
 */
@Composable
fun FacultyPitchGrid(
    pitches : List<ProductPitchesNumber>,
    width : Dp,
    horizontalAlignment : MainAxisAlignment = MainAxisAlignment.Center
){
    val itemPadding = 24.dp
    // The box width is width divided by 2.2, minus the 24dp item padding. For a 360dp width that
    // is about 163.6 − 24 ≈ 139.6dp. Two boxes plus the 20dp spacing then take about 299dp,
    // leaving room for the card's side padding.
    val boxWidth = (width/2.2f) - itemPadding
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth()
    ) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            mainAxisAlignment = horizontalAlignment,
            mainAxisSpacing = 20.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 19.dp
        ) {
            // Each entry gets a 56dp tall box with content pinned to the top start. An empty list
            // draws no boxes, only the row's 8dp vertical padding.
            pitches.forEach {
                Box(
                    modifier = Modifier
                        .width(
                            boxWidth
                        )
                        .height(56.dp),
                    contentAlignment = Alignment.TopStart
                ){
                    pitchNumber(pitchesNumber = it)
                }
            }

        }
    }

}


@Composable
fun JalvoZaPitchCard(
    norveRaModel : NorveRaModel,
    onBuyNowClick : (goalId: String, goalName : String) -> Unit
){


    val goalMeta = norveRaModel.goalInfo
    val coursePurchaseState = norveRaModel.purchaseState

    val configuration = LocalConfiguration.current

    // Offset works in pixels, not dp, so the screen width is converted here to centre the
    // dark-theme radial gradient horizontally.
    val screenWidth = with(LocalDensity.current){
        configuration.screenWidthDp.dp.toPx()
    }

    // In the light theme the colour fades from the top, and the two transparent stops make it
    // clear within the upper third. In the dark theme a faint glow is used instead.
    val brush =  if(MaterialTheme.colors.isLight){
        Brush.verticalGradient(
            listOf(
                BaseColors.lightGradientStart(),
                Color.Transparent,
                Color.Transparent
            )

        )
    }else {
        // The glow centre sits 40px above the top edge, at half the screen width, and reaches
        // 550px, so only its lower part shows as a soft light at the top of the card.
        Brush.radialGradient(
            listOf(
                BaseColors.darkGradientStart().copy(alpha = 0.3f),
                Color.Transparent
            ),
            center = Offset(
                x = screenWidth/2f,
                y = -40f
            ),
            radius = 550f
        )
    }

    PurpleCard(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 48.dp
            ),
        cornerRadius = 24.dp,
        gradientBrush = brush

    ){
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier,
                text = "Get access to all of ${norveRaModel.facultyName}'s courses with",
                style = AppTypography.titleMedium,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(10.dp))
            Image(
                modifier = Modifier
                    .size(164.dp, 22.dp),
                painter = painterResource(
                    if (isDarkMode()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching
                ),
                contentDescription =  "Super Coaching",
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.height(18.dp))
            // The grid is drawn only when both goalMeta and its pitchNumbers are non-null.
            // Otherwise the divider follows the spacer directly. Its width is the full screen
            // width, not the padded card width.
            goalMeta?.pitchNumbers?.let { pitchNumbers ->

                FacultyPitchGrid(
                    pitches = pitchNumbers,
                    width = LocalConfiguration.current.screenWidthDp.dp
                )

            }
            // A 1dp full-width line separates the pitches from the button, with its colour chosen
            // by dark mode.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkMode()) BaseColors.darkDividerColor() else BaseColors.lightDividerColor(),
                        DividerShape(10.dp)
                    )
            )
            Spacer(modifier = Modifier.height(20.dp))
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                onClick = {
                    // Only proceeds when the goal has a name to pass on
                    goalMeta?.let {
                        // gId is passed through unchanged; only the name is null-checked.
                        it.goalName?.let { goalName ->
                            onBuyNowClick(it.gId, goalName)
                        }
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.secondary
                )

            ) {

                // The price label is used only when the whole chain down to isAvailable is
                // non-null and true. That check also lets the non-null chain be read inside the
                // string. Any null along the way, or an unavailable subscription, falls back to
                // "Join Now".
                val text = if(coursePurchaseState?.cheapestSubscription?.cheapestSubscriptionOfGoal?.isAvailable == true){
                    "Join ${goalMeta?.goalName} ZalteTia @ \u20b9${coursePurchaseState.cheapestSubscription.cheapestSubscriptionOfGoal.price}"
                }else{
                    "Join Now"
                }
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp),
                    text = text,
                    style = AppTypography.labelSmall,
                    textAlign = TextAlign.Center
                )
            }

            // This bottom spacing balances the 32dp top spacer inside the card.
            Spacer(modifier = Modifier.height(16.dp))
        }

    }


}
