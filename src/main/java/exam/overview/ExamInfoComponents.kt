/*
 * Composable building blocks for an exam overview screen: grey skeleton placeholders for loading,
 * a notification download card, an updates card, list rows for overview items, exam dates and
 * important links, and a row of social share icons. There is no shared state. Data arrives as
 * parameters such as Stage, ChildPage and plain strings, and user actions leave through callback
 * lambdas. ShimmerLoading stacks the skeletons while content loads. The share icons call
 * shareExamItem with a channel key; it gets a Bitmap from ImageLoader for the given
 * ExamOverVIewItemView and dispatches to NotificationCompat, using buildShareText to join the
 * quote and link.
 */
package exam.overview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.NotificationCompat
import com.dornerio.tbapp.exam_pages.components.ExamOverVIewItemView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.ralneRa.info.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.Stage
import com.dornerio.tbapp.resource_module.R
import components.ActionButton
import components.ClickableCard
import components.SectionHeading
import java.util.Date
import theme.captionTextStyle
import theme.descriptionTextStyle
import theme.itemBodyStyle
import theme.itemTitleStyle
import theme.linkTextStyle
import theme.notificationTextStyle
import theme.subtextColor
import theme.tileBackground

/**
 * Five skeleton rows sized like ExamOverViewItem: a 32dp square where the icon goes and two bars
 * for title and subtitle, inside the same 16dp padding and 60dp minimum height, so the placeholder
 * takes up about the same space as the real rows.
 */
@Composable
fun BlankExamOverViewLoadingItem() {
    Column {
        for (i in 1..5) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = 60.dp)
                    .padding(16.dp)
            ) {
                // A Spacer with a background paints a solid block in the theme background colour,
                // which stands out as a placeholder shape on a surface-coloured screen.
                Spacer(
                    modifier = Modifier
                        .size(32.dp)
                        .background(MaterialTheme.colors.background)
                )
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        Modifier
                            .padding(start = 12.dp)
                            .weight(1f)
                    ) {
                        // Padding is applied before background, so the 4dp top padding is left
                        // unpainted: a 16dp-tall spacer shows a 12dp bar.
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                                .background(MaterialTheme.colors.background)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Same inset as the bar above: 20dp tall minus 4dp top padding leaves a
                        // 16dp painted bar for the subtitle.
                        Spacer(
                            modifier = Modifier
                                .height(20.dp)
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                                .background(MaterialTheme.colors.background)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the content in a ClickableCard with 16dp side margins. The trailing empty lambda sits in
 * the slot where LatestExamUpdatesCard passes its onclick, so tapping the card itself does nothing
 * and only the Download button inside acts.
 */
@Composable
fun DownloadNotificationCard(
    content: String,
    examName: String,
    pdfLink: String,
    downloadClick: () -> Unit
) {
    ClickableCard(
        {
            DownloadNotificationCardContent(
                content, examName, pdfLink, downloadClick
            )
        },
        Modifier
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        {}
    )
}

@Composable
fun DownloadNotificationCardContent(
    notificationContent: String,
    examName: String,
    pdfLink: String,
    downloadClick: () -> Unit
) {
    // The context is read here during composition because the button lambda below runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_notfication_download_svg),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = notificationContent,
                    color = MaterialTheme.colors.onSurface,
                    style = notificationTextStyle
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The download is started before downloadClick runs, so the caller's callback
                    // fires after the DownloadUtil request has been made for pdfLink.
                    ActionButton("Download Notification") {
                        downloadPdf(pdfLink, examName, context)
                        downloadClick()
                    }
                }
            }
        }
    }
}

/**
 * Thin wrapper that hands the context, the PDF url and the exam name to
 * DownloadUtil.downloadWithNotification, so the name passed in is the examName from the card.
 */
fun downloadPdf(url: String, name: String, context: Context) {
    DownloadUtil.downloadWithNotification(
        context,
        url,
        name
    )
}

/**
 * Same layout as ExamOverViewItem, but the body lists one line per Stage instead of a single
 * subtitle. The trailing arrow depends only on subTitle being non-null; its text is never
 * displayed here.
 */
