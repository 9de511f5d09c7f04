/*
 * Draws a campaign card whose look depends on one remembered opened flag. The flag is keyed by
 * campaignId and seeded from rewardWon, and the animation url and text are derived from it on each
 * recomposition. The clickable Box works in two steps: the first tap only flips the flag, and
 * later taps launch an ACTION_VIEW intent. When neither campaign argument is passed, nothing is
 * drawn.
 */
package app.course.ui2

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign

/**
 * The card of a game campaign (a gift box to open): before it is opened it shows the campaign's
 * pre-play animation and text; a tap opens it and shows the post-play animation and text with the
 * coupon won, and a second tap follows the campaign's deeplink. The close button dismisses the
 * card. The callers name the campaign, the label of the screen showing it and the dismiss
 * callback differently (campaign / campaignData, source / eventLabel, onCardDismissed / a trailing
 * lambda); each name is accepted.
 */
@Composable
fun GiftBoxAnimation(
    campaign: GameCampaign? = null,
    source: String? = null,
    onCardDismissed: (() -> Unit)? = null,
    campaignData: GameCampaign? = null,
    eventLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // campaign wins over campaignData; when both are null the composable returns before drawing
    // anything.
    val data = campaign ?: campaignData ?: return
    // Falls back to an empty lambda so the close button always has a handler.
    val dismiss = onCardDismissed ?: onDismiss ?: {}
    val context = LocalContext.current
    // Keying on campaignId resets the flag for a different campaign. Seeding from rewardWon shows
    // a campaign already won as opened on first composition. The flag lives only in composition
    // and is never written back to data.
    var opened by remember(data.campaignId) { mutableStateOf(data.rewardWon) }
    // Re-read on each recomposition, so the tap that sets opened swaps prePlayLottie for
    // postPlayLottie.
    val lottieUrl = if (opened) data.postPlayLottie else data.prePlayLottie
    val text = if (opened) data.postPlayText else data.prePlayText

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.surface)
            .clickable {
                // Example: rewardWon false with a deeplink set; the first tap only opens the box,
                // and the second starts the activity.
                if (!opened) {
                    opened = true
                } else if (!data.deeplink.isNullOrEmpty()) {
                    // The source extra is source, then eventLabel, then an empty string.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(data.deeplink))
                            .putExtra("source", source ?: eventLabel ?: "")
                    )
                }
            }
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty url skips both the animation and its spacer, so the text starts at
            // the left edge.
            if (!lottieUrl.isNullOrEmpty()) {
                // The composition is null until loaded; the new url after opening loads the other
                // animation.
                val composition by rememberLottieComposition(LottieCompositionSpec.Url(lottieUrl))
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier.size(64.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Taking the remaining width keeps the close button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = text.orEmpty(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colors.onSurface
                )
                val coupon = data.coupon
                // Shown only after opening and with a non-empty code; shortDesc is optional. Code
                // A with shortDesc null gives "A"; with shortDesc B it gives "A · B".
                if (opened && coupon != null && !coupon.code.isNullOrEmpty()) {
                    Text(
                        text = listOfNotNull(coupon.code, coupon.shortDesc).joinToString(" · "),
                        fontSize = 12.sp,
                        color = MaterialTheme.colors.primary
                    )
                }
            }
            // Dismissing calls only the callback and leaves the opened flag untouched.
            IconButton(onClick = dismiss) {
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = MaterialTheme.colors.onSurface)
            }
        }
    }
}
