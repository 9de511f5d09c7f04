/*
 * Shows a goal feature popup as a Compose bottom sheet, built from the popup data, goal id and
 * image flag that newInstance packs into the fragment arguments. onCreateView reads those
 * arguments, posts a "pitch_popup_viewed" lead event and returns a ComposeView hosting
 * GoalContentDetailsUI. onStart then attaches a layout listener that keeps the sheet expanded. The
 * primary button opens the popup's link inside this app. If there is no link or it cannot be
 * opened, it shows a request-callback fragment and records analytics and a lead event instead,
 * then dismisses the sheet. Tapping an image builds HTML from the image URLs and opens a zoom
 * dialog.
 */
package com.dornerio.tbapp.composables

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.zaltetia.analytics.ZalteTiaTalkToExpertClickedEventAttributes
import app.analytics.event.ZaltetiaTalkToExpertEvent
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.resource_module.R
import app.extensions.getImageUrl
import leads.EventTracker
import leads.LeadEvents
import theme.appTheme as AppTheme
import theme.bodyStyle
import theme.bottomSheetHandleDark
import theme.bottomSheetHandleLight
import theme.buttonTextStyle
import theme.descriptionBorderColor
import theme.imageBackgroundColor
import theme.secondaryTextColor
import theme.titleStyle
import app.ui.components.AutoSizeTextView as AutoSizeText
import app.ui.components.HtmlTextTB as StyledText
import app.ui.components.isDarkMode

class GoalContentDetailsGenericBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read by performPrimaryAction; the button that calls that method
     * only exists after onCreateView returns, so the lateinit is set by then.
     */
    private lateinit var dialogFragment: Dialog
    /**
     * Stays null when no arguments were passed; every optional text block in the UI then
     * disappears and the logo falls back to the bundled icon.
     */
    private var popupData: GoalFeatureDetailsPopupData? = null
    private var goalId: String? = null
    /**
     * Chooses between the horizontal image row and the single logo, and switches title and
     * subtitle alignment from centred to start.
     */
    private var showFullImages: Boolean = false
    /**
     * Kept so the next onStart can detach the previous listener before adding a new one, avoiding
     * stacked listeners on the same view tree.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Accessors used from the Composable
    fun getPopupData() = popupData

    fun getShowFullImages() = showFullImages

    /**
     * Does nothing when arguments are absent, leaving every field at its default; the keys must
     * match the ones written in newInstance.
     */
    private fun readArguments() {
        // Read data from arguments
        arguments?.let { bundle ->
            popupData =
                // reading parcelable from bundle is different for API level 33+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed overload is used from API 33 on; older devices fall back to
                    // the untyped getter, which is deprecated from 33.
                    bundle.getParcelable("popup_data", GoalFeatureDetailsPopupData::class.java)
                } else {
                    bundle.getParcelable("popup_data")
                }
            goalId = bundle?.getString("goal_id")

            // Read showFullImages - automatically false if not passed
            showFullImages = bundle.getBoolean("show_full_images")
        }
    }

    /**
     * A non-empty link becomes an ACTION_VIEW intent; a null or empty link goes straight to the
     * callback flow. Either way the sheet is dismissed afterwards.
     */
    private fun performPrimaryAction() {
        if (popupData?.buttonLink != null && popupData?.buttonLink!!.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(popupData?.buttonLink)
                // Restricting the intent to this app's package means only this app's activities
                // can handle the link. If none matches, startActivity throws
                // ActivityNotFoundException, which the catch turns into the callback flow. The
                // literal package is used only when the fragment has no activity.
                intent.setPackage(activity?.applicationContext?.packageName ?: "com.dornerio.tbapp")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showRequestCallback()
            }
        } else {
            showRequestCallback()
        }
        // Runs after both branches. The callback fragment is shown on the parent fragment manager,
        // so it stays visible after this sheet is dismissed.
        if (dialogFragment.isShowing) {
            dialogFragment.dismiss()
        }
    }

    /**
     * When goalId is null no callback fragment is shown, but the analytics event and the lead
     * event are still sent, with an empty parent id.
     */
    private fun showRequestCallback() {
        // Use the goalId that was passed during creation
        val requestFragment = goalId?.let {
            RequestCallbackFragment.newInstance(
                goalId = it,
                instanceFrom = "GoalContentDetailsGenericBottomSheet",
                goalName = popupData?.title ?: ""
            )
        }
        requestFragment?.show(parentFragmentManager, "RequestCallbackFragment")

        trackPopupClick()

        // Same lead body shape as the view event in onCreateView, but without product fields and
        // with a different action.
        val postLeadBody = PostLeadBody().apply {
            action = "talk_to_expert_clicked"
            parentId = goalId ?: ""
            type = "goal"
        }

        EventTracker.post(
            LeadEvents.PostLeadEvent(postLeadBody)
        )
    }

    /**
     * A missing goal id is sent as an empty string; the other three attributes are fixed for this
     * popup.
     */
    private fun trackPopupClick() {
        AnalyticsTracker.trackEvent(
            ZaltetiaTalkToExpertEvent(
                ZalteTiaTalkToExpertClickedEventAttributes(
                    goalId ?: "",
                    "",
                    "ZalteTia Landing Page",
                    "PopUp"
                )
            ),
            context
        )
    }

    /**
     * Reads the fragment fields through the getters on every composition. They are plain fields,
     * not Compose state, so changing them after the first composition does not redraw the sheet.
     */
    @Composable
    fun GoalContentDetailsUI() {

        Card(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        ) {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Drag handle
                Spacer(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(4.dp)
                        .width(48.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (isDarkMode()) bottomSheetHandleDark else bottomSheetHandleLight)
                )

                // Conditional image content processing
                if (getShowFullImages() && getPopupData()?.imagesList?.isNotEmpty() == true) {
                    getPopupData()?.imagesList?.let { images ->
                        LazyRow(
                            modifier = Modifier.padding(top = 16.dp).height(296.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            items(images) { imageUrl ->
                                Image(
                                    painter = rememberAsyncImagePainter(imageUrl.getImageUrl()),
                                    contentDescription = "bookImage",
                                    modifier = Modifier
                                        .background(
                                            MaterialTheme.colors.imageBackgroundColor,
                                            RoundedCornerShape(7.dp)
                                        )
                                        .fillMaxHeight()
                                        .aspectRatio(0.8648649f)
                                        .clickable {
                                            // Passes the whole list so the zoom dialog can page
                                            // through every image, starting at the tapped one.
                                            showZoomImages(images, imageUrl)
                                        },
                                    contentScale = ContentScale.FillHeight
                                )
                            }
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.height(24.dp))

                    // Logo Section
                    val iconUrl = if (isDarkMode()) getPopupData()?.darkImage else getPopupData()?.lightImage
                    val logoUrl = iconUrl?.getImageUrl()
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(logoUrl)
                        .size(Size.ORIGINAL)
                        .build()
                    // The same icon serves as placeholder while loading, as the error image, and
                    // as the image when the URL is null.
                    val fallbackIcon = R.drawable.ic_super_icon_small
                    val painter = rememberAsyncImagePainter(
                        model = imageRequest,
                        error = painterResource(id = fallbackIcon),
                        placeholder = painterResource(id = fallbackIcon),
                        fallback = painterResource(id = fallbackIcon)
                    )
                    Image(
                        painter = painter,
                        contentDescription = "FeatureLogo",
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .widthIn(min = 80.dp)
                            .heightIn(min = 80.dp, max = 300.dp)
                            .clip(RoundedCornerShape(22.dp))
                            .clickable {
                                // Opens zoom only when a logo URL exists; tapping the fallback
                                // icon does nothing.
                                logoUrl?.let { showZoomImages(listOf(it), it) }
                            },
                        contentScale = ContentScale.FillBounds
                    )
                }

                // Texts with padding
                getPopupData()?.title?.let {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = getPopupData()?.title ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        color = MaterialTheme.colors.primary,
                        textAlign = if (getShowFullImages()) TextAlign.Start else TextAlign.Center,
                        maxLines = 2,
                        style = titleStyle
                    )
                }

                getPopupData()?.subTitle?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = getPopupData()?.subTitle ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colors.secondaryTextColor,
                        textAlign = if (getShowFullImages()) TextAlign.Start else TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = bodyStyle
                    )
                }

                getPopupData()?.description?.let {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The description goes through the styled-text component with a bordered,
                    // rounded frame. The inner 16dp padding comes after the border, so the text
                    // sits inside the frame.
                    StyledText(
                        text = getPopupData()?.description ?: "",
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .border(1.dp, MaterialTheme.colors.descriptionBorderColor, RoundedCornerShape(6.dp))
                            .fillMaxWidth()
                            .padding(16.dp),
                        style = bodyStyle.copy(color = MaterialTheme.colors.primary),
                        maxLines = 8,
                        textAlign = TextAlign.Start
                    )
                }

                // The hint text only appears when buttonHintText is set; the literal after the
                // elvis is used only if that field reads null inside the let.
                getPopupData()?.buttonHintText?.let {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = getPopupData()?.buttonHintText ?: "Want to know more? Talk to our expert",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colors.secondaryTextColor,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = bodyStyle
                    )
                }

                // Primary Button
                Button(
                    onClick = { performPrimaryAction() },
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isDarkMode()) {
                            // Dark mode uses secondaryVariant and light mode uses surface; the
                            // label colour stays fixed at white in both.
                            MaterialTheme.colors.secondaryVariant
                        } else {
                            MaterialTheme.colors.surface
                        }
                    ),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    // Headphone icon only when no custom button text is set
                    if (getPopupData()?.buttonText.isNullOrEmpty()) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_headphone),
                            contentDescription = "TalkToExpert"
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                    }

                    val buttonText = getPopupData()?.buttonText?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.talk_to_expert)
                    // The label may shrink to 75% of its style size before wrapping over at most
                    // two lines.
                    AutoSizeText(
                        text = buttonText,
                        color = androidx.compose.ui.graphics.Color.White,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = buttonTextStyle,
                        minScale = 0.75f
                    )
                }
            }
        }
    }

    // Opens the images in a zoomable dialog, starting at the given image
    fun showZoomImages(imageList: List<String>, imageUrl: String) {
        // Builds one paragraph with one img tag per URL, in list order. The string concatenation
        // is rebuilt for each image, which is fine for short lists.
        var images = ""
        for (image in imageList) {
            images = "$images<p><img alt=\"\" src=\"$image\" /></p>\n\n"
        }
        // indexOf returns the first match, so a URL that appears twice always opens at its first
        // position. A URL not in the list would give -1; the callers here always pass an element
        // of the list.
        val startIndex = imageList.indexOf(imageUrl)
        // Shown on the child fragment manager, so the zoom dialog belongs to this sheet and goes
        // away with it.
        val dialog = ZoomTestContentDialogFragment.newInstance(images, false, startIndex)
        dialog.show(childFragmentManager, "ZoomTestContentDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent window background lets the card's rounded top corners show instead of
        // the default sheet background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // DialogFragment creates its dialog before onCreateView, so the non-null assertion holds
        // in the normal lifecycle.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFragment = dialog as Dialog

        // Must run before the lead body is built; otherwise the goal id and product fields would
        // be sent empty.
        readArguments()

        val postLeadBody = PostLeadBody().apply {
            action = "pitch_popup_viewed"
            parentId = goalId ?: ""
            type = "goal"
            prodId = popupData?.productId ?: ""
            prodType = popupData?.productType ?: ""
        }

        EventTracker.post(
            LeadEvents.PostLeadEvent(postLeadBody)
        )

        // A tap outside the sheet dismisses it without running any button action or callback
        // event.
        dialogFragment.setCanceledOnTouchOutside(true)

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    GoalContentDetailsUI()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener stays until the next start replaces it, so it runs on every layout pass of this view; each pass
        // re-expands the sheet and resets the peek height to the sheet's current height, which
        // keeps it from settling half-collapsed when the content height changes after images load.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // BottomSheetDialogFragment supplies a BottomSheetDialog by default, which this cast
            // depends on.
            val dialog = dialog as BottomSheetDialog
            // design_bottom_sheet is the container the material library wraps the returned
            // ComposeView in; its behaviour controls expansion.
            val bottomSheet = dialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout

            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = bottomSheet.height
            // Clears the container's own background so only the Compose card's shape is visible.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }.also { view?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
    }

    companion object {
        /**
         * Packs the values into arguments rather than constructor fields, so the platform can
         * restore them when it recreates the fragment. showFullImages defaults to false.
         */
        fun newInstance(
            popUpData: GoalFeatureDetailsPopupData,
            goalId: String,
            showFullImages: Boolean = false
        ): GoalContentDetailsGenericBottomSheet {

            val bundle = Bundle().apply {
                putParcelable("popup_data", popUpData)
                putString("goal_id", goalId)
                putBoolean("show_full_images", showFullImages)
            }

            return GoalContentDetailsGenericBottomSheet().apply {
                arguments = bundle

            }
        }
    }
}