@Composable
fun ExamOverViewExamDatesItem(
    stages: List<Stage>,
    icon: Int,
    subTitle: String? = null,
    onclick: () -> Unit
) {
    // clickable comes before padding, so the whole row, including its 16dp padding, is the tap
    // target for onclick.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 60.dp)
            .clickable { onclick() }
            .padding(16.dp)
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = "Exam Dates",
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = itemTitleStyle
                )
                for (i in stages) {
                    // The 8dp spacer is emitted before the null check, so a stage without a
                    // dateToShow still adds a gap: three stages with the middle one null give two
                    // text lines and three spacers.
                    Spacer(modifier = Modifier.height(8.dp))
                    val dateToShow = i.dateToShow
                    dateToShow?.let {
                        Text(
                            text = i.value + ": " + it,
                            color = MaterialTheme.colors.onSurface,
                            style = itemBodyStyle
                        )
                    }
                }
            }
            if (subTitle != null) {
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
                    contentDescription = null,
                    modifier = Modifier
                        .size(11.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Section heading on the left and share icons on the right. The share text is the exam name
 * followed by a fixed promotional message, and the link is the site base with targetSlug appended,
 * so an empty slug yields just the base address.
 */
@Composable
fun ExamOverViewHeader(
    examOverVIewItemView: ExamOverVIewItemView,
    targetSlug: String,
    examName: String
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionHeading(stringResource(id = R.string.exam_overview))
        ShareOnSocialMedia(
            examOverVIewItemView, examName + " : Stay updated with latest exam notifications and " +
                    "Prepare with Free Lessons, Tests and Quizzes on Learnly\nClick the link below to get started!",
            contentLink = "https://learnly.example/" + targetSlug
        )
    }
}

/**
 * Generic overview row with icon, title and subtitle. subTitleIcon is used only as a flag for the
 * right arrow; null and "" both give length 0 and hide it, and its text is not otherwise read.
 */
@Composable
fun ExamOverViewItem(
    title: String,
    subTitle: String,
    icon: Int,
    subTitleIcon: String? = null,
    onclick: () -> Unit
) {

    // As in the dates item, clickable precedes padding so taps in the padded area also reach
    // onclick.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 60.dp)
            .clickable { onclick() }
            .padding(16.dp)
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = itemTitleStyle
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = subTitle,
                    color = MaterialTheme.colors.onSurface,
                    style = itemBodyStyle
                )
            }
            // The safe call with ?: 0 folds null and empty into one case, so only a string of
            // length 1 or more shows the arrow.
            if ((subTitleIcon?.length ?: 0) > 0) {
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
                    contentDescription = null,
                    modifier = Modifier
                        .size(11.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Joins quote and link with a single newline, e.g. "A" and "B" give "A\nB", so the link always
 * starts on its own line.
 */
fun buildShareText(quoteText: String, contentLink: String): String {
    return quoteText + "\n" + contentLink
}

/**
 * A 46dp row on the surface colour showing childPage.name. A tap hands the same childPage back
 * through navigateToDescription, so the caller decides where to navigate.
 */
@Composable
fun ImportantLinks(childPage: ChildPage, navigateToDescription: (ChildPage) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(MaterialTheme.colors.surface)
            .clickable { navigateToDescription(childPage) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the name take whatever width the arrow and the 21dp trailing spacer
        // leave, keeping them pinned to the right edge.
        Text(
            text = childPage.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Left,
            style = itemBodyStyle
        )
        // Compose rotates clockwise, so turning the up arrow by 90 degrees makes it point right as
        // a "go to" cue.
        Image(
            painter = painterResource(id = R.drawable.ic_up_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .rotate(90f)
        )
        Spacer(modifier = Modifier.width(21.dp))
    }
}

/**
 * Same structure as ImportantLinks but rendered as a tile: 48dp tall, clipped to 12dp corners
 * before background and clickable so the colour and the touch ripple follow the rounded shape, and
 * styled with linkTextStyle.
 */
@Composable
fun ImportantLinksChildPages(childPage: ChildPage, navigateToDescription: (ChildPage) -> Unit) {

    Row(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.tileBackground)
            .clickable { navigateToDescription(childPage) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = childPage.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Left,
            style = linkTextStyle
        )
        Image(
            painter = painterResource(id = R.drawable.ic_up_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .rotate(90f)
        )
        Spacer(modifier = Modifier.width(21.dp))
    }
}

/**
 * Six skeleton rows at the 46dp height of ImportantLinks. Padding precedes background, so each
 * 20dp bar is painted inset by 16dp on both sides.
 */
@Composable
fun ImportantLinksLoadingView() {
    Column {
        for (i in 1..6) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .align(Alignment.CenterVertically)
                        .background(MaterialTheme.colors.background)
                )
                Divider()
            }
        }
    }
}

/**
 * This ChildPage comes from the childInfo package and differs from the info.ChildPage used by the
 * link rows. The card has a fixed 300dp width and 6dp side margins.
 */
