/*
 * Renders one instructor card: a photo on the left, and a column with an optional LinkedIn icon,
 * the name, an info icon, the short bio and an optional company logo. Tapping the info icon sets
 * isExpanded and starts a coroutine that clears it again, and while isExpanded is true a Popup
 * shows the full bio. Where the popup sits depends on values recorded by layout callbacks: the
 * row's height and the info icon's window position. These only exist after the first layout pass,
 * and the icon cannot be tapped before then. A tap on the LinkedIn icon passes the profile string
 * to the caller's openLinkedin.
 */
package app.coursevideo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import shapes.ArrowShape
import theme.bodyTextStyle
import theme.imageBackgroundColor
import theme.nameTextStyle
import theme.popupBackgroundColor
import theme.popupTextColor
import theme.secondaryTextColor

/**
 * The caller's modifier is chained after the row's own fillMaxWidth and wrapContentHeight, so
 * anything it adds, such as padding, applies on top of those.
 */
@Composable
fun InstructorProfileUiComponent(modifier: Modifier,
                                 instructor: Instructor,
                                 openLinkedin:(String)->Unit){

    // This scope belongs to the composition, so a pending hide timer is cancelled if the card
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val density = LocalDensity.current
    var isExpanded by remember { mutableStateOf(false) }
    // Holds the running hide timer, so that a later tap can cancel it before it starts its own.
    var hideJob by remember { mutableStateOf<Job?>(null) }
    // The row's measured height in pixels, used as a negative vertical popup offset. With
    // BottomCenter alignment, a 200px row shifts the popup's bottom 200px up, which puts it at the
    // row's top edge.
    var offset by remember { mutableStateOf(0) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The info icon's top-left corner in window pixels, written on every layout pass. The popup
    // and its arrow use it for horizontal placement.
    var position by remember { mutableStateOf(Offset.Zero) }

    // The row's onGloballyPositioned re-records its height on every layout, so the popup offset
    // follows bio or logo changes.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier)
            .onGloballyPositioned { coord ->
                offset = coord.size.height
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        val displayMetrics = with(LocalDensity.current) {
            LocalContext.current.resources.displayMetrics
        }
        val screenWidth = displayMetrics.widthPixels

        // A photo string that contains the CDN host is rewritten through
        // ToolbarUtils.getCdnImageUrl. Any other string is passed to Coil unchanged.
        val imageUrl = if (instructor.photo?.contains("cdn.mediahost.example") == true) {
            ToolbarUtils.getCdnImageUrl(instructor.photo.toString())
        } else {
            instructor.photo.toString()
        }
        // Fixed 56x76 dp with Fit scaling, so a photo with a different aspect ratio leaves rounded
        // background bands visible.
        Image(
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = "Instructor ${instructor.name}'s Image",
            modifier = Modifier
                .height(76.dp)
                .width(56.dp)
                .background(imageBackgroundColor, RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceAround
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its trailing spacer appear only for a non-null, non-empty profile
                // string.
                if(!instructor.linkedInProfile.isNullOrEmpty()) {
                    Image(
                        painterResource(R.drawable.ic_linkedin_icon),
                        "${instructor.name}'s linkedin profile",
                        modifier = Modifier
                            .width(12.dp)
                            .height(12.dp)
                            .clickable {
                                if (!instructor.linkedInProfile.isNullOrEmpty()) {
                                    // The check inside the click lambda lets the non-null
                                    // assertion hold on the value read at tap time.
                                    openLinkedin(instructor.linkedInProfile!!)
                                }
                            }
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }

                // The name is skipped when null. Its colour is chosen from isDarkTheme on each
                // recomposition.
                instructor.name?.let { name ->
                    Text(
                        text = name,
                        modifier = Modifier.wrapContentWidth(),
                        color = if (isDarkTheme()) Color.White else Color.Black,
                        style = nameTextStyle
                    )
                }
                // This spacer is always laid out, even when the name is absent.
                Spacer(modifier = Modifier.width(6.dp))
                // The info icon appears whenever fullBio is non-null, including an empty string.
                if(instructor.fullBio != null){
                    Image(painterResource(R.drawable.ic_grey_info),"More information of ${instructor.name}",modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .onGloballyPositioned { coordinates ->
                            size = coordinates.size
                            // Window coordinates are stored here, not coordinates relative to the
                            // parent, and the popup's x offset uses them directly.
                            position = coordinates.positionInWindow()
                        }
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Setting this true makes the Popup branch below compose on the next
                            // recomposition.
                            isExpanded = true
                            // Each tap cancels the previous timer and starts a new one, so the
                            // popup stays open five seconds after the latest tap.
                            hideJob?.cancel()
                            hideJob = coroutineScope.launch {
                                // hide the popup again after five seconds
                                delay(5000)
                                isExpanded = false
                            }
                        }
                        .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit)
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The short bio is grey secondary text and is skipped when null.
            instructor.shortBio?.let { shortBio ->
                Text(
                    text = shortBio,
                    modifier = Modifier.wrapContentWidth(),
                    color = secondaryTextColor,
                    style = bodyTextStyle
                )
            }

            // The logo's spacer sits inside this check, so a missing logo leaves no extra 4 dp
            // gap.
            if (!instructor.companyLogo.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                // The logo URL is rewritten through the same CDN rule as the photo.
                val imgUrl = if (instructor.companyLogo?.contains("cdn.mediahost.example") == true) {
                    ToolbarUtils.getCdnImageUrl(instructor.companyLogo.toString())
                } else {
                    instructor.companyLogo.toString()
                }
                Image(
                    painter = rememberAsyncImagePainter(imgUrl),
                    contentDescription = "company logo",
                    modifier = Modifier
                        .width(64.dp)
                        .height(30.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The popup needs both a tap and a non-null fullBio. After the timer or a dismissal resets
        // isExpanded, the popup is removed.
        if(isExpanded){
            // Inside the popup, x is shifted by the icon's window x in pixels. For example, an
            // icon at x=300 moves the bubble 300px right of its centered position.
            instructor.fullBio?.let {fullBio ->
                Popup(
                    alignment = Alignment.BottomCenter,
                    offset = IntOffset(position.x.toInt(), -offset),
                    onDismissRequest = {
                        isExpanded = false
                    }
                ) {
                    // The bubble text and its arrow are stacked vertically, so the arrow appears
                    // below the text.
                    Column {
                        // The outer 20 dp padding comes before the clip and background, so it
                        // leaves a transparent margin. The later 8 dp padding lies inside the
                        // coloured bubble.
                        Text(
                            text = fullBio,
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(horizontal = 20.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(popupBackgroundColor)
                                .padding(8.dp),
                            color = popupTextColor,
                            textAlign = TextAlign.Center,
                            style = bodyTextStyle
                        )
                        // small pointer under the bubble, shifted towards the info icon
                        Box(
                            modifier = Modifier
                                .offset { IntOffset(position.x.toInt() + 12, 0) }
                                .background(popupBackgroundColor, ArrowShape())
                                .size(8.dp)
                        )
                    }
                }
            }
        }
    }
}
