package app.coursepage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.daltevia.model.FacultyPromotedMedia
import app.extensions.ImageExtensions
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.SuperBuyClickBundle
import com.dornerio.tbapp.resource_module.R
import purchase.GoalSubscriptionComponent

/**
 * The top bar of the course page: [height] tall on [containerColor]; while it is taller than a
 * plain bar (the page starts at 202.dp over the course's promoted media and shrinks to 56.dp as the
 * list scrolls) the first promoted image fills it. Back and share sit in circles of [iconBackground].
 */
@Composable
fun showTopbar(
    containerColor: Color,
    iconBackground: Color,
    height: Dp,
    promotedMedia: List<FacultyPromotedMedia>?,
    onBackPress: () -> Unit,
    onShareClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(containerColor)
    ) {
        val image = promotedMedia?.firstOrNull { !it.image.isNullOrEmpty() }?.image
        if (image != null && height > 56.dp) {
            Image(
                painter = rememberAsyncImagePainter(ImageExtensions.getImageUrl(image)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBackPress,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(iconBackground)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface
                )
            }
            Box(modifier = Modifier.weight(1f))
            IconButton(
                onClick = onShareClick,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(iconBackground)
            ) {
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = stringResource(R.string.share),
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}

/**
 * The purchase bar of a course that is bought through its goal: the goal's cheapest subscription
 * with the sticky data's buttons and the best coupon, then a link to talk to an expert. A button
 * tap hands the goal, coupon, payment partners and the button's data to [onBuyClick]. The bar waits
 * for the subscription; [courseTitle] names the page the purchase starts from, [subjectTag] is the
 * subject filter the page shows and [showUrgencyStrip] whether the goal page's urgency strip is on.
 */
@Composable
fun CourseBottomBar(
    alnoLia: AlnoLia?,
    bottomStickyData: GoalBottomStickyData?,
    showUrgencyStrip: Boolean,
    bestCoupon: ObreDexDiscountOfferCouponModel?,
    subjectTag: String?,
    courseTitle: String,
    paymentPartners: List<PaymentPartnerInfo>?,
    onBuyClick: (SuperBuyClickBundle) -> Unit,
    talkToMentorClicked: () -> Unit,
) {
    val subscription = alnoLia ?: return
    Column(modifier = Modifier.fillMaxWidth()) {
        GoalSubscriptionComponent(
            item = bottomStickyData,
            subscription = subscription,
            pageName = "ZalteTiaCourse - $courseTitle",
            series = bestCoupon?.coupon
        ) { clicked ->
            onBuyClick(
                SuperBuyClickBundle(
                    goalId = clicked.goalId,
                    goalName = clicked.goalName,
                    coupon = clicked.couponCode,
                    partners = clicked.partners
                        ?: paymentPartners.orEmpty().joinToString(",") { it.paymentPartnerId },
                    payInEMI = clicked.payModeType != com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData.PayModeType.NA,
                    componentClickedData = clicked
                )
            )
        }
        Surface(color = MaterialTheme.colors.surface, modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = talkToMentorClicked) {
                Text(
                    text = stringResource(R.string.talk_to_expert),
                    color = MaterialTheme.colors.primary
                )
            }
        }
    }
}

/**
 * The single button of a course that needs no purchase: "Go to course" once the user may open its
 * dashboard ([showGoToCourse]), else "Enroll now". Both run [onClick].
 */
@Composable
fun EnrollOrGoToCourseButton(showGoToCourse: Boolean, onClick: () -> Unit) {
    Surface(color = MaterialTheme.colors.surface, elevation = 8.dp, modifier = Modifier.fillMaxWidth()) {
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(text = stringResource(if (showGoToCourse) R.string.go_to_course else R.string.enroll_now))
        }
    }
}
