/*
 * Keeps no state of its own: every text and all three callbacks come from the caller. The reward
 * strip shows or hides only when the caller recomposes with a new rewardActive. The layout is a
 * rounded column holding a banner box and the optional reward row. In the banner box, the close
 * button is overlaid on the image's top-end corner.
 */
package app.course.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.libs.DateUtil

/**
 * The game campaign's entry point on the goal landing page: the campaign banner (a tap opens the
 * campaign) with a close button and, once a reward is won ([rewardActive]), a strip with the
 * reward text, its expiry date and a "Use coupon" button.
 */
@Composable
fun LandingCgEntryPoint(
    imageUrl: String,
    rewardActive: Boolean,
    rewardText: String,
    rewardExpiry: String?,
    onBannerClick: () -> Unit,
    onUseCouponClick: () -> Unit,
    onClose: () -> Unit
) {
    // Clipping before the background gives the surface fill rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Only the image is clickable, not the reward strip; FillWidth scales it to the width,
            // with height following its aspect ratio.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onBannerClick() }
            )
            // Drawn after the image inside the Box, so the button sits on top and takes its own
            // taps instead of the banner's.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = MaterialTheme.colors.onSurface)
            }
        }
        // When false, the whole strip is left out, including the coupon button.
        if (rewardActive) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Taking the remaining width pushes the "Use coupon" button to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = rewardText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colors.onSurface
                    )
                    // The expiry line is skipped for a null or empty value; otherwise the value is
                    // passed to DateUtil.formatDate.
                    if (!rewardExpiry.isNullOrEmpty()) {
                        Text(
                            text = "Expires on ${DateUtil.formatDate(rewardExpiry)}",
                            fontSize = 12.sp,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                        )
                    }
                }
                // This is separate from the banner tap and calls only onUseCouponClick.
                TextButton(onClick = onUseCouponClick) {
                    Text(text = "Use coupon", color = MaterialTheme.colors.primary)
                }
            }
        }
    }
}
