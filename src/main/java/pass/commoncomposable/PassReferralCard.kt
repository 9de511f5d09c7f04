/*
 * Shows a 64dp referral banner card in which a faded gift image at the right edge sits behind a
 * row holding the referrer's round avatar and a sentence built from the item's discount and name.
 * Coil loads the avatar asynchronously from referData.image, with a local profile drawable shown
 * while loading and on error. Nothing here is clickable and no state is kept, so each
 * recomposition rebuilds the sentence from referData.
 */
package pass.commoncomposable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.platform.LocalContext
import theme.AppTypography
import theme.BaseColors
import app.ui.components.ensureScheme
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.models.referral.ReferInformationItem

@Composable
fun PassReferralCard(referData: ReferInformationItem) {
    // Padding comes after the fixed height in the modifier chain, so the card keeps its 64dp
    // height and is inset 16dp on each side, with the border and elevation drawn inside that
    // inset.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        border = BorderStroke(0.5.dp, BaseColors.surfaceBorder(MaterialTheme.colors)),
        elevation = 2.dp
    ) {
        // Box children draw in order, so the gift image placed first stays underneath the row, and
        // its 0.4 alpha keeps it behind the text visually as well.
        Box {
            Image(
                painter = painterResource(id = R.drawable.ic_refer_gift),
                contentDescription = "bg refer img",
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                alignment = Alignment.CenterEnd,
                alpha = 0.4f
            )

            // fillMaxHeight makes the row as tall as the card, so CenterVertically centres the
            // avatar and text within the full 64dp.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Size.ORIGINAL asks Coil for the image at its own dimensions instead of the 40dp
                // slot; clip and size then crop the drawn result to a 40dp circle.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(referData.image?.ensureScheme())
                            .placeholder(R.drawable.ic_profile_image)
                            .error(R.drawable.ic_profile_image)
                            .size(Size.ORIGINAL)
                            .build()
                    ),
                    contentDescription = "refer user image",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(40.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Every SpanStyle sets onBackground and 12sp, which override the Text-level
                // onSurface color and titleSmall size for the styled parts; only the single spaces
                // appended between spans take the outer color and size.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("Yay ! You got extra")
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The discount is interpolated with a percent sign in bold, so a
                            // discount of 15 reads "15%" and the sentence opens "Yay ! You got
                            // extra 15% off by applying".
                            append("${referData.discount}%")
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("off by applying")
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The name is given a possessive suffix in bold, so a name of Sam
                            // produces "Sam's" just before the closing sentence.
                            append("${referData.name}'s")
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The closing sentence is bold too, so only the two connecting
                            // phrases, "Yay ! You got extra" and "off by applying", are in normal
                            // weight.
                            append("referral. Purchase your Acme pass, now !")
                        }
                    },
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.titleSmall
                )
            }
        }
    }
}
