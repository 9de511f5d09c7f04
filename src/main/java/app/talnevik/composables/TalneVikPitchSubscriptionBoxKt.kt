/*
 * Builds a subscription pitch screen section. It shows a header chosen by the UI type string, then
 * a coupon list and pass cards, and an optional buy or upgrade button. TalneVikViewModel supplies
 * the data. comparisonResult and productType are observed as LiveData state. coupons2, proPasses,
 * pagePasses, couponCode and selectedPassId are read directly during composition. Pass selection
 * is shared: a tap on a card in TalneVikCouponSubscriptions writes viewModel.selectedPassId, and
 * both the card highlight and the button in TalneVikPitchSubscriptionBox look it up again when
 * they next compose. TopHeadingForPitch appears only when showUpgradeCta is true.
 */
package app.talnevik.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.faq.CouponListSmartUI
import app.goal.state.AppPrefs
import app.reviews.SpecialPriceTalneVikStrip
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonMedium
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.network.RequestResult
import contract.Coupon2
import kotlinx.coroutines.launch
import my.TalneVikViewModel
import pass.composables.PlanBenefitsUI
import pass.subscription.compose.PassSubscriptionCard
import theme.AppTypography
import theme.BaseColors

/**
 * Main entry point. The header comes first, and its shape depends on talneVikUIType and
 * isTalneVikUser. TalneVikCouponSubscriptions always follows. The button block is added only when
 * showUpgradeCta is true, and a tap on it hands the selected pro pass to onclick.
 */
