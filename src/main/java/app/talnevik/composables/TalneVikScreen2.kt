/*
 * Builds a scrollable pass-pro screen and a bottom payment bar with Jetpack Compose, driven by
 * TalneVikViewModel. TalneVikScreenList observes the view model's product type, pro expiry and
 * pass expiry, and builds LazyColumn rows from them. For a pro user these are referral, days-left,
 * benefit and FAQ rows around the subscription pitch box; other users get only the pitch box.
 * TalneVikProceedToPaymentView wraps ProceedButtonConstraints, which reads the selected pass id
 * and coupon code from the same view model to label the buy button and choose the pass it hands to
 * onclick. All FAQ rows share one MutableState holding the selected accordion index.
 */
package app.talnevik.composables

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import galmetia.ui.TalneVikBenefitCard
import app.ui.components.PrimaryButton
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import app.reviews.AccordionItem
import app.goal.state.AppPrefs
import pass.commoncomposable.PassReferralCard
import theme.buttonBackground
import theme.offerTextStyle
import my.TalneVikViewModel

@Composable
fun TalneVikScreenList(
    openFromEntityType: String,
    modifier: Modifier,
    viewModel: TalneVikViewModel,
    passesPageData: PassesPageData,
    isTalneVikUser: Boolean,
    talneVikUIType: String,
    isTalneVikEnabled: Boolean = false,
    onCouponApply: (String) -> Unit,
    onTalneVikSubscriptionLoaded: () -> Unit,
    onclick: (TBPass) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // Holds the selected FAQ accordion index for every FAQ row; it starts at 0, so the first FAQ
    // entry is passed as selected until the user picks another.
    val listState = remember { mutableStateOf(0) }
    // observeAsState yields null until the LiveData has emitted, which keeps the benefit and FAQ
    // rows out of the list.
    val couponType = viewModel.productType.observeAsState().value
    // Despite its name, this holds the observed pro expiry value; it is turned into a day count
    // only inside the branch that checks it for null.
    val talneVikDaysLeft by viewModel.talneVikExpiry.collectAsState()
    val passExpiry by viewModel.tbPassExpiry.collectAsState()
    // Computed on every recomposition, even when no pass days-left card is shown.
    val passDaysLeft = PassBasicUtil.getPassDaysLeft(passExpiry)

    LazyColumn(
        modifier = modifier,
        state = lazyListState

    ) {
        if (isTalneVikUser) {

            // The referral card and its 48dp gap are added together, and only when
            // referInformation is non-null.
            viewModel.referInformation?.let { refInfo ->
                item {
                    ReferralItemContent(refInfo)
                }

                item {
                    TopSpacerItem()

                }
            }


            // With a known pro expiry, the rows are the plan card, then the pass card for pass
            // users only, then a bottom gap. Without it, a current or expired pass user gets just
            // the pass card and gap. Anyone else gets no days-left rows.
            if(talneVikDaysLeft != null){
                val daysLeft = PassBasicUtil.getPassDaysLeft(talneVikDaysLeft)
                item {
                        TalneVikPlanSection(isTalneVikEnabled, daysLeft)

                }

                // This if has no braces, so it guards only the single item call that follows.
                if (AppPrefs.isPassUser())

                    item {
                        MidSpacerItem(isTalneVikEnabled,passDaysLeft)
                    }


                item {
                    BottomSpacerItem()
                }
            }

            else if (AppPrefs.isPassUser()|| AppPrefs.isPassExpired()){
                item {
                    MidSpacerItem(isTalneVikEnabled, passDaysLeft)
                }

                item {
                    BottomSpacerItem()
                }
            }


        }

        // The pitch box row is added for every user, pro or not.
        item {
            TalneVikPitchSubscriptionBox(
                viewModel,
                passesPageData,
                talneVikUIType,
                isTalneVikUser = isTalneVikUser,
                onCouponApply = onCouponApply,
                onTalneVikSubscriptionLoaded = onTalneVikSubscriptionLoaded,
                onclick = onclick,
                openFromEntityType = openFromEntityType,
            )
            // The 122dp gap is part of the same lazy item as the pitch box, not a separate row.
            if (!isTalneVikUser) {
                Spacer(modifier = Modifier.height(122.dp))
            }
        }

        // Benefits and FAQ rows appear only for a pro user whose observed pass type is "talneVik";
        // until the LiveData emits, couponType is null and these rows stay hidden.
        if (isTalneVikUser && couponType == "talneVik") {

            item {
                BenefitsTopSpacerItem()
            }

            item {
                BenefitsListItem(
                    passesPageData
                )
            }

            item {
                FaqTopSpacerItem()
            }

            // Adds one lazy item per FAQ entry and passes its position, so each accordion can
            // compare itself with the shared selected index. A null FAQ list adds nothing.
            passesPageData.faq?.let { faqList ->
                faqList.forEachIndexed { index, faqItem ->
                    item {

                        FaqItemContent(faqItem, index, listState)

                    }
                }
            }
        }
    }
}

/**
 * Lays out an optional coupon row above a full-width buy button in a ConstraintLayout; the
 * button's top is linked to the bottom of the offer reference.
 */
