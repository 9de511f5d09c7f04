/*
 * Shows a bottom sheet that offers a recommended pass again after a payment retry, using data
 * passed in through fragment arguments. newInstance stores a PassPaymentRetryDataBundle under
 * "retryPaymentData", setupContent reads it back into retryData, and the composable UI uses it to
 * ask the activity-scoped view model for promotional and product data. The sheet then renders from
 * the view model's uiData LiveData: a loader while loading, otherwise an optional coupon timer,
 * title, description, banner image, pass card, a call-to-action button and a student-count banner.
 * Views and clicks of the recommended pass are sent to analytics, and the button either just
 * closes the sheet or starts payment on the host activity.
 */
package com.dornerio.tbapp.base_pass.retryPassNTalneVikBottomSheet

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import analyticsattributes.PassPaymentRetryEventAttributes
import analyticsevents.PassPaymentRetryEvent
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.analytics.AnalyticsTracker as Analytics
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.base.BaseComposeBottomSheetDialogFragment
import couponutils.CouponUtils
import coupons.CouponTimerBanner
import pass.subscription.compose.PassSubscriptionCard
import com.dornerio.tbapp.base.utils.ImageLoader
import app.ixvenia.LoadingUI
import app.ixvenia.PassPaymentRetryUIData
import app.ixvenia.PassPaymentRetryViewModel
import app.ixvenia.PassPaymentRetryViewModelFactory
import socialproof.StudentCountBanner
import theme.buttonBackgroundColor
import theme.buttonTextStyle
import theme.descriptionTextColor
import theme.descriptionTextStyle
import theme.titleTextStyle

/**
 * The sheet can be closed by tapping outside it, by the cross icon, or by the button; the icon and
 * button close it differently depending on retryData?.isFromPaymentPage.
 */
class PassNTalneVikPaymentRetryBottomSheet : BaseComposeBottomSheetDialogFragment() {

    /**
     * The view model is keyed to the activity, not the fragment, so its uiData is shared with
     * anything else in the same activity that asks for it. Because of requireActivity, the first
     * access must come after the fragment is attached, or it throws.
     */
    private val viewModel: PassPaymentRetryViewModel by lazy {
        ViewModelProvider(requireActivity(), PassPaymentRetryViewModelFactory())[PassPaymentRetryViewModel::class.java]
    }

    /**
     * Stays null until setupContent finds the bundle; while null, no data loads are started and
     * both the close icon and the button act as if the sheet was not opened from the payment page.
     */
    var retryData: PassPaymentRetryDataBundle? = null
        private set

    override fun isCancelableOnTouchOutside(): Boolean = true

