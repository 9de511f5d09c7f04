/*
 * Shows a full-screen dialog that introduces a paid pass, with a benefits list loaded through a
 * view model, an explore button and a dismiss link, and sends analytics events for what the user
 * does. newInstance packs two arguments into a Bundle. readArguments copies them into fields
 * before the Compose content is built. The Compose content starts the data fetch once and switches
 * the benefits area between shimmer placeholders, loaded items and nothing, based on the observed
 * RequestResult. The lifecycle callbacks size and tint the dialog window and record the viewed and
 * closed events. The click handlers record their own events before they dismiss.
 */
package com.dornerio.tbapp.base_pass.talnevik.intro

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base_pass.talnevik.TalneVikActivity
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.ui_kit.R
import app.analytics.TalneVikPopupActivityEventAttributes
import eventattributes.TestSeriesService
import events.FirebaseEventsInterface
import app.analytics.events.TalnevikPopupEvent
import velvonex.BenefitItemsSuccessColumn
import app.velvonex.VelvoNexViewModel
import placeholder.LoadingPlaceholder
import theme.appTheme as AppTheme
import theme.actionTextStyle
import theme.bodyTextStyle
import theme.dialogContentColor
import theme.dividerColorDark
import theme.dividerColorLight
import theme.headingTextStyle
import theme.primaryButtonBackground
import app.ui.components.isDarkTheme

/**
 * Dialog host whose content is built in Compose; the window is made full screen in onViewCreated,
 * once the dialog window exists.
 */
class VelvoNexFullScreenDialogFragment : DialogFragment() {

    /**
     * Built directly on first access instead of through a provider, so each fragment instance owns
     * a separate view model.
     */
    private val viewModel: VelvoNexViewModel by lazy { VelvoNexViewModel() }

    /**
     * Both fields keep their defaults until readArguments runs in onCreateView; analytics and the
     * composables read them after that.
     */
    private var showSubtitle = true
    private var fromScreen = ""

