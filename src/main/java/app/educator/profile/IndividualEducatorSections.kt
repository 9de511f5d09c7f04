/*
 * Draws the sections of the individual educator page from IndividualEducatorPageUiState and each
 * section's own model. Clicks reach the page through the callbacks each section takes. Some
 * sections also start activities themselves from the Compose context: a course opens
 * DalteViaActivity and a lesson opens SuperPromotedVideoLessonActivity. Several sections read the
 * goal's id or name from the state's goalMeta and fall back to empty text when goalMeta is null.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.animation.RequestCallbackViewModel
import app.educator.individual.IndividualEducatorViewModel
import app.educator.state.IndividualEducatorPageUiState
import app.goal.ReqCallBackDataModel
import app.reqcallback.JalvoZaReqCallbackComponent
import app.ui.components.tbAppFilledButtonLarge
import app.ui.components.tbAppOutlinedButtonLarge
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.ui.sectionTitle
import lormerex.LormeRexCard
import model.RequestCallbackItem
import obredex.model.CourseCardItem
import obredex.model.GarriRexInfo
import obredex.model.LessonsSection
import obredex.model.NorveRaModel
import obredex.model.PurchaseState
import theme.AppTypography
import theme.subText
import tordavia.RenderBeldaRixCards

/*
 * The sections of the individual educator page (RenderList in IndividualEducatorPage), one per
 * kind of item in the page state's uiComponents.
 */

private const val EDUCATOR_SCREEN = "ZalteTia Individual Educator"

/**
 * The request-callback card for the educator's goal. Its measured height is written into
 * cardHeight, which the page adds to the card's offset when it checks whether the card was seen.
 */
@Composable
fun RequestCallbackCard(
    requestCallbackItem: RequestCallbackItem,
    requestCallbackViewModel: RequestCallbackViewModel,
    educatorId: String,
    cardHeight: MutableState<Int>,
    isViewed: Boolean
) {
    // The primary colour is faded into a five-stop gradient from full alpha to 0.8, 0.4 and then
    // two stops at zero, so the final stretch of the background is fully transparent.
    val color = MaterialTheme.colors.primary
    // onGloballyPositioned runs after every layout pass, so cardHeight keeps tracking the card's
    // current height and not only its first one. isViewed is passed through as isTalkToExpert, and
    // the pdfs go in twice: inside goalInfo and as their own argument.
    JalvoZaReqCallbackComponent(
        modifier = Modifier
            .padding(top = 32.dp)
            .onGloballyPositioned { cardHeight.value = it.size.height },
        requestCallbackViewModel = requestCallbackViewModel,
        goalInfo = ReqCallBackDataModel(
            goalName = requestCallbackItem.goalName,
            pdfUrl = requestCallbackItem.pdfs,
            goalId = requestCallbackItem.goalId
        ),
        pdfs = requestCallbackItem.pdfs,
        backgroundColorList = listOf(
            color,
            color.copy(alpha = 0.8f),
            color.copy(alpha = 0.4f),
            color.copy(alpha = 0.0f),
            color.copy(alpha = 0.0f)
        ),
        isTalkToExpert = isViewed,
        goalName = "Super Individual Educator",
        pageInfoId = educatorId,
        pageInfoType = "individualTeacherPage"
    )
}

/**
 * The educator's profile: photo, name, designation and qualification, the pitch numbers, the
 * highlights, and the intro video, follow, explore and (for a goal not yet bought) buy actions.
 */
