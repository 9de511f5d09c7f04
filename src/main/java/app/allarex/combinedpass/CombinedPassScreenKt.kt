/*
 * Builds the Compose UI for a screen that offers two pass products, keyed by the strings
 * "talneVik" and "passPage" held in the view model's selected product type. CombinedPassScreenList
 * is the main list. It observes the selected product, the start and end dates and the plan
 * comparison state, then chooses which referral, recommended-pass, coupon, pass and plan items to
 * add. CombinedPassPageProductSelector draws the two product tabs and hands taps to tab-switch
 * actions. CombinedPassProceedToPaymentView looks up the pass selected under the current product,
 * shows its savings and offers a tap target that passes that pass on. All three read the same
 * selected product from the view model, so a change there recomposes each of them.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import contract.Coupon2
import app.goal.state.AppPrefs
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

/**
 * Draws a two-tab bar with one tab per product. The tab matching the observed selection gets a
 * rounded background and product-specific text colour. Taps go to tab-switch actions, each built
 * from the callback and the view model paired together.
 */
@Composable
fun CombinedPassPageProductSelector(
    viewModel: CombinedPassViewModel,
    onProductChangedClicked: (String, String) -> Unit
) {
    // Dark theme uses the highlight colour at 14% alpha so the tab stays translucent over the
    // surface; light theme uses a fixed colour instead.
    val primaryBackGround = if (isDarkMode())
        BaseColors.talneVikHighlight(MaterialTheme.colors).copy(alpha = 0.14f) else Color(0xFFFAF0D1)
    val selectedItemBorder =
        BaseColors.passPageHighlight(MaterialTheme.colors)
    // This is null until the LiveData holds a value, and every comparison below treats null as
    // neither product, so no tab is highlighted then.
    val selectedProduct by viewModel.getSelectedProductType().observeAsState()
    // Text colour for the pass-pro tab. Any selection other than "talneVik", including null, gets
    // the plain pass colour.
    val selectedDrawable =
        if (selectedProduct == "talneVik") { if(isDarkMode()) BaseColors.talneVikTextDark() else BaseColors.talneVikText() }
        else { if(isDarkMode()) BaseColors.passTextDark() else BaseColors.passText() }
    // Only "passPage" gets the pass-page text colour; "talneVik" and null both fall back to the
    // plain pass colour.
    val globalPassTextColor =
        if (selectedProduct == "passPage") { if (isDarkMode()) BaseColors.passPageTextDark() else BaseColors.passPageText() }
        else { if (isDarkMode()) BaseColors.passTextDark() else BaseColors.passText() }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colors.surface,
            elevation = 2.dp
        ) {
            // SpaceBetween together with weight(1f) on each tab splits the bar into two equal
            // halves.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters here. The outer 4dp padding insets the highlight from the
                // bar edge. Clickable comes after background but before the inner padding, so the
                // tap area covers the whole highlighted box, including its 30dp by 8dp inner
                // padding.
                Row(
                    modifier = Modifier
                        .padding(4.dp)
                        .background(
                            if (selectedProduct != "talneVik") Color.Transparent else primaryBackGround,
                            RoundedCornerShape(4.dp)
                        )
                        .clickable(onClick = TalneVikTabSwitchAction(onProductChangedClicked to viewModel))
                        .padding(horizontal = 30.dp, vertical = 8.dp)
                        .weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.pass_pro),
                        color = selectedDrawable,
                        style = AppTypography.bodyLarge
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // This icon swaps with the theme, while the other tab's icon uses one drawable
                    // for both themes.
                    Image(
                        painter = painterResource(
                            if (!isDarkMode()) R.drawable.ic_pass_pro_ticket_light_theme
                            else R.drawable.ic_pass_pro_ticket_dark_theme
                        ),
                        contentDescription = "pass pro logo",
                        modifier = Modifier.size(30.dp, 24.dp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(4.dp)
                        .background(
                            if (selectedProduct == "passPage") selectedItemBorder else Color.Transparent,
                            RoundedCornerShape(4.dp)
                        )
                        .clickable(onClick = PassTabSwitchAction(onProductChangedClicked to viewModel))
                        .padding(horizontal = 30.dp, vertical = 8.dp)
                        .weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.dash_title_pass),
                        color = globalPassTextColor,
                        style = AppTypography.bodyLarge
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_pass_selected_both_theme),
                        contentDescription = "pass pro logo",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows a savings strip and a pay entry point for the pass currently selected under the active
 * product. Both the selected id and the lookup switch on the same product string, so one product's
 * id is never searched in the other product's list.
 */
@Composable
fun CombinedPassProceedToPaymentView(
    viewModel: CombinedPassViewModel,
    onclick: (TBPass) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.surface)
            .shadow(elevation = 2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val selectedPass by viewModel.getSelectedProductType().observeAsState()
        // Each product keeps its own selected id. Any selection other than "talneVik", null
        // included, resolves against the global pass list.
        val selectedPassId = if (selectedPass == "talneVik")
            viewModel.getTalneVikSelectedId() else viewModel.getPassPageSelectedId()
        val selectedModel =
            if (selectedPass == "talneVik")
                viewModel.findTalneVikPassById(selectedPassId)
            else
                viewModel.findPassPagePassById(selectedPassId)

        // A missing price drop, a missing discount or no matching pass each count as 0. For
        // example, priceDrop 1500 and discountValue 250 give savings 1750. Any non-zero total,
        // including a negative one, shows the strip.
        val savings = (selectedModel?.priceDrop ?: 0) + (selectedModel?.discountValue ?: 0)
        if (savings != 0L) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(
                            listOf(BaseColors.savingsGradientStart(), BaseColors.savingsGradientEnd())
                        )
                    )
            ) {
                Text(
                    text = buildAnnotatedString {
                        append("Your total savings: ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            // "%,d" adds grouping separators for the default locale, so 1750
                            // becomes "1,750" in an English locale, with the rupee sign prepended.
                            append("\u20b9" + String.format("%,d", savings))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 3.dp),
                    color = BaseColors.passPageTextDark(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyMedium
                )
            }
        }

        Card {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Tapping does nothing while no pass matches the selected id, because onclick only
                // runs for a non-null model.
                Text(
                    text = stringResource(id = R.string.pass_pro),
                    style = AppTypography.bodyLarge,
                    modifier = Modifier.clickable {
                        selectedModel?.let {
                            onclick(it)
                        }
                    }
                )
            }
        }
    }
}


