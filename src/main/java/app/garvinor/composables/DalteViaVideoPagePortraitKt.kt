/*
 * Builds the portrait lesson-video screen, with a player fragment at the top, a scrolling list of
 * sections below it, and a purchase bar and a transparent top bar laid over it.
 * DalteViaVideoPagePortrait asks the view model for details once, collects uiState and
 * loadingState, and shows a section only when its part of uiState is non-null or flagged on.
 * LessonVideo puts ExoPlayerFragment into the Compose tree through an AndroidView container and a
 * FragmentManager transaction under a fixed tag, using arguments packed by createVideoBundle.
 * Tapping an educator stores that educator's id in state and opens a modal bottom sheet that shows
 * the profile.
 */
package app.garvinor.composables

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.video_module.ExoPlayerFragment
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import kotlinx.coroutines.launch
import app.educator.individual.EducatorProfileViewModel
import app.educator.profile.LoadingUI
import app.educators.popular.EducatorsSection
import app.obredex.discountcoupon.ObreDexDiscountOfferCoupon
import app.ui.components.TbAppTopAppBar
import app.ui.components.isDarkTheme
import shapes.DividerShape
import couponutils.CouponUtils
import mivero.FacultyProfileBottomSheet
import mivero.VideoRating as LessonRatingSection
import lormerex.LormeRexCard
import purchase.GoalSubscriptionComponent as GoalBottomSticky
import app.goal.state.AppPrefs as UserPrefs
import garvinor.viewmodels.DalteViaVideoViewModel
import obredex.model.PurchaseState
import theme.dividerColorDark
import theme.dividerColorLight
import theme.sectionBackground
import theme.titleStyle
import theme.topBarIconColor

/**
 * Hosts the player fragment inside Compose by creating a FrameLayout with a generated id and
 * committing a fragment replace into it; the fragment and its arguments come from
 * createVideoBundle.
 */
@Composable
fun LessonVideo(
    fragmentManager: FragmentManager,
    entityId: String,
    courseId: String,
    parentId: String?,
    parentType: String,
    isPreview: Boolean,
    modifier : Modifier = Modifier,
    isSuper: Boolean
) {
    // remember has no keys, so the fragment and its bundle are built once while this composable
    // stays in the composition. If entityId or courseId change later, the first fragment is kept
    // rather than rebuilt.
    val fragment = remember {
        val bundle = createVideoBundle(
            entityId = entityId,
            courseId = courseId,
            parentId = parentId,
            parentType = parentType,
            isPreview = isPreview
        )
        ExoPlayerFragment.newInstance(bundle)
    }

    // The factory runs only when AndroidView first creates its view, so the transactions below are
    // committed once per view instance, not on every recomposition.
    AndroidView(
        modifier = modifier,
        factory =
        {

            val containerId = androidx.core.view.ViewCompat.generateViewId()
            val parentView = FrameLayout(it)

            val existingFragment = fragmentManager.findFragmentByTag("FreeLessonVideo")
            if (existingFragment != null) {
                // replace only swaps fragments inside containerId, and a fragment left from an
                // earlier container sits in a different container id. So it has to be removed
                // explicitly. The remove is committed before the replace, so the two queued
                // transactions run in that order.
                fragmentManager.beginTransaction().remove(existingFragment).commit()
            }

            parentView.id = containerId
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                containerId,
                fragment, "FreeLessonVideo"
            )
            fragmentTransaction.commit()
            parentView
        }
    )
}

