/*
 * Shows a pre-purchase pitch screen for the AI analytics feature and hands taps on its purchase
 * buttons off to the pass pro purchase flow. onCreateView returns a ComposeView whose content asks
 * the view model for screen data and then composes AIAnalyticsPrePurchaseScreen. That screen
 * collects the view model's UI state, so each new state recomposes it. The state feeds a scrolling
 * list: an introduction with a video, the first two benefits, a pass pro pitch, and an FAQ
 * accordion, with an unlock button pinned over the bottom of the list. Both unlock buttons call
 * openTalneVikSubscription, which publishes a purchase action to PreparationAnalysisModule.
 */
package com.dornerio.tbapp.preparation_assessment.pre_purchase

import app.reviews.AccordionItem
import app.preparation.assessment.PreparationAnalysisModule
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.dornerio.tbapp.models.preparationAnalysis.WAIBenefit
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.resource_module.R
import app.extensions.withHttpScheme
import com.dornerio.tbapp.base_pass.talnevik.composables.TalneVikHeaderPitch
import preparation.assessment.prepurchase.PrePurchaseComposables
import preparation.assessment.prepurchase.AIAnalyticsPrePurchaseViewModel
import preparation.assessment.prepurchase.PreparationAssessmentTopBar
import theme.BaseTheme
import theme.bodyLarge
import theme.bodyMedium
import theme.dividerColor
import theme.headlineLarge
import theme.paragraph
import theme.talneVikGradientTop
import theme.primaryColor
import theme.screenBackground
import theme.subTextWithDarkSupport
import theme.surfaceBorder
import theme.titleLarge
import theme.titleMedium
import app.calvevia.ComposeYoutubePlayer

/**
 * The fragment owns the view model and the purchase hand-off; the composables below are member
 * functions so they can reach viewModel, activity and context directly.
 */
class AIAnalyticsPrePurchaseFragment : Fragment() {
    companion object {
        /**
         * Takes no arguments and sets no arguments bundle, so the screen depends only on what the
         * view model loads.
         */
        fun newInstance(): AIAnalyticsPrePurchaseFragment {
            return AIAnalyticsPrePurchaseFragment()
        }
    }

    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access,
     * which here is inside onCreateView's composition.
     */
    val viewModel: AIAnalyticsPrePurchaseViewModel by viewModels()