@Composable
fun LatestExamUpdatesCard(
    childPage: com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage,
    onclick: () -> Unit
) {

    ClickableCard(
        {
            // The card and this column both receive onclick, so a tap on either area runs the same
            // callback.
            Column(
                Modifier
                    .clickable { onclick() }
                    .padding(16.dp)
            ) {
                // When meta or its title is null, both the title and its 4dp spacer are skipped
                // and the age line moves to the top.
                childPage.meta?.title?.let {
                    // The fixed 40dp height with top alignment reserves room for up to two lines
                    // and cuts longer titles with an ellipsis, so cards in a row keep the same
                    // title area.
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .wrapContentHeight(Alignment.Top),
                        color = MaterialTheme.colors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = itemBodyStyle
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // The age is recomputed on every composition from the current time and the parsed
                // updatedOn value. The count from DateUtils2.daysBetween is inserted unchanged, so
                // 0 gives "0 days ago" and 1 gives "1 days ago".
                Text(
                    text = "${
                        DateUtils2.daysBetween(
                            Date(),
                            AppUtils.parseServerTime(childPage.updatedOn)
                        )
                    } days ago",
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colors.subtextColor,
                    style = captionTextStyle
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The description shows only when present and is cut after three lines with an
                // ellipsis.
                childPage.meta?.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(Alignment.Top),
                        color = MaterialTheme.colors.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = descriptionTextStyle
                    )
                }
            }
        },
        Modifier
            .padding(start = 6.dp, end = 6.dp)
            .width(300.dp),
        onclick
    )
}

/**
 * Skeleton that matches DownloadNotificationCardContent: a 32dp icon block, a 16dp text bar, the
 * same 10dp gap, and a right-aligned 120x20dp block where the action button goes.
 */
@Composable
fun NotificationCardLoading() {
    Row(
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Spacer(
            modifier = Modifier
                .size(32.dp)
                .background(MaterialTheme.colors.background)
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                            .width(120.dp)
                            .background(MaterialTheme.colors.background)
                    )
                }
            }
        }
    }
}

/**
 * Three 24dp icons, 10dp apart, each passing a fixed channel key to shareExamItem. The keys
 * "whatsapp", "facebook" and "allapps" must match the strings in shareExamItem's when, or the tap
 * shares nothing. No icon here sends "instagram".
 */
@Composable
fun ShareOnSocialMedia(
    examOverVIewItemView: ExamOverVIewItemView,
    quoteText: String,
    contentLink: String
) {
    // Captured during composition for use in the click lambdas, which run outside composition.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    shareExamItem(
                        "whatsapp",
                        context,
                        examOverVIewItemView,
                        quoteText,
                        contentLink
                    )
                },
            painter = painterResource(id = R.drawable.ic_whatsapp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    shareExamItem(
                        "facebook",
                        context,
                        examOverVIewItemView,
                        quoteText,
                        contentLink
                    )
                },
            painter = painterResource(id = R.drawable.ic_facebook),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    shareExamItem(
                        "allapps",
                        context,
                        examOverVIewItemView,
                        quoteText,
                        contentLink
                    )
                },
            painter = painterResource(id = R.drawable.ic_share_svg),
            contentDescription = null
        )
    }
}

/**
 * Stacks the notification, overview-item and important-links skeletons in one LazyColumn with 26dp
 * of padding above and below.
 */
@Composable
fun ShimmerLoading() {
    LazyColumn(contentPadding = PaddingValues(vertical = 26.dp)) {
        item { NotificationCardLoading() }
        item { BlankExamOverViewLoadingItem() }
        item { ImportantLinksLoadingView() }
    }
}

/**
 * Dispatches a share by string key. Any key other than the four listed matches no branch and does
 * nothing, although the bitmap has already been fetched.
 */
fun shareExamItem(shareTo: String, context: Context, examOverVIewItemView:ExamOverVIewItemView, quoteText: String,
                  contentLink: String) {
        // The bitmap is requested from ImageLoader on every call, before the channel is checked,
        // so each share tap triggers a new getBitmap for the given view.
        val bitmap: Bitmap = ImageLoader.getBitmap(examOverVIewItemView)
        when (shareTo) {
            "allapps" -> {
                // The generic chooser gets the combined quote-and-link text together with the
                // bitmap; the instagram and whatsapp branches below pass the same pair to their
                // own helpers.
                NotificationCompat.shareAll(
                    context, buildShareText(quoteText, contentLink), bitmap
                )
            }
            "instagram" -> {
                NotificationCompat.shareInstagram(
                    context, buildShareText(quoteText, contentLink), bitmap
                )
            }
            "facebook" -> {
                // Facebook receives the quote and the link separately, without the snapshot
                NotificationCompat.shareFacebook(
                    context, quoteText, contentLink
                )
            }
            "whatsapp" -> {
                NotificationCompat.shareWhatsApp(
                    context, buildShareText(quoteText, contentLink), bitmap
                )
            }
        }
}