    companion object {
        /**
         * Passes the values through arguments rather than a constructor, so the framework can
         * rebuild the fragment from the Bundle and the keys must match the ones readArguments
         * uses.
         */
        fun newInstance(showSubtitle: Boolean, fromScreen: String): VelvoNexFullScreenDialogFragment {
            return VelvoNexFullScreenDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_subtitle_key", showSubtitle)
                    putString("from_screen", fromScreen)
                }
            }
        }
    }

    /**
     * With no arguments the defaults stay; a missing key falls back to true for the subtitle flag
     * and to an empty string for the source screen.
     */
    private fun readArguments() {
        arguments?.let {
            showSubtitle = it.getBoolean("show_subtitle_key", true)
            fromScreen = it.getString("from_screen", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before setContent and before onViewCreated, because both the UI and the first
        // pitch event read fromScreen and showSubtitle.
        readArguments()
        return ComposeView(requireContext()).apply {
            setContent {
                // Keyed on Unit, so the fetch starts once when the composition enters and
                // recompositions triggered by new screenData do not fetch again.
                LaunchedEffect(Unit) {
                    viewModel.getTalneVikIntoScreenData()
                }
                VelvoNexScreenComposable()
            }
        }
    }

    @Composable
    fun VelvoNexScreenComposable() {
        AppTheme {
            // Holds null until the LiveData first emits, which falls to the else branch and leaves
            // the benefits box empty.
            val screenData = viewModel.screenData.observeAsState().value
            isDarkTheme()

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(ComposeColor.Transparent)
            ) {
                // References that the constrainAs blocks below use to position each element
                // against the others and the parent.
                val (closeButton, starsImage, introducingText, subtitleText, logoImage, exploreButton, okButton, _, benefitsBox) = createRefs()

                // Close Button
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_svg),
                    contentDescription = "Close Button",
                    modifier = Modifier
                        .constrainAs(closeButton) {
                            // Pinned 20dp from the top and end edges; the heading's top margin is
                            // measured from this icon's bottom.
                            top.linkTo(parent.top, margin = 20.dp)
                            end.linkTo(parent.end, margin = 20.dp)
                        }
                        .clickable { dismiss() },
                    tint = dialogContentColor
                )

                // Stars, placed before the "Introducing" heading
                Image(
                    painter = painterResource(id = R.drawable.sparkles),
                    contentDescription = "Stars Image",
                    modifier = Modifier
                        .constrainAs(starsImage) {
                            // Sits just left of the heading and is vertically centred on it
                            // through the paired top and bottom links.
                            end.linkTo(introducingText.start)
                            top.linkTo(introducingText.top)
                            bottom.linkTo(introducingText.bottom)
                        }
                        .rotate(180f)
                        .size(20.dp)
                )

                // Introducing + Logo + Subtitle
                Text(
                    text = "Introducing",
                    modifier = Modifier.constrainAs(introducingText) {
                        // Linking both start and end to the parent centres the heading
                        // horizontally.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(closeButton.bottom, margin = 35.dp)
                    },
                    color = dialogContentColor,
                    style = headingTextStyle
                )

                // Width follows the constraints, so the logo stretches between the parent edges at
                // a fixed 35dp height.
                Image(
                    painter = painterResource(id = R.drawable.ic_pass_pro_logo_dark),
                    contentDescription = "Pass",
                    modifier = Modifier
                        .height(35.dp)
                        .constrainAs(logoImage) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(introducingText.bottom, margin = 22.dp)
                            width = Dimension.fillToConstraints
                        }
                )

                // The embedded newline forces the second line break; the centred text alignment
                // keeps both lines centred.
                Text(
                    text = "With Brightpath Pass Pro, get access to all these \nextra features",
                    modifier = Modifier.constrainAs(subtitleText) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(logoImage.bottom, margin = 20.dp)
                    },
                    color = dialogContentColor,
                    fontSize = 14.sp,
                    style = bodyTextStyle.copy(textAlign = TextAlign.Center)
                )

                // -------------------------------
                // Loading vs Content
                // -------------------------------
                Box(
                    modifier = Modifier
                        .padding(20.dp)
                        .clip(RoundedCornerShape(5))
                        .background(MaterialTheme.colors.surface)
                        .constrainAs(benefitsBox) {
                            // With fillToConstraints the box takes all vertical space between the
                            // subtitle and the explore button, so the list area grows or shrinks
                            // with the screen height.
                            linkTo(top = subtitleText.bottom, bottom = exploreButton.top)
                            height = Dimension.fillToConstraints
                        }
                        .padding(vertical = 20.dp)
                        .wrapContentHeight()
                ) {
                    // Error and any other state, including null, draw nothing inside the box,
                    // leaving only its padded surface background.
                    when (screenData) {
                        is RequestResult.Success -> {
                            // The safe cast yields null when the data is not PassesPageData, and
                            // that null is handed to the success column.
                            BenefitItemsSuccessColumn(screenData.data as? PassesPageData, getShowSubtitle())
                        }
                        is RequestResult.Loading -> {
                            // Show Loading Shimmer
                            TalneVikBenefitItemsLoadingColumn()
                        }
                        is RequestResult.Error -> {
                            // Nothing is shown for errors
                        }
                        else -> {}
                    }
                }

                // -------------------------------
                // Explore Button
                // -------------------------------
                Button(
                    onClick = {
                        trackPitchEvent(category = TalneVikPopupActivityEventAttributes.EventNames.PopupEventNames().exploreTalneVikClicked)
                        onExploreClicked()
                        context?.let {
                            // The activity starts only while a context is attached, and dismiss
                            // follows afterwards, so the next screen launches from the
                            // still-attached fragment.
                            TalneVikActivity.start(it, previousScreen = getFromScreen())
                        }
                        dismiss()
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .constrainAs(exploreButton) {
                            linkTo(start = parent.start, end = parent.end)
                            // Bias 1 pushes this button, together with the packed chain below it,
                            // to the bottom of the available space.
                            linkTo(top = parent.top, bottom = okButton.top, bias = 1f)
                        },
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primaryButtonBackground),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
                ) {
                    Text(text = "Explore Pass Pro")
                }

                Text(
                    text = "Ok, got it!",
                    modifier = Modifier
                        .constrainAs(okButton) {
                            linkTo(start = parent.start, end = parent.end)
                            // Bottom bias and a 20dp bottom margin keep the link at the bottom
                            // edge, directly under the explore button.
                            linkTo(
                                top = exploreButton.bottom,
                                bottom = parent.bottom,
                                bottomMargin = 20.dp,
                                bias = 1f
                            )
                        }
                        .padding(10.dp)
                        .clickable {
                            // Records the click before dismissing; dismissing also leads to
                            // onStop, which records a separate closed event.
                            trackPitchEvent(category = TalneVikPopupActivityEventAttributes.EventNames.PopupEventNames().okGotItClicked)
                            dismiss()
                        },
                    color = dialogContentColor,
                    style = actionTextStyle
                )

                // Packed chain keeps the two controls adjacent, so the bias values above move them
                // as one group.
                createVerticalChain(exploreButton, okButton, chainStyle = ChainStyle.Packed)
            }
        }
    }

    /**
     * Sends one popup analytics event whose type is always the intro popup and whose category
     * tells the user action apart. Screen comes from the launch arguments. Without an attached
     * context the event is silently skipped.
     */
    fun trackPitchEvent(category: String, referrer: String = "") {
        val userType = AppUtils.getUserType()
        val eventAttributes = TalneVikPopupActivityEventAttributes(popType = "TalneVikPitch")
        eventAttributes.type = TalneVikPopupActivityEventAttributes.EventNames.PurchaseEventNames().introPopUp
        eventAttributes.category = category
        eventAttributes.screen = fromScreen
        eventAttributes.userType = userType
        eventAttributes.referrer = referrer
        context?.let { AnalyticsTracker.trackEvent(TalnevikPopupEvent(eventAttributes), it) }
    }

    /**
     * this event is separate from the pitch event; its screen is fixed to "velvoNex" and not
     * to fromScreen.
     */
    private fun onExploreClicked() {
        // User type is read at click time, so it reflects the current user state rather than the
        // state when the dialog opened.
        val userType = AppUtils.getUserType()

        val eventAttributes = TestSeriesService(screen = "velvoNex").apply {
            eventName = "ExploreTalneVikClicked"
            this.userType = userType
        }

        context?.let { AnalyticsTracker.trackEvent(FirebaseEventsInterface(eventAttributes), it) }
    }

    /**
     * Draws five placeholder rows while the benefits data loads, standing in for the success list.
     */
    @Composable
    fun TalneVikBenefitItemsLoadingColumn() {
        Column {
            // The index runs from 0 to 4 here.
            repeat(5) {
                TalneVikBenefitLoadingItemCard(showDivider = it != 5)
            }
        }
    }

    /**
     * Placeholder row of a 50dp image block and a title bar that fills the rest of the width.
     */
    @Composable
    fun TalneVikBenefitLoadingItemCard(showDivider: Boolean) {
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            val (image, title, divider) = createRefs()

            LoadingPlaceholder(
                Modifier
                    .size(50.dp)
                    .constrainAs(image) {
                        start.linkTo(parent.start, margin = 20.dp)
                    }
            ) { }

            LoadingPlaceholder(
                Modifier.constrainAs(title) {
                    // Top and bottom margins of 16dp against the 50dp image, with
                    // fillToConstraints height, give a title bar 50 - 16 - 16 = 18dp tall, centred
                    // on the image.
                    top.linkTo(image.top, margin = 16.dp)
                    bottom.linkTo(image.bottom, margin = 16.dp)
                    start.linkTo(image.end, margin = 16.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            ) { }

            // Chooses the divider color from the current theme on each composition of the row.
            val dividerColor = if (isDarkTheme()) dividerColorDark else dividerColorLight
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .constrainAs(divider) {
                        // Matches the title's width and sits under it, with 16dp of padding above
                        // and below.
                        start.linkTo(title.start)
                        end.linkTo(title.end)
                        top.linkTo(title.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = dividerColor
            )
        }
    }

    /**
     * Window setup happens here rather than in onCreateView because the dialog and its window
     * exist by this point; the viewed event fires once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogWindow()
        trackPitchEvent(category = TalneVikPopupActivityEventAttributes.EventNames.PopupEventNames().popUpViewed)
    }

    /**
     * Gives the window a background parsed from a hex color string and stretches it to match the
     * parent in both directions, so the Compose layout spans the whole screen.
     */
    private fun setupDialogWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC363940")))
        }
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * onStop runs whenever the fragment stops being visible, so the closed event also fires when
     * the host app goes to the background, not only on dismissal.
     */
    override fun onStop() {
        trackPitchEvent(
            category = TalneVikPopupActivityEventAttributes.EventNames.PopupEventNames().closed,
        )
        super.onStop()
    }

    /**
     * Accessors that let the composables read the values taken from the arguments.
     */
    fun getShowSubtitle(): Boolean {
        return showSubtitle
    }

    fun getFromScreen(): String {
        return fromScreen
    }

}