@Composable
fun EducatorDetailPage(
    uiModel: IndividualEducatorPageUiState,
    goalId: String,
    from: String,
    educatorId: String,
    viewModel: IndividualEducatorViewModel,
    onClickWatchIntro: (String) -> Unit,
    onExploreClick: () -> Unit,
    onBuyNowClick: (String, String) -> Unit
) {
    // Without a faculty bio the whole profile section emits nothing.
    val bio = uiModel.facultyBio ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = rememberAsyncImagePainter(bio.imageUrl),
                contentDescription = bio.educatorName,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(64.dp).clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(text = bio.educatorName, style = AppTypography.titleMedium, color = MaterialTheme.colors.onBackground)
                // The designation and qualification lines appear only when they are non-empty. The
                // name column is centred vertically against the 64dp photo either way.
                if (bio.designation.isNotEmpty()) {
                    Text(text = bio.designation, style = AppTypography.bodyMedium, color = MaterialTheme.colors.subText())
                }
                if (bio.qualification.isNotEmpty()) {
                    Text(text = bio.qualification, style = AppTypography.bodyMedium, color = MaterialTheme.colors.subText())
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Only the GoalFacultyMarketingPitch entries of marketingPitch are passed on. A null list
        // reaches EducatorStats as null.
        EducatorStats(bio.marketingPitch?.filterIsInstance<GoalFacultyMarketingPitch>())
        if (bio.achievements.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            EducatorDescription(bio.achievements)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Watch intro appears only for a non-null, non-empty link. When it is present, the two
            // buttons split the row through weight 1 each; when it is absent, Follow takes the
            // full width.
            bio.introVideoLink?.takeIf { it.isNotEmpty() }?.let { link ->
                tbAppOutlinedButtonLarge(
                    modifier = Modifier.weight(1f),
                    text = "Watch intro",
                    onClick = { onClickWatchIntro(link) }
                )
            }
            // The call sends the opposite of the current flag: follow when bio.isFollowing is
            // false, unfollow when it is true. The label flips only once the state delivers an
            // updated bio.
            tbAppOutlinedButtonLarge(
                modifier = Modifier.weight(1f),
                text = if (bio.isFollowing) "Following" else "Follow",
                onClick = { viewModel.followEducator(!bio.isFollowing, educatorId) }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        val goal = uiModel.goalMeta
        // Buy now needs both a goalMeta and a purchaseState other than PurchaseState.Success.
        // Without goalMeta, or once the goal is bought, the button becomes Explore instead.
        if (goal != null && uiModel.purchaseState !is PurchaseState.Success) {
            tbAppFilledButtonLarge(
                modifier = Modifier.fillMaxWidth(),
                text = "Buy now",
                onClick = { onBuyNowClick(goalId, goal.goalName) }
            )
        } else {
            tbAppFilledButtonLarge(
                modifier = Modifier.fillMaxWidth(),
                text = "Explore",
                onClick = onExploreClick
            )
        }
    }
}

/** The heading of the goal pitch section: the goal's name. */
@Composable
fun NorveRaHeader(uiModel: IndividualEducatorPageUiState) {
    // The title is empty when goalMeta is null.
    sectionTitle(title = uiModel.goalMeta?.goalName.orEmpty())
}

/** The goal's pitch numbers (count over heading) and an explore action. */
@Composable
fun NorveRaSection(pitchModel: NorveRaModel, onExploreClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each pitch gets its own column, spread evenly across the row, with its count above
            // its heading. An empty pitches list leaves only the Explore button.
            pitchModel.pitches.forEach { pitch ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = pitch.count, style = AppTypography.titleMedium, color = MaterialTheme.colors.onBackground)
                    Text(text = pitch.heading, style = AppTypography.bodyMedium, color = MaterialTheme.colors.subText())
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        tbAppOutlinedButtonLarge(
            modifier = Modifier.fillMaxWidth(),
            text = "Explore",
            onClick = onExploreClick
        )
    }
}

/**
 * One course of the educator: the course card; a tap reports the click (the educator's name, the
 * goal, and whether the educator is not a super educator) and opens the course.
 */
@Composable
fun CourseCard(
    course: CourseCardItem,
    uiModel: IndividualEducatorPageUiState,
    onCourseClick: (instructorId: String, goal: String, goalName: String, isSubEducator: Boolean) -> Unit
) {
    // The context is read here during composition because the click lambda runs outside
    // composition and cannot read LocalContext.
    val context = LocalContext.current
    // When goalMeta is null, both values fall back to "", and those empty strings still reach the
    // card, the callback and the activity launch.
    val goalId = uiModel.goalMeta?.gId.orEmpty()
    val goalName = uiModel.goalMeta?.goalName.orEmpty()
    // On a tap, the click callback runs before the course activity starts. isSubEducator is true
    // whenever facultyBio is null or its isSuperEducator is not true.
    LormeRexCard.courseCardItem(
        course = LormeRexModel(
            courseId = course.courseId,
            courseName = course.courseName,
            courseImage = course.thumbnail,
            goalId = goalId,
            buyPrice = course.price,
            coachingName = course.coachingName
        ),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        secTitle = goalName,
        tagName = course.badge,
        click = {
            onCourseClick(course.instructorName, goalId, goalName, uiModel.facultyBio?.isSuperEducator != true)
            DalteViaActivity.launch(context, course.courseId, goalId, from = EDUCATOR_SCREEN)
        }
    )
}

/**
 * The educator's free lessons: a heading and a row of lesson cards; a tap reports the lesson and
 * plays it (a lesson without a module id does nothing).
 */
@Composable
fun BeldaRixSection(
    lessonsData: LessonsSection,
    goalId: String,
    uiModel: IndividualEducatorPageUiState,
    context: Context
) {
    val goalName = uiModel.goalMeta?.goalName.orEmpty()
    // Each lesson takes its first instructor and its first target's title. The module id comes
    // from moduleIDIfExists, or else from the first module's id, and can still end up null.
    val lessons = lessonsData.lessons.map { lesson ->
        val instructor = lesson.instructors?.firstOrNull()
        LessonModel(
            lessonName = lesson.properties.name,
            subject = lesson.properties.targets?.firstOrNull()?.title.orEmpty(),
            instructorPic = instructor?.image.orEmpty(),
            instructorName = instructor?.name.orEmpty(),
            moduleId = lesson.moduleIDIfExists ?: lesson.modules?.firstOrNull()?.id,
            id = lesson._id
        )
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The heading uses facultyName, not the educatorName shown on the profile.
        sectionTitle(title = "Watch Free Lessons from ${uiModel.facultyBio?.facultyName.orEmpty()}")
        RenderBeldaRixCards(list = lessons) { lesson ->
            val moduleId = lesson.moduleId ?: return@RenderBeldaRixCards
            // The event is sent before the activity starts. lesson.facultyId is passed in the
            // position of the subject id.
            sendLessonClickEvent(lesson, goalId, lesson.facultyId, goalName, context)
            // The goal id comes from the goalId parameter, not from goalMeta, unlike the goal name
            // used for the event.
            SuperPromotedVideoLessonActivity.launch(
                context,
                goalId,
                null,
                moduleId,
                lesson.id,
                "promotionalEntity"
            )
        }
    }
}

/** The goal's cheapest subscription: its title and price, and a buy action. */
@Composable
fun GarriRexCard(purchaseInfo: GarriRexInfo, onBuyNowClick: (String, String) -> Unit) {
    // With no subscription, the card emits nothing.
    val subscription = purchaseInfo.subscription ?: return
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = subscription.title, style = AppTypography.titleMedium, color = MaterialTheme.colors.onBackground)
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "₹${subscription.cost}", style = AppTypography.titleMedium, color = MaterialTheme.colors.onBackground)
                // The struck-through old price appears only when it is higher than the cost. For
                // example, cost 499 and oldCost 999 show both prices, while equal values show only
                // ₹499.
                if (subscription.oldCost > subscription.cost) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "₹${subscription.oldCost}",
                        style = AppTypography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough),
                        color = MaterialTheme.colors.subText()
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The goal's name falls back to the subscription's title when goalTitle is empty.
            tbAppFilledButtonLarge(
                modifier = Modifier.fillMaxWidth(),
                text = "Buy now",
                onClick = { onBuyNowClick(subscription.goalId, subscription.goalTitle.ifEmpty { subscription.title }) }
            )
        }
    }
}