    @Composable
    fun AIAnalyticsPrePurchaseScreen() {
        // Reading value from collectAsState subscribes this composable, so every state emission
        // recomposes the whole screen with the latest videoId, benefits and passesPageData.
        val uiState = viewModel.getUiState().collectAsState().value
        // The remembered index is shared by every FAQ row. Each AccordionItem gets it along with
        // its own index, and each row's callback writes back into it, so one value drives all rows
        // and survives recomposition but not leaving the screen.
        val selectedIdx = remember { mutableStateOf(0) }
        // The delegate lets the accordion callback assign selectedIndex directly. That write goes
        // through the MutableState, which triggers recomposition of the rows that read it.
        var selectedIndex by selectedIdx
        // Each list fades from a tinted colour at the glow centre to fully transparent at the
        // radius edge, so the glow blends into the screen background.
        val introductionGradientListLeft = listOf(
            Color(0xFF5452AA).copy(alpha = 0.3f),
            Color.Transparent
        )
        val introductionGradientListRight = listOf(
            Color(0xFF14A39A).copy(alpha = 0.2f),
            Color.Transparent
        )
        // Radial glow anchored at the bottom-left corner of the introduction block
        val leftGlowBrush =
            object : ShaderBrush() {
                // createShader gets the size of the area being drawn. The centre (0, height) pins
                // the glow to the bottom-left corner whatever the block's measured size. The
                // radius is in pixels, not dp, so the glow covers less of the block on denser
                // screens.
                override fun createShader(size: Size): Shader {
                    return RadialGradientShader(
                        center = androidx.compose.ui.geometry.Offset(-0f, size.height),
                        radius = 300f,
                        colors = introductionGradientListLeft,
                    )
                }
            }

        // Radial glow anchored at the bottom-right corner of the introduction block
        val rightGlowRightBrush =
            object : ShaderBrush() {
                // The centre (width, height) uses the measured size, so on a block 1080 px wide
                // and 240 dp tall the glow sits exactly at its bottom-right pixel, with the same
                // 300 px radius.
                override fun createShader(size: Size): Shader {
                    return RadialGradientShader(
                        center = androidx.compose.ui.geometry.Offset(
                            size.width,
                            size.height
                        ),
                        radius = 300f,
                        colors = introductionGradientListRight,
                    )
                }
            }

        // The column stacks the top bar above a Box that takes all remaining height for the list
        // and the pinned button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = MaterialTheme.colors.screenBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty heading leaves the bar without a title. The back action finishes the host
            // activity rather than popping the fragment, and the safe call does nothing if the
            // fragment is already detached.
            PreparationAssessmentTopBar(
                heading = ""
            ) {
                activity?.finish()
            }
            // In a Box, children are drawn in order, so the Card declared after the LazyColumn is
            // drawn on top of it and aligned to the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // The 60 dp bottom content padding adds empty space after the last item, so the
                // final FAQ rows can scroll up from under the pinned button card.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(bottom = 60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Stable string keys let the lazy list keep item state and scroll position
                    // tied to the item when items before it appear or disappear.
                    item(
                        key = "IntroductionItem"
                    ) {
                        // This Box overlaps two columns: the 240 dp glow panel behind, and the
                        // text and video column drawn over it from the top.
                        Box {
                            // Two background modifiers stack: the left glow is painted first and
                            // the right glow over it, so both corners glow in the same 240 dp
                            // panel.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(240.dp)
                                    .background(leftGlowBrush)
                                    .background(rightGlowRightBrush),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Because the panel arranges its content at the bottom, this 4 dp
                                // divider sits along the lower edge of the glow.
                                Divider(
                                    modifier = Modifier.height(4.dp),
                                    color = dividerColor.copy(alpha = 0.32f)
                                )
                            }
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // appendInlineContent inserts a placeholder with the id
                                // "sparkles". The Text below resolves it through the matching key
                                // in its inlineContent map. The two spaces separate the icon from
                                // the heading.
                                val introducingText = buildAnnotatedString {
                                    appendInlineContent("sparkles")
                                    append("  " + stringResource(R.string.introducing_capitals))
                                }
                                // The placeholder reserves a 16 by 16 sp box centred on the text
                                // line, and sparklesLambda draws inside it. Using sp makes the
                                // icon scale with the user's font size.
                                Text(
                                    text = introducingText,
                                    modifier = Modifier.padding(top = 0.dp),
                                    color = paragraph,
                                    inlineContent = mapOf(
                                        "sparkles" to InlineTextContent(
                                            Placeholder(
                                                16.sp,
                                                16.sp,
                                                PlaceholderVerticalAlign.TextCenter
                                            ),
                                            PrePurchaseComposables.sparklesLambda
                                        )
                                    ),
                                    style = headlineLarge
                                )
                                Text(
                                    text = stringResource(R.string.weak_area_improvement),
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp
                                    ),
                                    style = titleLarge,
                                    color = surfaceBorder,
                                    textAlign = TextAlign.Center
                                )
                                Text(
                                    text = stringResource(R.string.with_ai_generated_performance_insights),
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        top = 4.dp,
                                        end = 16.dp
                                    ),
                                    style = bodyLarge,
                                    color = subTextWithDarkSupport,
                                    textAlign = TextAlign.Center
                                )
                                // The video id comes straight from the UI state, so the player
                                // shows whatever id the latest emission carries.
                                ComposeYoutubePlayer(
                                    uiState.videoId,
                                    Modifier.padding(top = 24.dp)
                                )
                            }
                        }
                    }
                    // This section header comes from a shared lambda, and the item key keeps it
                    // stable among the optional benefit items around it.
                    item(
                        key = "BenefitsItem",
                        content = PrePurchaseComposables.headerLambda
                    )
                    // Only the first two entries are shown. With one benefit, only it appears
                    // before the divider. With none, the header and divider appear with nothing
                    // between. Entries from index 2 on are never rendered.
                    val benefits = uiState.benefits

                    benefits.getOrNull(0)?.let {
                        // This item has no key, so the lazy list tracks it by position instead.
                        item {
                            WAIBenefitUI(it)
                        }
                    }
                    // The divider is added whether or not either benefit exists.
                    item(
                        key = "divider",
                        content = PrePurchaseComposables.dividerLambda
                    )

                    benefits.getOrNull(1)?.let {
                        // The key names the entry at index 1 in the benefits list.
                        item(
                            key = "FirstBenefit",
                        ) {
                            WAIBenefitUI(it)
                        }
                    }
                    item(
                        key = "talneVikBenefitItem",
                    ) {
                        // The vertical gradient runs from the theme's top colour to a translucent
                        // tone at the bottom, behind the pass pro header, pitch and button.
                        Column(
                            modifier = Modifier
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            talneVikGradientTop,
                                            Color(0xFF605941).copy(alpha = 0.2f)
                                        )
                                    )
                                )
                                .padding(bottom = 16.dp)
                        ) {
                            // The title takes all space left between the two star icons through
                            // weight(1f), so it wraps instead of pushing the icons off the row.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 24.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_shooting_star),
                                    contentDescription = "header"
                                )
                                Text(
                                    text = stringResource(id = R.string.also_get_pass_pro_benefits),
                                    modifier = Modifier.weight(1f),
                                    color = subTextWithDarkSupport,
                                    textAlign = TextAlign.Center,
                                    style = bodyLarge
                                )
                                // Rotating the same drawable by 180 degrees mirrors the left star,
                                // so one asset frames the title on both sides.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_shooting_star),
                                    contentDescription = "header",
                                    modifier = Modifier.rotate(180f)
                                )
                            }
                            // The pitch is shown only once passesPageData is non-null. Until then
                            // the section shows just the title row and the button.
                            uiState.passesPageData?.let {
                                TalneVikHeaderPitch(passesPageData = it)
                            }
                            // Unlike the pinned button, this one fills the width. Both call the
                            // same purchase hand-off.
                            Button(
                                onClick = {
                                    openTalneVikSubscription()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = primaryColor
                                ),
                                contentPadding = PaddingValues(
                                    vertical = 12.dp,
                                    horizontal = 12.dp
                                ),
                                content = PrePurchaseComposables.unlockLambda
                            )
                        }
                    }
                    item(
                        key = "FAQItem",
                        content = PrePurchaseComposables.faqLambda
                    )
                    // Each FAQ row's key is its index plus "_faq", for example "0_faq", "1_faq",
                    // which is unique within the list. A null entry still gets a row with empty
                    // header and content. If passesPageData or faq is null, no rows are added.
                    uiState.passesPageData?.faq?.forEachIndexed { idx, item ->
                        item(
                            key = "${idx}_faq",
                        ) {
                            AccordionItem(
                                item?.header ?: "",
                                item?.content ?: "",
                                selectedIndex,
                                idx,
                                MaterialTheme.colors.surface
                            ) {
                                // The accordion reports an index and it is stored as the shared
                                // selection, so every row recomposes against the new value.
                                selectedIndex = it
                            }
                        }
                    }
                }
                // The Card is drawn over the bottom of the list and stays fixed while the list
                // scrolls behind it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                ) {
                    // The surface background and padding sit outside the button, so the button is
                    // inset 16 dp inside a surface-coloured strip.
                    Button(
                        onClick = {
                            openTalneVikSubscription()
                        },
                        modifier = Modifier
                            .background(MaterialTheme.colors.surface)
                            .padding(16.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor),
                        contentPadding = PaddingValues(vertical = 12.dp, horizontal = 12.dp),
                        content = PrePurchaseComposables.unlockAllLambda
                    )
                }
            }

        }

    }


    /**
     * Loads an image from a URL with Coil and shows it at full width with rounded corners.
     */
    @Composable
    fun PitchImage(url: String) {
        val ctx = LocalContext.current
        // The URL goes through withHttpScheme before it is handed to Coil. Scale.FIT asks Coil to
        // decode the image to fit within the target size.
        val pitchImageURL = ImageRequest.Builder(ctx).data(
            url.withHttpScheme()
        ).scale(Scale.FIT).build()
        // FillWidth scales the image to the full width, and its height follows the aspect ratio.
        // The clip is applied after padding, so the 12 dp corners round the image rather than the
        // padded area.
        Image(
            painter = rememberAsyncImagePainter(pitchImageURL),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * Shows one benefit as a centred white heading, a ticked list of its points, and its image,
     * over a teal glow.
     */
    @Composable
    fun WAIBenefitUI(benefit: WAIBenefit) {
        val gradientList =
            listOf(
                Color(0xFF14A39A).copy(alpha = 0.2f),
                Color.Transparent
            )
        // Radial glow anchored at the bottom-right corner of the benefit block
        val centerGlowBrush =
            object : ShaderBrush() {
                // This glow is also anchored at the bottom-right corner, with a 400 px radius,
                // which is larger than the introduction glows because the benefit block is usually
                // taller.
                override fun createShader(size: Size): Shader {
                    return RadialGradientShader(
                        center = androidx.compose.ui.geometry.Offset(
                            size.width,
                            size.height
                        ),
                        radius = 400f,
                        colors = gradientList,
                    )
                }
            }
        // The background is applied before the padding, so the glow fills the padded area too and
        // reaches the block's real corner.
        Column(
            modifier = Modifier
                .background(centerGlowBrush)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = benefit.heading,
                color = Color.White,
                style = bodyMedium,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            // Each point becomes a row with a tick and its text, followed by an 8 dp spacer. An
            // empty points list shows just the heading and the image.
            benefit.points.forEach { benefitPoint ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The tick row aligns to the top, so for points that wrap over several lines
                    // the tick stays beside the first line.
                    Image(
                        painter = painterResource(id = R.drawable.green_tick),
                        contentDescription = ""
                    )
                    Text(
                        text = benefitPoint,
                        color = subTextWithDarkSupport,
                        style = titleMedium,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The image URL is passed through withHttpScheme here, and PitchImage passes it
            // through again before loading.
            PitchImage(benefit.image.withHttpScheme())
        }
    }

    /**
     * Builds the subscription bundle and publishes it together with the context and the
     * START_PASS_PRO_PURCHASE action. The module receives the triple, and what it does with it
     * happens outside this fragment. If the fragment has no context, for example when it is
     * detached, nothing is published.
     */
    fun openTalneVikSubscription() {
        context?.let {
            // The two false flags and the two string values are passed as-is. The strings name
            // this page and pitch for the receiving flow.
            val bundle = OpenTalneVikSubscriptionActivityBundle(
                false,
                false,
                "WAIPrePurchasePage",
                "WAIPrePurchasePitch"
            )
            PreparationAnalysisModule.publishTriple(
                Triple(
                    it,
                    PreparationAnalysisModule.PreparationAnalysisAction.START_PASS_PRO_PURCHASE,
                    bundle
                )
            )
        }
    }

    /**
     * The fragment's view is a ComposeView created from requireContext(), which is valid here
     * because the fragment is attached while its view is being created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme wraps the screen so its colour and text style values resolve inside
                // the composables.
                BaseTheme {
                    // The data request sits inside the composable content, so it runs whenever
                    // this content composes, before the screen reads the state.
                    viewModel.getPrePurchaseScreenData()
                    AIAnalyticsPrePurchaseScreen()
                }
            }
        }
    }

    /**
     * Only delegates to super, so all setup happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