/**
 * The Scaffold content ignores its padding, which is why the lint warning is suppressed. Instead,
 * the list's 150 dp bottom padding leaves room for the sticky purchase bar drawn over it. All
 * navigation and purchase actions leave the screen through the callback parameters.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DalteViaVideoPagePortrait(
    viewModel: DalteViaVideoViewModel,
    educatorProfileViewModel: EducatorProfileViewModel,
    courseId: String?,
    parentId: String,
    entityId: String,
    goalId: String?,
    parentType: String,
    fragmentManager: FragmentManager,
    isPreview: Boolean,
    onClickWatchIntro: (String?) -> Unit,
    onRateClick: (String?,Int) -> Unit,
    onBuyClick: (String,String) -> Unit,
    onBuyClickWithCoupon: (String,String,String) -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Educator whose profile is shown in the bottom sheet
    val selectedEducatorId = remember { mutableStateOf<String?>(null) }
    // A Unit key runs getDetails once when the screen enters composition. Recompositions and later
    // changes to the id parameters do not fetch again.
    LaunchedEffect(Unit) {
        viewModel.getDetails(goalId, parentId, entityId, courseId, parentType)
    }
    // Reading .value during composition makes the screen recompose on every emission. Collection
    // pauses while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val isLoading = viewModel.loadingState.collectAsStateWithLifecycle().value

    // Recomputed whenever the coupon held by uiState changes, so a coupon that arrives later
    // updates this value.
    val expiryDate by remember(uiState.coupon) { mutableStateOf(uiState.coupon?.coupon?.let { CouponUtils.getRemainingTime(it) } ?: 0L) }

    // The sheet content is always composed, with educatorId null until an educator is tapped. The
    // trailing lambda given to the sheet is its close action.
    ModalBottomSheetLayout(
        sheetContent = { FacultyProfileBottomSheet(
            educatorId = selectedEducatorId.value,
            source = courseId,
            viewModel = educatorProfileViewModel,
            onClickWatchIntro = onClickWatchIntro,
            onBuyNowClick = { gid, gname -> onBuyClick(gid, gname) }
        ) {
            // hide() is a suspend function, so it has to run inside a coroutine launched from the
            // composition scope.
            scope.launch { scope.launch { sheetState.hide() } }
        } },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(14.dp),
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color(0xCC000000),
    ) {
        Scaffold (
            scaffoldState = scaffoldState,
            snackbarHost = { scaffoldState.snackbarHostState },
        ){
            val context = LocalContext.current
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                Column {
                    // The player is composed above the loading and list branches, so it is shown
                    // whatever the loading state is.
                    LessonVideo(
                        fragmentManager = fragmentManager,
                        entityId = entityId,
                        courseId = parentId,
                        parentId = goalId,
                        parentType = parentType,
                        isPreview = isLoading,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black),
                        isSuper = isPreview
                    )
                    // showLoading is nullable, and == true treats null as not loading. The list
                    // then waits until loadingState is false as well.
                    if (uiState.showLoading == true) {
                        LoadingUI()
                    } else {
                        if (!isLoading) {
                            LazyColumn(
                                contentPadding = PaddingValues(bottom = 150.dp)
                            ) {
                                // The title item is emitted only when both entityInfo and its
                                // title are non-null.
                                uiState.entityInfo?.title?.let { title ->
                                    item {
                                        Surface {
                                            Text(
                                                text = title,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp),
                                                color = MaterialTheme.colors.onBackground,
                                                textAlign = TextAlign.Start,
                                                style = titleStyle
                                            )
                                        }
                                    }
                                }
                                if (uiState.showFeedbackComponent) {
                                    item {
                                        // The rating and the divider after it share one lazy item.
                                        // The rating callback forwards the entity title, which may
                                        // be null, together with the chosen rating.
                                        LessonRatingSection(Modifier.padding(16.dp), viewModel) { rating ->
                                            onRateClick(uiState.entityInfo?.title, rating)
                                        }
                                        Box(
                                            modifier = Modifier
                                                .padding(start = 16.dp, end = 16.dp)
                                                .height(1.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    if (isDarkTheme()) dividerColorDark else dividerColorLight,
                                                    DividerShape(10.dp)
                                                )
                                        )
                                    }
                                }
                                // This item appears only when a coupon exists. expiryDate above
                                // falls back to 0 when the coupon or its inner coupon is null.
                                uiState.coupon?.let { coupon ->
                                    item {
                                        ObreDexDiscountOfferCoupon(UserPrefs.getName(), expiryDate, coupon) {
                                            // orEmpty turns a missing goal id or code into "", so
                                            // the callback always gets non-null strings.
                                            onBuyClickWithCoupon(
                                                coupon.coupon?.goalId.orEmpty(),
                                                uiState.goalMeta?.goalName ?: "",
                                                coupon.coupon?.code.orEmpty()
                                            )
                                        }
                                    }
                                }
                                // Clicking an educator first stores their id and then opens the
                                // sheet. The sheet content recomposes with that id, and the second
                                // lambda argument is not used.
                                uiState.educators?.let { educators ->
                                    item { Spacer(modifier = Modifier.height(16.dp)) }
                                    item {
                                        EducatorsSection(
                                            educators,
                                            courseId,
                                            Modifier.padding(start = 16.dp, end = 16.dp),
                                            MaterialTheme.colors.sectionBackground,
                                            "ZalteTia Free Lesson"
                                        ) { educatorid, from ->
                                            selectedEducatorId.value = educatorid
                                            scope.launch { sheetState.show() }
                                        }
                                    }
                                }
                                uiState.courses?.let { courses ->
                                    item { Spacer(modifier = Modifier.height(16.dp)) }
                                    // Course ids are used as lazy-list keys, so they must be
                                    // unique within the list, because Compose rejects duplicate
                                    // keys. Stable keys let items keep their state when the list
                                    // is reordered.
                                    items(courses, key = { course -> course.courseId }) { course ->
                                        LormeRexCard.courseCardItem(
                                            course = LormeRexModel(
                                                courseId = course.courseId,
                                                courseName = course.courseName,
                                                photo = course.thumbnail,
                                                facultyName = course.coachingName,
                                                courseLanguage = course.language,
                                                goalId = courseId ?: ""
                                            ),
                                            modifier = Modifier.padding(
                                                start = 16.dp,
                                                top = if (course.badge.ribbonText == "") 6.dp else 16.dp,
                                                end = 16.dp
                                            ),
                                            secTitle = uiState.goalMeta?.goalName ?: "",
                                            tagName = course.badge,
                                            click = {
                                                DalteViaActivity.launch(
                                                    context,
                                                    course.courseId,
                                                    courseId ?: "",
                                                    "FreeLessonVideoPage",
                                                    false
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The sticky bar needs three things together: loading finished, purchaseState of
                // type Success, and a non-null alnoLia. Because it is aligned BottomCenter inside
                // the Box, it overlays the list rather than pushing it up.
                if (!isLoading && uiState.purchaseState is PurchaseState.Success) {
                    uiState.alnoLia?.let { subscription ->
                        subscription.goalTitle = uiState.goalMeta?.goalName ?: ""
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                        ) {
                            // When the component is clicked, the clicked data is recorded in the
                            // view model first, and then the join-goal lead is posted with its
                            // goal id and this screen's parentId.
                            GoalBottomSticky(
                                uiState.goalBottomStickyData,
                                subscription,
                                "ZalteTia Free Lesson",
                                uiState.coupon?.coupon
                            ) { componentClickedData ->
                                viewModel.setComponentClicked(componentClickedData)
                                viewModel.postJoinGoalLead(componentClickedData.goalId, parentId)
                            }
                        }
                    }
                }
                // The top bar is declared last in the Box, so it draws over the video. The back
                // action casts the local context to Activity, so this screen must be hosted in an
                // Activity or the cast throws.
                if (!isLoading) {
                    TbAppTopAppBar(
                        title = "",
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = Color.Transparent,
                        elevation = 0.dp,
                        navIconColor = topBarIconColor,
                        navIconClick = {
                            (context as Activity).finish()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Packs the player arguments into a Bundle for ExoPlayerFragment.newInstance. The screen is always
 * marked as video, not live, not a download and coming from the course video page, and isPreview
 * becomes fullWidth.
 */
private fun createVideoBundle(
    entityId: String,
    courseId: String,
    parentId: String?,
    parentType: String,
    isPreview: Boolean
): Bundle {
    val bundle = Bundle()
   val exoBundle =  SimpleExoBundle(
        courseId = courseId,
        courseType = parentType,
        courseParentId = if (parentId != null) parentId else "",
        entityId = entityId,
        null,
        isVideo = true,
        isLive = false,
        isDownload = false,
        fromCourseVideoPage = true,
        fullWidth = isPreview,
    )
    // putParcelable needs SimpleExoBundle to be Parcelable. The value is stored under the fixed
    // key "video_player_bundle_new".
    bundle.putParcelable("video_player_bundle_new", exoBundle)
    return bundle

}