/**
 * Builds the main scrollable list, adding items in a fixed order. First come the optional header
 * spacer, the referral, the start and end day counts, and either the product selector or a product
 * label. Then, only when pageData is present, it adds pointers, the recommended pass, the header,
 * coupons, the announcement, passes, the active-pass count, benefits, plan details and FAQs.
 */
@Composable
fun CombinedPassScreenList(
    modifier: Modifier,
    viewModel: CombinedPassViewModel,
    pageData: PassesPageData?,
    hasHeader : Boolean,
    onTalneVikSubscriptionLoaded: () -> Unit,
    onGlobalPassSubscriptionLoaded: () -> Unit,
    onTalneVikCouponApply: (String) -> Unit,
    onGlobalPassCouponApply: (String) -> Unit,
    onProductChangedClicked: (String, String) -> Unit,
    onRecommendedPassCTAClicked: (TBPass) -> Unit,
    showGlobalPass: Boolean
) {
    // -1 means no FAQ is expanded; remember keeps the value across recompositions but not after
    // this composable leaves the composition.
    var expandedFaqIndex by remember { mutableStateOf(-1) }
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The selected product is observed as state, so a new selection recomposes this block.
        val selectedProduct by viewModel.getSelectedProductType().observeAsState()

        // top gradient behind the list, depends on the selected product and theme
        val gradientColors =
            if (selectedProduct == "talneVik") {
                // Gradient stops depend on both product and theme; any selection other than
                // "talneVik", null included, gets the pass-page palette.
                if (!isDarkMode())
                    listOf(Color(0xFFFFF5BA), Color(0xFFFFFCE8), Color(0xFFFFF8D1))
                else
                    listOf(Color(0xFF605941), Color(0x5B5F69))
            } else {
                if (!isDarkMode())
                    listOf(Color(0xFFFFFFFF), Color(0xFFE3EEFB), Color(0xFFF0F2F7))
                else
                    listOf(Color(0x403E91F1), Color(0xFFFFFF))
            }
        // Box stacks its children, so this 405dp gradient sits under the top of the LazyColumn
        // declared after it rather than pushing the list down.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(405.dp)
                .background(Brush.verticalGradient(gradientColors))
        )
        // This is read outside the list builder so that changes recompose the screen; only the
        // plan-details block further down uses it.
        val planDetails = viewModel.getTalneVikComparisonState().observeAsState().value
        // Start and end come from flows, and a null value removes that date row and its spacer.
        val start by viewModel.getStartDate().collectAsState()
        val end by viewModel.getEndDate().collectAsState()
        // With a header, the top content padding drops to 0 and a 12dp spacer item is added
        // instead, so the gap scrolls with the list rather than staying fixed.
        LazyColumn(
            contentPadding = PaddingValues(top = if (hasHeader) 0.dp else 12.dp, bottom = 12.dp)
        ) {

            if (hasHeader)
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }


            // Referral data follows the selected product. Anything other than "talneVik" uses the
            // global pass referrer.
            val referralList = if (selectedProduct == "talneVik") {
                viewModel.getTalneVikReferrer()
            } else {
                viewModel.getPassPageReferrer()
            }

            // A null referrer adds no items; any non-null value, even an empty one, adds the
            // referral row and its spacer.
            if (referralList != null) {
                item {
                    Text(text = "referral")
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            if (start != null) {
                // The day count is computed from the collected date each time the list builder
                // runs and is embedded in the row text.
                val startDays = PassBasicUtil.getPassDaysLeft(start)

                item {
                    Text(text = "start $startDays")
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            if (end != null) {
                val endDays = PassBasicUtil.getPassDaysLeft(end)
                item {
                    Text(text = "end $endDays")
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }


            // When the selector is hidden, the raw product string is shown instead, or empty text
            // while the selection is null.
            if (showGlobalPass) {
                item {
                    CombinedPassPageProductSelector(
                        viewModel,
                        onProductChangedClicked
                    )
                }
            } else {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item {
                    Text(text = selectedProduct ?: "")
                }

            }

            // Without page data the list ends here, right after the selector or label, so none of
            // the sections below are added.
            if (pageData == null) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                return@LazyColumn
            }


            item {
                Spacer(modifier = Modifier.height(8.dp))
            }

            val pointer = pageData.pointers
            // A null or empty pointer list adds nothing; otherwise all pointers are joined into
            // one row using the default ", " separator.
            if (pointer != null && pointer.isNotEmpty()) {
                item {
                    Text(text = pointer.joinToString())
                }
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // recommended pass
            when (selectedProduct) {
                "talneVik" -> {
                    // A null selection matches neither branch, so no recommended item is added; a
                    // null recommendation from the view model also adds nothing.
                    viewModel.getTalneVikRecommendedPass()?.let {
                        item {
                            Text(text = "recommended")
                        }
                    }
                }
                "passPage" -> {
                    viewModel.getPassPageRecommendedPass()?.let {
                        item {
                            Text(text = "recommended")
                        }
                    }
                }
            }

            // shown for both passes
            item {
                // This row is added for any selection, including null.
                Text(text = "header")
            }


            if (selectedProduct == "talneVik") {
                // Coupons are mapped to Coupon2 here only to count them. The title falls back to
                // "" when shortDesc is null. isSymeTo is true for medium types such as "SYMETO" or
                // "symeto" because case is ignored.
                val coupons = viewModel.getTalneVikCoupons()
                if (coupons.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    val couponData = coupons.map { coupon ->
                        Coupon2(
                            title = coupon.shortDesc ?: "",
                            description = coupon.longDesc,
                            imageUrl = coupon.image,
                            couponCode = coupon.code,
                            expiresIn = coupon.expiresOn,
                            isSymeTo = coupon.medium.type.equals(
                                "symeTo",
                                ignoreCase = true
                            )
                        )
                    }

                    item {
                        Text(text = "coupons ${couponData.size}")
                    }
                }
            }


            if (selectedProduct == "talneVik") {
                val passes = viewModel.getTalneVikPassList()

                // The announcement needs all three conditions: the product enabled in prefs, the
                // product not yet active, and a non-blank strip text. Whitespace-only text counts
                // as blank.
                if (AppPrefs.isTalneVikEnabled()
                    && AppPrefs.isTalneVikActive().not()
                    && pageData.announcementStripText.isBlank().not()
                ) {
                    item {
                        Text(text = "announcement")
                    }
                }

                if (passes.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // One item is added per pass, in list order; no keys are given, so items are
                    // identified by position.
                    passes.forEach { pass ->
                        item {
                            Text(text = pass.title)
                        }
                    }
                    // This is called from inside the list builder. It therefore runs each time the
                    // builder runs with a non-empty list, not once per screen, and an empty list
                    // never calls it.
                    onTalneVikSubscriptionLoaded()
                }
            }

            // coupons of global pass
            if (selectedProduct == "passPage") {
                // The same Coupon2 mapping and case-insensitive isSymeTo rule apply as for the
                // other product's coupons.
                val coupons = viewModel.getPassPageCoupons()
                if (coupons.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    val couponData = coupons.map { coupon ->
                        Coupon2(
                            title = coupon.shortDesc ?: "",
                            description = coupon.longDesc,
                            imageUrl = coupon.image,
                            couponCode = coupon.code,
                            expiresIn = coupon.expiresOn,
                            isSymeTo = coupon.medium.type.equals(
                                "symeTo",
                                ignoreCase = true
                            )
                        )
                    }

                    item {
                        Text(text = "coupons ${couponData.size}")
                    }
                }
            }

            // global pass passes (if any)
            if (selectedProduct == "passPage") {
                val passes = viewModel.getPassPagePassList()
                if (passes.isNotEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    passes.forEach { pass ->
                        item {
                            Text(text = pass.title)
                        }
                    }
                    // Like the other product's callback, this fires whenever the builder runs with
                    // a non-empty pass list and never for an empty one.
                    onGlobalPassSubscriptionLoaded()
                }
            }


            pageData.activeGlobalPasses?.let {
                // Only a non-null count adds a row; a null activeGlobalPasses or a null count adds
                // nothing.
                val count = it.count
                if (count != null) {
                    item {
                        Text(text = count)
                    }

                }
            }


            // show benefits
            pageData.benefits?.let {
                // Any non-null benefits value adds both rows, even when it holds no entries.
                item {
                    Text(text = "benefits")
                }
                item {
                    Text(text = "benefit list")
                }
            }

            // plan details only when the product selector is shown
            if (showGlobalPass && planDetails is RequestResult.Success<*>) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Success is matched with a star projection, so the payload type is checked at
                // runtime; data of any other type leaves only the spacer.
                val details = planDetails.data
                if (details is PlanDetails) {
                    // This changes the received PlanDetails object itself while the list is built.
                    // The upgrade flag is true only when the product is enabled in prefs and not
                    // active. For example, enabled and inactive gives true, while enabled and
                    // active gives false.
                    details.showUpgradeToTalneVik =
                        AppPrefs.isTalneVikEnabled() && !AppPrefs.isTalneVikActive()
                    item {
                        Text(text = "plan details")
                    }
                }
            }

            // show FAQs
            pageData.faq?.let { faq ->
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // One header item is added per FAQ entry, and each captures its own index for the
                // toggle below.
                faq.forEachIndexed { index, faqItem ->
                    item {
                        Text(
                            text = faqItem.header,
                            modifier = Modifier.clickable {
                                // Tapping the stored header resets it to -1, while tapping another
                                // header stores that index instead, so at most one index is held.
                                // For example, starting from -1, tapping 2 gives 2, tapping 2
                                // again gives -1, and tapping 3 gives 3.
                                expandedFaqIndex = if (expandedFaqIndex == index) -1 else index
                            }
                        )
                    }
                }
            }
        }
    }
}