    /**
     * Leaves retryData null when there are no arguments or no parcelable under the key that
     * newInstance writes.
     */
    override fun setupContent() {
        arguments?.let { bundle ->
            retryData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the typed overload is used, which also checks the stored
                // class.
                bundle.getParcelable("retryPaymentData", PassPaymentRetryDataBundle::class.java)
            } else {
                // Below API 33 only the untyped overload exists, so the result is cast from the
                // expected type.
                @Suppress("DEPRECATION")
                bundle.getParcelable("retryPaymentData")
            }
        }
    }

    @Composable
    override fun Content() {
        PassPaymentRetryBottomSheetUI()
    }

    @Composable
    fun PassPaymentRetryBottomSheetUI() {
        // Copied to a local value so the null check below applies to one read of the mutable
        // property.
        val paymentRetryData = retryData

        paymentRetryData?.let {
            // LaunchedEffect(Unit) starts once when this UI enters composition and is not repeated
            // on recomposition. Both view model requests are issued in that order from the same
            // effect.
            LaunchedEffect(Unit) {
                viewModel.getPromotionalStateData(it)
                viewModel.getRecommendedProductData(it)
            }
        }
        // Null until the LiveData has a value. In that case the loading check below is false, so
        // the content branch renders with no coupon, title, text, image or card: only the spacer,
        // a "buy now" button and the student banner.
        val uiState: PassPaymentRetryUIData? = viewModel.uiData.observeAsState().value

        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_cross_grey),
                    contentDescription = "Close Bottom Sheet",
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .wrapContentWidth()
                        .clickable {
                            // Opened from the payment page: go back there instead of only closing the sheet
                            if (retryData?.isFromPaymentPage == true) {
                                // onBackPressed is deprecated on newer APIs, hence the
                                // suppression; it lets the activity handle back instead of only
                                // dismissing this fragment.
                                @Suppress("DEPRECATION")
                                activity?.onBackPressed()
                            } else {
                                dismiss()
                            }
                        }
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                        .background(MaterialTheme.colors.background),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // While this flag is true, the loader replaces every other element of the
                    // card, including the button.
                    if (uiState?.isBottomSheetUILoading == true) {
                        LoadingUI()
                    } else {
                        // The coupon timer appears only when the recommended product has a coupon
                        // with a non-empty shortDesc.
                        uiState?.recommendedProduct?.coupon?.let { coupon ->
                            if (!coupon.shortDesc.isNullOrEmpty()) {
                                // remember has no key, so the remaining time is computed once when
                                // the banner first composes and is not recalculated if a different
                                // coupon arrives later.
                                val remainingTime by remember {
                                    mutableStateOf(CouponUtils.getRemainingTime(coupon))
                                }
                                CouponTimerBanner(remainingTime = remainingTime, coupon = coupon)
                            }
                        }

                        // The title appears only when component data supplies a non-empty one.
                        if (!uiState?.componentData?.title.isNullOrEmpty()) {
                            Text(
                                text = uiState?.componentData?.title ?: "Sale is Live! Lowest Price Ever",
                                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                                color = MaterialTheme.colors.onBackground,
                                style = titleTextStyle
                            )
                        }

                        // The description is shown under the same rule as the title, only when
                        // non-empty.
                        if (!uiState?.componentData?.description.isNullOrEmpty()) {
                            Text(
                                text = uiState?.componentData?.description
                                    ?: "Hurry Up! Same offer & discount may no longer be available",
                                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                                color = MaterialTheme.colors.descriptionTextColor,
                                style = descriptionTextStyle
                            )
                        }

                        // If ImageLoader.getImageUrl returns null, neither the image nor its
                        // spacer is drawn.
                        if (!uiState?.componentData?.image.isNullOrEmpty()) {
                            uiState?.componentData?.image?.let { ImageLoader.getImageUrl(it) }?.let { imageUrl ->
                                val request = ImageRequest.Builder(LocalContext.current)
                                    .data(imageUrl)
                                    .size(Size.ORIGINAL)
                                    .build()
                                // This spacer sits inside the let so the 12 dp gap exists only
                                // when there is an image.
                                Spacer(modifier = Modifier.height(12.dp))
                                // The image is requested at original size, scaled to fill the
                                // width, and capped at 150 dp tall.
                                Image(
                                    painter = rememberAsyncImagePainter(request),
                                    contentDescription = "Banner",
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .fillMaxWidth()
                                        .heightIn(max = 150.dp)
                                        .wrapContentHeight(),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // A null flag counts as not loading, so the card shows as soon as a
                        // product is present.
                        if (uiState?.isProductCardLoading != true) {
                            // Keyed on the product id, "viewed" is tracked once for each distinct
                            // product shown, and again if the id changes.
                            uiState?.recommendedProduct?.let { pass ->
                                LaunchedEffect(pass._id) {
                                    trackPassEvent(pass, "viewed")
                                }
                                // Types are compared ignoring case; both accepted types render the
                                // same card, and any other type shows no card while the button
                                // still works.
                                if (pass.type.equals("talneVik", ignoreCase = true)) {
                                    PassSubscriptionCard(pass, true, true, false, {}, {})
                                } else if (pass.type.equals("globalPass", ignoreCase = true)) {
                                    PassSubscriptionCard(pass, true, true, false, {}, {})
                                }
                            }
                        }

                        // The click event is tracked before the coupon code is copied below, so it
                        // reports whatever couponCode the pass already had.
                        Button(
                            onClick = {
                                uiState?.recommendedProduct?.let { trackPassEvent(it, "clicked") }
                                if (retryData?.isFromPaymentPage == true) {
                                    // When opened from the payment page, the button only closes
                                    // the sheet and starts no payment.
                                    dismiss()
                                } else {
                                    // With no recommended product this branch does nothing, and
                                    // the sheet stays open. Otherwise the shown pass object is
                                    // modified in place: its couponCode is set from its coupon and
                                    // its bundle is attached.
                                    uiState?.recommendedProduct?.let { pass ->
                                        pass.couponCode = pass.coupon.code
                                        pass.draveToBundle = getDraveToBundle(pass._id)
                                        (activity as? BasePaymentActivity)?.startPayment(pass)
                                        // The sheet closes even when the host is not a
                                        // BasePaymentActivity and no payment was started.
                                        dismiss()
                                    }
                                }
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.buttonBackgroundColor
                            ),
                            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
                        ) {
                            // A null ctaText falls back to the "buy now" string; an empty one is
                            // shown as empty.
                            Text(
                                text = uiState?.componentData?.ctaText ?: stringResource(R.string.buy_now),
                                modifier = Modifier.wrapContentHeight(),
                                color = Color.White,
                                style = buttonTextStyle
                            )
                        }

                        // Figure and text are fixed here and do not come from uiState.
                        StudentCountBanner(
                            "3.6 Crore+",
                            PaddingValues(top = 0.dp, bottom = 16.dp),
                            "<b>3.6 Crore+</b> students already taken this advantage"
                        )
                    }
                }
            }
        }
    }

    /**
     * tabName is sent as linkType ("viewed" or "clicked" in this class); a missing componentType,
     * screen or couponCode is sent as an empty string.
     */
    private fun trackPassEvent(pass: TBPass, tabName: String) {
        Analytics.trackEvent(
            PassPaymentRetryEvent(
                PassPaymentRetryEventAttributes(
                    passId = pass._id,
                    passTitle = pass.title,
                    passType = pass.type,
                    componentType = retryData?.componentType ?: "",
                    oldCost = pass.oldCost,
                    couponCode = pass.couponCode ?: "",
                    price = pass.cost,
                    linkType = tabName,
                    screen = retryData?.screen ?: ""
                )
            ), context
        )
    }

    /**
     * itemId is always empty here; the product is passed instead through predefinedProductIds in
     * getDraveToBundle.
     */
    private fun buildCouponParams(): Map<String, String> =
        mutableMapOf(
            "_for" to "pass",
            "itemType" to (retryData?.productType ?: ""),
            "itemId" to ""
        )

    /**
     * The !! reads cannot fail because buildCouponParams always puts these three keys. For
     * example, with productType "pass_pro" the result is ("pass", "pass_pro", "") with
     * predefinedProductIds set to the given product id.
     */
    private fun getDraveToBundle(productId: String): DraveToBundle {
        val params = buildCouponParams()
        return DraveToBundle(
            params["_for"]!!,
            params["itemType"]!!,
            params["itemId"]!!
        ).apply {
            predefinedProductIds = productId
        }
    }

    companion object {
        /**
         * Writes the bundle under the same "retryPaymentData" key that setupContent reads, so the
         * two must change together.
         */
        fun newInstance(paymentRetryBundle: PassPaymentRetryDataBundle): PassNTalneVikPaymentRetryBottomSheet {
            return PassNTalneVikPaymentRetryBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("retryPaymentData", paymentRetryBundle)
                }
            }
        }
    }
}