@Composable
private fun ProceedButtonConstraints(
    viewModel: TalneVikViewModel,
    talneVikUIType: String,
    isTalneVikUser: Boolean,
    onclick: (TBPass) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 18.dp)
    ) {
        // The offer row sits on top; the buy button is anchored below it.
        val (buttonRef, offerRef) = createRefs()

        // Skipped on the pro-only layout, so that layout shows no coupon controls.
        if (talneVikUIType != "pass_pro_ui_pro_only") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .constrainAs(offerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Text(
                    text = stringResource(R.string.offer_for_you),
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colors.onSurface,
                    style = offerTextStyle
                )

                // The label and the click action both depend on whether couponCode is empty. Empty
                // shows "apply" and calls fireEvent; otherwise it shows "remove" and calls
                // resetCoupon.
                Text(
                    text = stringResource(
                        if (viewModel.couponCode.isEmpty()) R.string.apply_coupon
                        else R.string.remove_coupon
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable {
                            if (viewModel.couponCode.isEmpty()) {
                                viewModel.fireEvent()
                            } else {
                                viewModel.resetCoupon()
                            }
                        },
                    color = MaterialTheme.colors.secondaryVariant,
                    style = offerTextStyle
                )

            }
        }

        val selectedPassId = viewModel.selectedPassId
        // Reads the LiveData's current value directly rather than observing it, then looks the
        // selected id up in the pro list when the type is "talneVik" and in the page pass list
        // otherwise; a missing id gives null.
        val pass = if (viewModel.productType.value == "talneVik") {
            viewModel.getTalneVikById(selectedPassId)
        } else {
            viewModel.getPagePassById(selectedPassId)
        }

        // A non-pro user on the pro-only layout sees an upgrade or get label with no pass title;
        // every other case reads "buy" plus the selected pass title, which is left blank when
        // no pass matches the id.
        val buttonText = if (!isTalneVikUser && talneVikUIType == "pass_pro_ui_pro_only") {
            // A pass user is offered an upgrade; anyone else is offered to get the pro plan.
            if (AppPrefs.isPassUser()) {
                stringResource(com.dornerio.tbapp.resource_module.R.string.upgrade_to_pass_pro)
            } else {
                stringResource(com.dornerio.tbapp.resource_module.R.string.get_pass_pro)
            }
        } else {
            "${stringResource(com.dornerio.tbapp.resource_module.R.string.buy)} ${pass?.title.orEmpty()}"
        }

        PrimaryButton(
            Modifier
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(offerRef.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .defaultMinSize(minHeight = 40.dp)
                .fillMaxWidth(),
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            buttonText,
            backgroundColor = MaterialTheme.colors.buttonBackground
        ) {
            // The click does nothing when no pass matched the selected id.
            pass?.let { onclick(it) }
        }
    }


}

/**
 * Shows the pro days-left card after a top gap of 48dp when pro is disabled or 24dp when enabled,
 * inset 16dp horizontally.
 */
@Composable
private fun TalneVikPlanSection(isTalneVikEnabled: Boolean, daysLeft: Int) {
    if (!isTalneVikEnabled) {
        Spacer(modifier = Modifier.height(48.dp))
    } else {
        Spacer(modifier = Modifier.height(24.dp))
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {
        TalneVikDaysLeftCard(daysLeft)
    }


}

@Composable
private fun ReferralItemContent(referInformation: ReferInformationItem) {
    PassReferralCard(referInformation)
}

@Composable
private fun TopSpacerItem() {
    Spacer(modifier = Modifier.height(48.dp))
}



/**
 * Uses the same gap rule as TalneVikPlanSection but shows the pass days-left card.
 */
@Composable
private fun MidSpacerItem(isTalneVikEnabled: Boolean, passDaysLeft: Int) {
    if (!isTalneVikEnabled) {
        Spacer(modifier = Modifier.height(48.dp))
    } else {
        Spacer(modifier = Modifier.height(24.dp))
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {
        PassDaysLeftCard(passDaysLeft)
    }
}

@Composable
private fun BottomSpacerItem() {
    Spacer(modifier = Modifier.height(48.dp))
}

@Composable
private fun BenefitsTopSpacerItem() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun FaqTopSpacerItem() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun BenefitsListItem(passesPageData: PassesPageData) {
    // Modifier order matters here. The first horizontal padding insets the clipped, rounded
    // surface from the screen edges, while the vertical padding after background lies inside the
    // coloured area.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(5))
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 16.dp)
            .wrapContentHeight()
    ) {
        Column {
            // The third argument is false only for the last benefit, so index size-1 is the single
            // card that differs. A null benefits list leaves an empty padded box.
            passesPageData.benefits?.let { benefitList ->
                benefitList.forEachIndexed { innerIndex, item ->
                    TalneVikBenefitCard(item, true, innerIndex != benefitList.size - 1)
                }
            }
        }
    }
}

@Composable
private fun FaqItemContent(
    item: FaqItem?,
    index: Int,
    listState: MutableState<Int>
) {
    // A null item or null fields fall back to empty strings, so the accordion always gets non-null
    // text.
    val header = item?.header ?: ""
    val content = item?.content ?: ""

    val themeColor = MaterialTheme.colors.surface
    // The callback writes the index reported by AccordionItem into the shared state, which
    // recomposes every FAQ row against the new selection.
    AccordionItem(
        title = header,
        subtitle = content,
        index = index,
        selectedIndex = listState.value,
        color = themeColor,
    ) { listState.value = it }
}



@Composable
fun TalneVikProceedToPaymentView(
    viewModel: TalneVikViewModel,
    isTalneVikUser: Boolean,
    talneVikUIType: String,
    onclick: (TBPass) -> Unit,
) {

    // Wraps the proceed controls in a full-width column with the surface colour and a 2dp shadow,
    // aligning its content to the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .shadow(2.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        Surface {

            ProceedButtonConstraints(
                viewModel,
                talneVikUIType,
                isTalneVikUser,
                onclick
            )

        }
    }
}