@Composable
fun TalneVikPitchSubscriptionBox(
    viewModel: TalneVikViewModel,
    passesPageData: PassesPageData,
    talneVikUIType: String,
    showUpgradeCta: Boolean = false,
    isTalneVikUser: Boolean,
    onCouponApply: (String) -> Unit,
    onTalneVikSubscriptionLoaded: () -> Unit,
    onclick : (TBPass) -> Unit,
    openFromEntityType: String
) {

    // Only Pass Pro users, or screens with the upgrade CTA, get a logo that follows the theme. In
    // every other case the dark logo is used, for example for a non-user in light mode with no
    // CTA.
    val proIcon = when {
        isTalneVikUser || showUpgradeCta -> {
            if (isDarkMode()) R.drawable.ic_pass_pro_logo_dark else R.drawable.ic_testbook_pass_pro_dark
        }
        else -> R.drawable.ic_pass_pro_logo_dark
    }

    Column(
        modifier = Modifier.padding(top = 7.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showUpgradeCta) {
            TopHeadingForPitch()
        }

        // Any UI type other than "pass_pro_ui_pro_only" gets the logo plus the plan comparison.
        // "pass_pro_ui_pro_only" goes to the else branch, which splits again on isTalneVikUser.
        if (talneVikUIType != "pass_pro_ui_pro_only") {
            Image(
                painter = painterResource(id = proIcon),
                contentDescription = "talneVikLongIcon",
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .size(width = 150.dp, height = 35.dp),
                alignment = Alignment.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // observeAsState yields null until the first emission. That null, any non-Success
            // result, and a Success whose data is not PlanDetails all fall into the empty else
            // branch, so no comparison is drawn.
            val comparisonResultState = viewModel.comparisonResult.observeAsState().value
            when (comparisonResultState) {
                is RequestResult.Success -> {
                    val planDetails = comparisonResultState.data
                    if (planDetails is PlanDetails) {
                        // showCurrent turns off only for "pass_pro_ui_comp_pro_only".
                        // isSelectedByDefault reads productType.value directly at composition time
                        // rather than through observed state.
                        PlanBenefitsUI(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            planDetails = planDetails,
                            showCurrent = talneVikUIType != "pass_pro_ui_comp_pro_only",
                            isTalneVik = true,
                            isSelectedByDefault = viewModel.productType.value == "talneVik",
                            onPlanSelect = {
                                // Only the comparison layout lets the user switch product type
                                if(talneVikUIType == "pass_pro_ui_comp") {
                                    // Other UI types ignore taps on the plan, so the product type
                                    // stays as the view model set it. The card is Pass Pro's, so a
                                    // tap on it selects "talneVik".
                                    viewModel.selectProductType("talneVik")
                                }
                            }
                        )
                    }
                }
                else -> {}
            }
        } else {
            // Non-users get the header pitch built from openFromEntityType and getAccessTo. Users
            // get the logo and an unlock table, which buildPitchData derives from the same two
            // inputs.
            if (!isTalneVikUser) {
                TalneVikHeaderPitch2(openFromEntityType, passesPageData.getAccessTo)
            } else {
                Spacer(modifier = Modifier.height(16.dp))

                Image(
                    painter = painterResource(id = proIcon),
                    contentDescription = "talneVikLongIcon",
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .size(width = 150.dp, height = 35.dp),
                    alignment = Alignment.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                UnlockWithTalneVikTable(buildPitchData(openFromEntityType, passesPageData.getAccessTo))
            }
        }

        // Runs for every UI type and user state, so the coupons and pass cards always sit below
        // whichever header was chosen. The page's announcementStripText is passed in as
        // announcementStripTest.
        TalneVikCouponSubscriptions(
            viewModel = viewModel,
            isTalneVikUser = isTalneVikUser,
            talneVikUIType = talneVikUIType,
            onCouponApply = onCouponApply,
            onTalneVikSubscriptionLoaded = onTalneVikSubscriptionLoaded,
            announcementStripTest = passesPageData.announcementStripText
        )

        if (showUpgradeCta) {
            Spacer(modifier = Modifier.height(24.dp))
            // The id is searched only in proPasses. If selectedPassId is unset, or was set by a
            // page pass card, selectedPass is null and the button tap does nothing.
            val selectedPass =
                viewModel.proPasses.find { it._id == viewModel.selectedPassId }

            // The label is get_pass_pro when AppPrefs reports no valid pass, and
            // upgrade_to_pass_pro otherwise.
            tbAppFilledButtonMedium(
                modifier = Modifier
                    .defaultMinSize(minHeight = 40.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                elevationModifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                buttonText =
                    stringResource(
                        if (!AppPrefs.hasValidPass()) R.string.get_pass_pro else R.string.upgrade_to_pass_pro
                    ),
                backgroundColor = BaseColors.buttonBackground(),
                onClick = {
                    selectedPass?.let {
                        onclick(it)
                    }
                })
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * A single centered row: a flipped sparkles icon, "Introducing", a small "PRO Version" label above
 * an underline bar, "of", and a text run that ends in an inline image.
 */
@Composable
fun TopHeadingForPitch() {

    val stringBuilder = buildAnnotatedString {
        append("Studyhub")
        append(" ")
        // This id must equal the "passImage" key in inlineMap for Text to place the inline
        // content.
        appendInlineContent("passImage")
    }

    // Reserves a 24.sp by 24.sp slot, vertically centred on the text line. The slot's content
    // comes from TalneVikPitchSubscriptionBoxSingletons.lambda1.
    val inlineMap = mapOf(
        "passImage" to InlineTextContent(
            Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.TextCenter),
            TalneVikPitchSubscriptionBoxSingletons.lambda1
        )
    )

    Row(
        modifier = Modifier.padding(top = 30.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically

    ) {

        // rotate(180f) turns the sparkles icon upside down inside its 16dp box, and the 12dp end
        // padding separates it from "Introducing".
        Image(
            painter = painterResource(id = com.dornerio.ui_kit.R.drawable.sparkles),
            contentDescription = "Stars Image",
            modifier = Modifier
                .padding(end = 12.dp)
                .rotate(180f)
                .size(16.dp)
        )

        Text(
            text = "Introducing",
            modifier = Modifier
                .padding(end = 2.dp, bottom = 3.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.headlineLarge.copy(lineHeight = 20.sp)
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "PRO Version",
                modifier = Modifier.padding(top = 3.dp),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.tiny.copy(lineHeight = 20.sp)
            )

            // An 80dp by 1.5dp bar acts as an underline beneath "PRO Version".
            // RoundedCornerShape(50) is a 50 percent radius, so both ends are fully round.
            Box(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .width(80.dp)
                    .height(1.5.dp)
                    .background(Color(0xFFFFA270), RoundedCornerShape(50)),
            )
        }

        Text(
            text = "of",
            modifier = Modifier.padding(start = 1.dp, bottom = 2.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.headlineLarge.copy(lineHeight = 20.sp)
        )

        Text(
            text = stringBuilder,
            modifier = Modifier.padding(start = 3.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.tiny.copy(lineHeight = 20.sp),
            inlineContent = inlineMap
        )
    }
}

/**
 * Shows an optional offer header, the coupon carousel, and the pass cards for the current product
 * type. Tapping a card only writes selectedPassId, and the final purchase is left to the caller's
 * button.
 */
@Composable
fun TalneVikCouponSubscriptions(
    viewModel: TalneVikViewModel,
    isTalneVikUser: Boolean,
    talneVikUIType: String,
    onCouponApply: (String) -> Unit,
    onTalneVikSubscriptionLoaded: () -> Unit,
    announcementStripTest: String
) {
    // The scope is tied to this composable, so a scroll launched from a coupon tap is cancelled if
    // the composable leaves the composition.
    val scope = rememberCoroutineScope()

    // Rebuilt on every recomposition. A missing short description becomes an empty string, and the
    // medium type is matched to "symeTo" ignoring case.
    val couponList = viewModel.coupons2.map {
        Coupon2(
            desc = it.shortDesc ?: "",
            longDesc = it.longDesc,
            image = it.image,
            code = it.code,
            expiresOn = it.expiresOn,
            isSymeTo = it.medium.type.equals("symeTo", true)
        )
    }.toMutableList()

    // The "offer for you" header with the "apply coupon" link appears only in the pro-only layout.
    // Tapping the link calls viewModel.fireEvent().
    if (talneVikUIType == "pass_pro_ui_pro_only") {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.offer_for_you),
                modifier = Modifier.wrapContentWidth(),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleMedium
            )
            Text(
                text = stringResource(id = R.string.apply_coupon),
                modifier = Modifier.wrapContentWidth().clickable {
                    viewModel.fireEvent()
                },
                color = MaterialTheme.colors.primary,
                style = AppTypography.titleMedium
            )
        }
    }

    // An empty coupons2 skips both the 12dp spacer and the list.
    if (couponList.isNotEmpty()) {
        Spacer(modifier = Modifier.height(12.dp))
        // The list state is remembered inside this if, so its scroll position survives
        // recomposition but is dropped whenever the coupon list disappears.
        val couponListState = rememberLazyListState()
        // On apply, the caller's onCouponApply runs first, then viewModel.promoteCoupon, then the
        // scroll to index 0. The trailing lambda is a separate callback that calls
        // viewModel.resetCoupon().
        CouponListSmartUI(
            modifier = Modifier.fillMaxWidth(),
            list = couponList,
            couponCode = viewModel.couponCode,
            state = couponListState,
            onApplyCouponClick = { couponCode: String ->
                onCouponApply(couponCode)
                viewModel.promoteCoupon(couponCode = couponCode)
                // Bring the applied coupon back into view
                scope.launch {
                    couponListState.animateScrollToItem(0)
                }
            }
        ) {
            viewModel.resetCoupon()
        }
    }

    // Only "talneVik" and "passPage" render cards. Any other value, including null before the first
    // emission, shows no pass list.
    val productType = viewModel.productType.observeAsState()
    if (productType.value == "talneVik") {
        // The special price strip needs all three conditions: a valid pass, no active global pass,
        // and strip text that is not empty or whitespace only.
        if (AppPrefs.hasValidPass() && !AppPrefs.isGlobalPassActive() && !announcementStripTest.isBlank()) {
            // The padding on an empty Spacer gives the same 16dp vertical gap that a height would.
            Spacer(modifier = Modifier.padding(top = 16.dp))
            SpecialPriceTalneVikStrip(announcementStripTest)
        }
        val proPasses = viewModel.proPasses
        if (proPasses.isNotEmpty()) {
            Spacer(modifier = Modifier.height(22.dp))
            // Each card is highlighted when its _id equals selectedPassId, and a tap stores that
            // card's id. isActive and isFree are fixed to false for every card.
            proPasses.forEach {
                PassSubscriptionCard(
                    tbPass = it,
                    isHighlighted = it._id == viewModel.selectedPassId,
                    isActive = false,
                    isFree = false,
                    onOfferKnowMoreClick = {},
                    onclick = { selectedId ->
                        viewModel.selectedPassId = selectedId
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // This is called during composition, after the cards, so it fires on every composition
            // of this branch while proPasses is non-empty, not just once.
            onTalneVikSubscriptionLoaded()
        }
    } else if (productType.value == "passPage") {
        // Same card loop as the talneVik branch, but with no special price strip before it.
        val pagePasses = viewModel.pagePasses
        if (pagePasses.isNotEmpty()) {
            Spacer(modifier = Modifier.height(22.dp))
            pagePasses.forEach {
                // Page passes use the plain subscription card, and loading them does not fire
                // onTalneVikSubscriptionLoaded.
                PassSubscriptionCard(
                    tbPass = it,
                    isHighlighted = it._id == viewModel.selectedPassId,
                    isActive = false,
                    isFree = false,
                    onOfferKnowMoreClick = {},
                    onclick = { selectedId ->
                        viewModel.selectedPassId = selectedId
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
