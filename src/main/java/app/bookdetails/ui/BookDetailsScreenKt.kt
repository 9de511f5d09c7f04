/*
 * Renders a book product page in Compose from a request result held by BookDetailsViewModel.
 * BookDetailsScreen starts the fetch once, records a page-viewed analytics event for each
 * successful response, and then shows one of three things: a loading skeleton, an error toast, or
 * the success layout. The success layout sorts the response's component sequence by weight and
 * renders each entry through BookDetailsSection, which picks a section by key. A sticky purchase
 * bar sits below when a purchase object exists. Book count and the touched flag live in
 * BookDetailsSuccessUI and flow down to the sections, while user actions flow back up as callbacks
 * into BookDetailsViewModel and AddressViewModel.
 */
package app.bookdetails.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookPageViewedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.IndividualBookExploreActivityEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.ExtraFeatureData
import com.dornerio.tbapp.models.common.BookDetailsData
import com.dornerio.tbapp.models.common.BookDetailsResponse
import com.dornerio.tbapp.models.common.EventProductData
import com.dornerio.tbapp.models.common.ProductData
import com.dornerio.tbapp.models.common.ReviewData
import com.dornerio.tbapp.models.common.UserReviewData
import com.dornerio.tbapp.models.dashboard.config.Component
import com.dornerio.tbapp.models.exam.liveVideosReponse.TargetSuperGroup
import com.dornerio.tbapp.models.payment.SmartBookPurchaseObject
import com.dornerio.tbapp.models.norreRen.LabelTagResponseData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.norreren.viewmodels.BookDetailsViewModel
import address.viewmodels.AddressViewModel
import pincode.PincodeUiState
import app.norreren.ui.BottomStickySmartBook
import app.analytics.events.CouponAppliedEvent
import app.analytics.events.BookPageViewedEvent
import files.FileNameUtils
import app.ui.components.DashedShape
import app.ui.components.RatingChip
import app.ui.components.ShimmerBox
import app.ui.components.TbAppTopAppBar
import app.reviews.TwoRowStaggeredHorizontalGrid
import app.uikit.AppText
import app.ui.components.isDarkMode
import app.extensions.getImageUrl
import theme.appFontFamily
import theme.bodyLarge
import theme.bodyMedium
import theme.bodySmall
import theme.cardBackground
import theme.chipBackground
import theme.BaseColors.ctaBackground
import theme.darkDivider
import theme.dividerColor
import theme.headlineSmall
import theme.initialsTextColor
import theme.labelSmall
import theme.onSurfaceLowEmphasis
import theme.onSurfaceMediumEmphasis
import theme.surfaceBorder
import theme.titleMedium
import ui.RatingBar
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.layout.ContentScale
import app.extensions.withHttpScheme
import rallezo.RalleZo
import theme.AppTypography
import theme.BaseColors
import theme.surfaceSecondary

/**
 * Skeleton shown while the request is in the Loading state. It has four fixed-height blocks on the
 * surface colour with 8dp gaps between them, roughly in the places of the image and title area,
 * the description and two smaller sections. Its heights are constants, so it does not adapt to
 * screen size or content.
 */
@Composable
fun BookDetailsLoadingUI() {
    Column {
        Column(
            modifier = Modifier
                .height(466.dp)
                .background(MaterialTheme.colors.surface)
                .padding(16.dp)
        ) {
            // An empty LazyRow only reserves 292dp where the image carousel will appear. It draws
            // nothing itself, so only the surface background shows there.
            LazyRow(modifier = Modifier.height(292.dp)) {
            }
            Spacer(modifier = Modifier.height(46.dp))
            // Each ShimmerBox here gets a sizing modifier, a dp value and an empty content lambda.
            // The fractions of fillMaxWidth give the bars their differing lengths, such as half
            // width at 0.5f.
            ShimmerBox(Modifier.fillMaxWidth().height(26.dp), 14.dp) {}
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .height(226.dp)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            ShimmerBox(Modifier.fillMaxWidth(0.5f).height(20.dp), 6.dp) {}
            Spacer(modifier = Modifier.height(16.dp))
            ShimmerBox(Modifier.fillMaxWidth(1f).height(18.dp), 6.dp) {}
            Spacer(modifier = Modifier.height(8.dp))
            ShimmerBox(Modifier.fillMaxWidth(1f).height(90.dp), 6.dp) {}
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .height(109.dp)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            ShimmerBox(Modifier.fillMaxWidth(0.3f).height(20.dp), 6.dp) {}
            Spacer(modifier = Modifier.height(16.dp))
            ShimmerBox(Modifier.fillMaxWidth(1f).height(18.dp), 6.dp) {}
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .height(109.dp)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            ShimmerBox(Modifier.fillMaxWidth(0.6f).height(20.dp), 6.dp) {}
            Spacer(modifier = Modifier.height(16.dp))
            Row {
                ShimmerBox(Modifier.size(56.dp), 6.dp) {}
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    ShimmerBox(Modifier.fillMaxWidth(0.3f).height(20.dp), 6.dp) {}
                    Spacer(modifier = Modifier.height(4.dp))
                    ShimmerBox(Modifier.fillMaxWidth().height(36.dp), 6.dp) {}
                }
            }
        }
    }
}


/**
 * Error branch for any request state other than Success or Loading. It emits no layout of its own,
 * so the screen area stays blank and only the toast tells the user something went wrong.
 */
@Composable
fun BookDetailsErrorUI() {
    // The toast is raised once when this branch enters composition, not on each recomposition.
    val context = LocalContext.current
    // If the screen leaves this branch and later enters it again, a new effect starts and the
    // toast appears again.
    LaunchedEffect(Unit) {
        ToastUtils.show(context,"Something went wrong")
    }

}

/**
 * Lays out the scrollable sections above an optional sticky bottom bar with ConstraintLayout. The
 * content's bottom is linked to the bar's top and uses fillToConstraints, so the list ends where
 * the bar begins. Nothing is drawn when the response has no product. The caller must pass non-null
 * data, because the sequence cast below reads data?.sequence.
 */
@Composable
fun BookDetailsSuccessUI(
    data: BookDetailsResponse?,
    smartBookPurchase: SmartBookPurchaseObject?,
    updateBookCountVM: (Int) -> Unit,
    pincodeUiState: PincodeUiState?,
    onNotifyMeCtaClicked: (String,String,String)->Unit,
    onPincodeCtaClicked: (String) -> Unit,
    buySmartBookCtaClick:(ProductData)->Unit,
    onImageClicked: (List<String>, String) -> Unit,
    onBackClick: () -> Unit,
    onRemoveCouponCtaClicked:() -> Unit,
    onApplyCouponCtaClicked:() -> Unit,
) {
    // The selected number of copies starts at 1 and is kept through configuration changes by
    // rememberSaveable. It is the value shown to the sections, and every change is also pushed to
    // the view model through updateBookCountVM.
    var bookCount by rememberSaveable { mutableStateOf(1) }
    // Becomes true on the first tap or drag anywhere in the content column and is not reset here.
    // It is handed to every section, and only the pincode section uses it.
    var isTouched by rememberSaveable { mutableStateOf(false) }
    val productData = data?.product
    // The sequence is cast to ArrayList so that it can be sorted in place below. The sections are
    // then rendered in that sorted order.
    val listItems = data?.sequence as ArrayList<Component>

    // sections are shown in ascending weight order
    if(listItems.size>1){
        // sortBy reorders the list in place, so the response object's own sequence changes. The
        // sort is stable, so entries with equal weights keep their received order. For example,
        // weights 3, 1, 2 become 1, 2, 3. Lists of zero or one entry are left alone. The sort runs
        // again on each recomposition, which changes nothing once the list is ordered.
        listItems.sortBy { it.weight }
    }
    val activity = LocalContext.current as Activity

    if (productData != null) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (content, bottomBar) = createRefs()
            // Rebuilt from the product's targets every time this content recomposes, with a null
            // title becoming an empty string. When targets is null the list stays empty, and the
            // "targets" section then skips itself.
            val examsCovered = ArrayList<TargetCovered>()
            productData.targets?.let { targets ->
                for (target in targets) {
                    examsCovered.add(TargetCovered(target.title.orEmpty()))
                }
            }
            // Both pointer handlers are keyed on Unit, so the tap and drag detectors start once
            // and only set isTouched. Both of them sit on the column that holds the app bar and
            // the list.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) { detectTapGestures { isTouched = true } }
                    .pointerInput(Unit) { detectDragGestures { _, _ -> isTouched = true } }
                    .fillMaxSize()
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomBar.top)
                        height = Dimension.fillToConstraints
                    }
            ) {
                // The app bar shows the product title, and its back action goes straight to
                // onBackClick.
                TbAppTopAppBar(title = productData.titles, onBackClick = { onBackClick() })
                // weight(1f) gives the list whatever height is left in the column below the app
                // bar, so the list scrolls within that space.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .background(MaterialTheme.colors.surface)
                ) {
                    // One list item is created per sequence entry. When the count changes, local
                    // state is updated first and the view model second, so the next frame already
                    // shows the new count.
                    items(listItems) { component ->
                        BookDetailsSection(
                            component = component,
                            productData = productData,
                            bookCount = bookCount,
                            onBookCountChange = { count ->
                                bookCount = count
                                updateBookCountVM(count)
                            },
                            examsCovered = examsCovered,
                            pincodeUiState = pincodeUiState,
                            onPincodeCtaClicked = onPincodeCtaClicked,
                            isTouched = isTouched,
                            onImageClicked = onImageClicked
                        )
                    }
                }
            }
            // The bar appears only once the purchase object has arrived. zIndex(10f) draws it
            // above the content where the two overlap.
            if (smartBookPurchase != null) {
                // isNotAvailable is true only when the inventory quantity is exactly 0, and the
                // button text falls back to "Get Book" when ctaTitle is null. Notify-me sends the
                // product id, the title and the fixed type "product_re_stock". The coupon actions
                // and the buy action forward to the screen's callbacks, and the buy action passes
                // this product.
                BottomStickySmartBook(
                    modifier = Modifier
                        .constrainAs(bottomBar) {
                            bottom.linkTo(parent.bottom)
                        }
                        .zIndex(10f),
                    isNotAvailable = productData.inventory.quantity == 0,
                    notified = data.isNotifyMeEnabled,
                    buyButtonText = productData.ctaTitle ?: "Get Book",
                    buySmartBookCta = {
                        buySmartBookCtaClick.invoke(productData)
                    },
                    applyCouponCtaClicked = { onApplyCouponCtaClicked() },
                    removeCouponCtaClicked = { onRemoveCouponCtaClicked() },
                    smartBookPurchaseObject = smartBookPurchase,
                    onNotifyMeClicked = {
                        onNotifyMeCtaClicked(productData.id, productData.titles, "product_re_stock")
                    }
                )
            }
        }
    }

}

/**
 * Shows the tag chips, a title of up to four lines, the rating with its review count, and the book
 * language, all inside 16dp padding.
 */
@Composable
fun ProductDetails(data: ProductData,
                   bookcount:Int,
                   onBookCountChange: (Int) -> Unit) {

    Column(modifier = Modifier
        .padding(16.dp)) {

        LazyRow(
            contentPadding = PaddingValues(end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The tag list is built inside the LazyRow content block, in the order custom,
            // language, then category tags. Any null group is skipped, and duplicates across
            // groups are kept.
            val labelTags = mutableListOf<LabelTagResponseData>()
            data.labelTags?.customTags?.toList()?.let { labelTags.addAll(it) }
            data.labelTags?.languageTags?.toList()?.let { labelTags.addAll(it) }
            data.labelTags?.categoryTags?.toList()?.let { labelTags.addAll(it) }

            items(labelTags) { tag ->
                LabelTagComponent(labelTagResponseData = tag)
            }
        }


        Spacer(modifier = Modifier.height(12.dp))

        Text (
            text = data.titles,
            color = MaterialTheme.colors.onSurface,
            maxLines = 4,
            style = headlineSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row (
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The average rating shows as 5.0 when the product has no review data or no average.
            RatingBar(data.userReviews?.avgRating ?: 5.0, false)
            // The count appears only for at least one review. For example, 12 reviews gives the
            // text "| 12 Reviews" beside the stars.
            val size = data.userReviews?.reviews?.size ?: 0
            if (size > 0) {
                Text (
                    text = "| $size Reviews",
                    color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                    style = bodyMedium
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.Start) {
            Column(modifier = Modifier.weight(1f, true)) {
                Text (
                    text = "Language",
                    color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                    style = bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The language falls back to "English" when either bookDetails or its language is
                // null.
                val lang = data.bookDetails?.language?:"English"

                Text (
                    text = lang,
                    color = MaterialTheme.colors.onSurface,
                    style = bodyMedium.copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    }

}

/**
 * Shows the short description in full and the long description collapsed to five lines, with a
 * Read More / Read Less toggle. If the product has a PDF link, a free-chapter row follows, and it
 * opens the file and logs an event.
 */
@Composable
fun ProductDescription(
    data: ProductData,
    title: String = "Book Description")
{
    // The label also serves as the expanded state: "Read Less" means the full text is showing.
    // Plain remember means the state resets whenever this section leaves composition, for example
    // when it scrolls out of the LazyColumn.
    var label by remember {
        mutableStateOf("Read More")
    }
    val descriptions = data.descriptions
    val shortDesc = data.shortDesc
    // Only ever changes from false to true. Once the collapsed text has overflowed, the toggle
    // label stays visible even after expanding, when the text no longer overflows.
    var isOverflowing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text (text = title, color = MaterialTheme.colors.onSurface, style = titleMedium)
        Spacer(modifier = Modifier.height(16.dp))
        Text (
            text = shortDesc,
            color = MaterialTheme.colors.onSurface,
            style = bodyMedium.copy(fontWeight = FontWeight.Normal)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .animateContentSize(tween(100))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The read-more event is sent only when expanding, not when collapsing.
                    if(label=="Read More"){
                        sendIndividualBookExploreEvent(
                            context,IndividualBookExploreActivityEventAttributes.Constants.EventNames.descriptionReadMoreClicked,EventProductData(data.id,data.titles)
                        )
                    }
                    // Switches between the two labels. Any value other than "Read Less" becomes
                    // "Read Less", so the starting "Read More" expands the text.
                    label = if (label != "Read Less") "Read Less" else "Read More"
                }
        ) {
            if (label == "Read Less") {
                Text(
                    text = descriptions,
                    color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                    style = bodyMedium
                )
            } else {
                // In the collapsed branch, onTextLayout reports whether the text ran past five
                // lines. That report is the only thing that sets isOverflowing.
                Text(
                    text = descriptions,
                    color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            isOverflowing = true
                        }
                    },
                    style = bodyMedium
                )
            }
            // the toggle label is only offered once the text has been cut off
            if (isOverflowing) {
                Text(
                    text = label,
                    color = MaterialTheme.colors.primary,
                    textDecoration = TextDecoration.Underline
                )
            }
        }

        // The PDF row is shown only when the link is neither null nor empty.
        val url = data.downloadPdf?.url
        if(!url.isNullOrEmpty()){
            Spacer(modifier = Modifier.height(24.dp))

            // A non-blank pdf title wins; otherwise the name comes from the url, and if that
            // decodes to "" the book title is used. All three go through FileNameUtils.sanitize.
            val fileName = if (!data.downloadPdf?.title.isNullOrBlank()) FileNameUtils.sanitize(
                data.downloadPdf?.title?:""
            ) else  FileNameUtils.sanitize(
                decodeUrlFileName(
                    url
                ).ifEmpty {
                    data.titles
                }
            )

            // A click first hands the link, file name, context and PDF MIME type to
            // DownloadUtil.openOrDownloadPdf, and then logs the view-PDF event.
            FreeChapterPDF {
                DownloadUtil.openOrDownloadPdf(
                    url,
                    fileName,
                    context,
                    DownloadUtil.pdfMimeType
                )
                sendIndividualBookExploreEvent(
                    context,
                    IndividualBookExploreActivityEventAttributes.Constants.EventNames.viewPdfClicked,
                    EventProductData(data.id,data.titles)
                )
            }

        }
    }
}

/**
 * A collapsible table of book facts that starts expanded. The whole header row toggles it without
 * a ripple, and every toggle, whether opening or closing, sends the details-toggled event. The
 * label column takes 80% of the width, and the arrow icon follows the state.
 */
@Composable
fun SmartBookDetails(
    bookDetails: BookDetailsData,
    title: String= "Book Details",
    productData: EventProductData
) {
    var expanded by remember { mutableStateOf(true) }
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                sendIndividualBookExploreEvent(
                    context,
                    IndividualBookExploreActivityEventAttributes.Constants.EventNames.bookDetailsToggled,
                    productData
                )
                expanded = !expanded
            }
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        Column(modifier = Modifier.fillMaxWidth(0.8f)) {
            Text (text = title, color = MaterialTheme.colors.onSurface, style = titleMedium)
            AnimatedVisibility (visible = expanded ) {
                // The labels and the values are paired by index, and both lists have seven
                // entries. Adding or removing a row means changing both lists at the same
                // position.
                val bookDetailsList = mutableListOf("Language" ,"Edition Type","Cover Type","Pages","Item Weight","Dimensions","County of Origin" )
                // The size is written as height x breadth x length. For example, 24, 18 and 2 give
                // "24 x 18 x 2 cm".
                val dimensions = "${bookDetails.dimensions.height} x ${bookDetails.dimensions.breadth} x ${bookDetails.dimensions.length} cm"
                // The page count is turned into text, and the weight gets the suffix " Kg.". For
                // example, 0.45 becomes "0.45 Kg.".
                val bookValuesList = mutableListOf(bookDetails.language ,bookDetails.edition,bookDetails.coverType,bookDetails.pages.toString(),"${bookDetails.weight} Kg.",dimensions,bookDetails.countryOfOrigin )
                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    // The range 0..size-1 visits every index of the label list, with each row
                    // split 40/60 between label and value.
                    for(i in 0..bookDetailsList.size-1){
                        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                            Text (
                                text = "${bookDetailsList[i]} :",
                                modifier = Modifier.weight(0.4f),
                                color = MaterialTheme.colors.onSurface,
                                style = bodyMedium
                            )
                            Text (
                                text = "${bookValuesList[i]}",
                                modifier = Modifier.weight(0.6f),
                                color = MaterialTheme.colors.onSurface,
                                style = bodyMedium.copy(fontWeight = FontWeight.Medium)
                            )
                        }

                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(20.dp))
        Icon(
            if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            "Drop-down icon",
            Modifier.height(24.dp),
            MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Lists each feature as a row with a 56dp icon, a title, a description and a 1dp divider under the
 * text, below a section heading.
 */
@Composable
fun SpecialFeaturesOfNorreRen(
    extraFeatures: List<ExtraFeatureData>,
    title: String= "Special Features of this Book",
) {
    Column(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        Text (
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = titleMedium
        )
        Column {
            extraFeatures.forEach { data ->
                var icon: String? = data?.icons?.iconLight?:""
                if(data?.icons?.iconDark!=null && isDarkMode()){
                    icon = data.icons.iconDark
                }
                Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    // icon is non-null here in every case, because it starts as iconLight or ""
                    // and is only reassigned to a dark icon that was checked for null. So an image
                    // is drawn for every feature.
                    icon?.let {
                        Image(
                            painter = rememberAsyncImagePainter(
                                if (it.isNotEmpty()) getImageUrl(it) else R.drawable.ic_testbook_logo_border
                            ),
                            contentDescription = "featureIcon",
                            modifier = Modifier.size(56.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Column {
                        // A null title or description is shown as empty text, so the row keeps its
                        // layout.
                        Text (
                            text = (data?.title)?:"",
                            color = MaterialTheme.colors.onSurface,
                            style = titleMedium
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text (
                            text = (data?.description)?:"",
                            color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                            style = bodyMedium
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        TabRowDefaults.Divider(thickness = 1.dp, color = MaterialTheme.colors.dividerColor)
                    }

                }
            }
        }


    }
}


/**
 * Review section with a heading, a rating bar and a review count on one line, then the review
 * list. The count and the list each appear only when the review data supports them.
 */
@Composable
fun StudentFeedbacks(
    userReviews: UserReviewData,
    title:String = "Student Feedbacks",
    productData: EventProductData
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text (text = title, color = MaterialTheme.colors.onSurface, style = titleMedium)
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RatingBar(userReviews.avgRating, true)
            }
            // The count text is hidden when the reviews are null or empty. For example, 7 reviews
            // shows "7 Reviews".
            if((userReviews.reviews?.size ?: 0)>0){
                Text (
                    text = "${userReviews.reviews?.size ?: 0} Reviews",
                    color = MaterialTheme.colors.onSurface,
                    style = bodySmall
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))


        // The list is skipped entirely when reviews is null. An empty list still goes through and
        // draws no rows.
        userReviews.reviews?.let {
            ReviewList(it, productData)
        }




    }}

/**
 * Shows up to three reviews collapsed, or all of them expanded. A tap anywhere in the column
 * toggles the view and sends the reviews event on every tap in both directions, unlike the
 * description, which logs only on expand. The toggle label appears only for more than three
 * reviews. With three or fewer, a tap still flips the state and logs, but the same reviews stay on
 * screen.
 */
@Composable
fun ReviewList(
    reviews: List<ReviewData>,
    productData: EventProductData
) {
    val context = LocalContext.current
    var label by remember { mutableStateOf("Read More") }
    Column(
        modifier = Modifier
            .animateContentSize(tween(100))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                sendIndividualBookExploreEvent(
                    context,
                    IndividualBookExploreActivityEventAttributes.Constants.EventNames.reviewsReadMoreClicked,
                    productData
                )
                // Anything other than "Read Less" becomes "Read Less", so the first tap expands
                // the list.
                label = if (label == "Read Less") "Read More" else "Read Less"
            }
    ) {
        if (label == "Read Less") {
            PrintReviews(reviews, false)
        } else {
            PrintReviews(reviews, true)
        }
        if(reviews.size>3){
            Text (
                text = label,
                textDecoration = TextDecoration.Underline,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colors.onSurface
                )
            )
        }
    }}

@Composable
fun PrintReviews(reviews: List<ReviewData>, showFirst3: Boolean) {
    // take(3) returns at most three reviews, and fewer when the list is shorter. For example, two
    // reviews stay two.
    val updatedList = if (showFirst3) reviews.take(3) else reviews

    Column {

        for (data in updatedList) {
            // A 1dp dashed line goes above every review, the first one included. Its colour
            // switches with dark mode.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkMode()) darkDivider else Color(0xFFECE8D6),
                        DashedShape(10.dp)
                    )
            )
            Column(modifier = Modifier.padding(vertical = 24.dp)) {
                Row {
                    RatingChip(data.ratingStars.toString())
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = data.reviewHeading,
                        color = MaterialTheme.colors.onSurface,
                        style = titleMedium
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = data.reviewDescription,
                    color = MaterialTheme.colors.onSurface,
                    style = bodyMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The initials are the first character of each space-separated word, so a
                    // three-word name gives three letters. Consecutive spaces produce empty parts,
                    // and mapNotNull drops them because firstOrNull returns null for those parts.
                    val initials = data.reviewerName
                        .split(' ')
                        .mapNotNull { it.firstOrNull()?.toString() }
                        .joinToString("")
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colors.surfaceBorder),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = initials, color = initialsTextColor, style = labelSmall)
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = data.reviewerName,
                        color = MaterialTheme.colors.onSurfaceLowEmphasis,
                        style = bodyMedium
                    )
                }

            }
        }

    }
}


/**
 * Wraps the covered exams in a TargetListItem and hands it to TargetsUI. The extra modifier gives
 * every chip the chip background and a 1dp divider-coloured border, applied after TargetsUI's own
 * rounded clip.
 */
@Composable
fun ExamsCovered(
    targetListItem: List<TargetCovered>,
    title:String= "Exams Covered",
){
    Column(modifier = Modifier.padding(vertical = 24.dp)) {
        Text (
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.onSurface,
            style = titleMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
        TargetsUI(
            TargetListItem(targetListItem),
            Modifier
                .background(MaterialTheme.colors.chipBackground)
                .border(1.dp, MaterialTheme.colors.dividerColor)
        )
    }

}
/**
 * A rounded, bordered card with a one-line localized label and an arrow button. Only the button
 * calls onClick; the rest of the row does not react to taps.
 */
@Composable
private fun FreeChapterPDF(onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp)),
        ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .border(1.dp, MaterialTheme.colors.surfaceBorder, RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.cardBackground, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .padding(start = 14.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, false) lets the label shrink and ellipsize to leave room for the button,
            // without stretching when the text is short.
            AppText(
                Modifier.weight(1f, false),
                stringResource(id = R.string.get_free_chapter_pdf),
                if (isDarkMode()) Color.White else Color.Black,
                maxLines = 1,
                style = bodyLarge.copy(fontSize = 16.sp)
            )
            Button(
                onClick = { onClick() },
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ctaBackground()),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
            ) {
                Icon(Icons.Filled.ArrowForward, contentDescription = null)
            }

        }

    }
}



/**
 * Picks a layout by the number of targets. More than four go into a two-row staggered grid inside
 * an 80dp horizontally scrolling row, while four or fewer go into a single LazyRow. For example, 5
 * targets use the grid and 4 use the row. A null list draws nothing. The caller's modifier is
 * appended to each chip after its clip and default background.
 */
@Composable
fun TargetsUI(
    targetListItem: TargetListItem,
    modifier: Modifier = Modifier
) {

    targetListItem.targetsCovered?.let {
        if (it.size>4) {
            Row(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
            ) {
                TwoRowStaggeredHorizontalGrid(modifier = Modifier.padding(start = 11.dp, end = 16.dp)) {
                    for (covered in it) {
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(4.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(MaterialTheme.colors.chipBackground)
                                .then(modifier)
                        ) {
                            Text(
                                text = covered.title,
                                modifier = Modifier.padding(
                                    horizontal = 12.dp, vertical = 8.dp
                                ),
                                color = MaterialTheme.colors.onSurface,
                                style = bodyMedium
                            )
                        }
                    }
                }
            }

        } else {
            LazyRow(
                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp)
            ) {
                items(
                    items =it, itemContent = { item ->
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(4.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(MaterialTheme.colors.chipBackground)
                                .then(modifier)
                        ) {
                            Text(
                                text = item.title,
                                modifier = Modifier.padding(
                                    horizontal = 12.dp, vertical = 8.dp
                                ),
                                color = MaterialTheme.colors.onSurface,
                                style = bodyMedium
                            )
                        }
                    }
                )
            }
        }}
}


/**
 * Entry composable for the book page. It reads the request state from BookDetailsViewModel, the
 * pincode state from AddressViewModel and the purchase object, starts the fetch, tracks the page
 * view, and routes every callback from the success layout to one of the two view models or to the
 * caller.
 */
@Composable
fun BookDetailsScreen(
    viewModel: BookDetailsViewModel,
    addressViewModel: AddressViewModel,
    bookId: String,
    onImageClicked: (List<String>, String) -> Unit,
    onBackClick: () -> Unit,
    previousPage: String
) {

    val context = LocalContext.current

    // The request state is read as Compose state, so each new result recomposes the screen and
    // re-keys the tracking effect below.
    val bookDetails = viewModel.requestState.collectAsState().value

    // Both LiveData values are null until their first emission. They are passed down as nullable,
    // and the bottom bar and the pincode widget wait for them.
    val pincodeUiState = addressViewModel.addressFormState.observeAsState().value
    val smartBookPurchase = viewModel.smartBookPurchase.observeAsState().value

    // Keyed on Unit, so the fetch runs once when the screen enters composition, using the bookId
    // given at that time.
    LaunchedEffect (Unit) {
        viewModel.fetchBookDetails(bookId)
    }

    // Re-runs for each new request value but tracks only a Success whose data is a
    // BookDetailsResponse. Pre-order counts as false whenever any part of that chain is null, and
    // the product's super-group targets are sent as the series list.
    LaunchedEffect(bookDetails) {
        if (bookDetails is RequestResult.Success<*> && bookDetails.data is BookDetailsResponse) {
            val response = bookDetails.data as? BookDetailsResponse
            val titles = response?.product?.titles
            val preOrderActive = response?.product?.preOrderInfo?.preOrderActive == true
            val series = response?.product?.targetSuperGroup

            trackBookPageViewed(context, bookId, titles, previousPage, preOrderActive, series)
        }
    }
    // A Success carrying a different data type, or a response without a product, renders nothing.
    // Loading shows the skeleton, and every other state shows the error toast.
    when (bookDetails) {
        is RequestResult.Success<*> -> {
            if (bookDetails.data is BookDetailsResponse) {
                val response = bookDetails.data as? BookDetailsResponse
                val product = response?.product
                if (product != null) {
                    // The pincode check logs its event first and then validates with the product
                    // id, falling back to "". Buying logs its event and then starts the address
                    // flow with the whole response. Removing a coupon reprices the product with
                    // the purchase object read at this composition. Applying a coupon uses the
                    // best coupon's code, or "" when there is none, and does nothing while the
                    // purchase object is null.
                    BookDetailsSuccessUI(
                        data = response,
                        smartBookPurchase = smartBookPurchase,
                        updateBookCountVM = { bookCount ->
                            viewModel.updateBookCount(bookCount)
                        },
                        pincodeUiState = pincodeUiState,
                        onNotifyMeCtaClicked = {productId ,productName, type ->
                            viewModel.sendNotifyMeRequest(productId, productName, type)
                        },
                        onPincodeCtaClicked = {pincode->
                            sendIndividualBookExploreEvent(context, IndividualBookExploreActivityEventAttributes.Constants.EventNames.pincodeChecked,EventProductData(product.id,product.titles))
                            val id = (bookDetails.data as? BookDetailsResponse)?.product?.id?: ""
                            addressViewModel.validatePincode(pincode, id)
                        },
                        buySmartBookCtaClick = {
                            sendIndividualBookExploreEvent(context, IndividualBookExploreActivityEventAttributes.Constants.EventNames.bookDetailsClicked,EventProductData(product.id,product.titles))
                            viewModel.initAddressDetails(bookDetails.data as? BookDetailsResponse)},
                        onImageClicked = {imageUrlList,imageUrl-> onImageClicked.invoke(imageUrlList,imageUrl) },
                        onBackClick = {
                            onBackClick.invoke()
                        },
                        onRemoveCouponCtaClicked = {
                            viewModel.applyProductPrice(product, smartBookPurchase)
                        },
                        onApplyCouponCtaClicked = {
                            smartBookPurchase?.let {
                                viewModel.applyCoupon(it, it.bestCoupon?.code ?: "", true)
                            }
                        }
                    )
                }
            }
        }

        is RequestResult.Loading<*> -> {
            BookDetailsLoadingUI()
        }

        else -> {
            BookDetailsErrorUI()
        }
    }


}

/**
 * Same collapse pattern as the description. term1 is the heading, and term2 is the body, collapsed
 * to five lines. The terms event is sent only when expanding, and the toggle label appears once
 * the collapsed text has overflowed.
 */
@Composable
internal fun TermsAndConditions(productData: ProductData, term1: String, term2: String) {
    val context = LocalContext.current
    var isOverflowing by remember { mutableStateOf(false) }
    var label by remember { mutableStateOf("Read More") }

    Column(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text (text = term1, color = MaterialTheme.colors.onSurface, style = titleMedium)
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .animateContentSize(tween(100))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    if(label=="Read More"){
                        sendIndividualBookExploreEvent(
                            context,IndividualBookExploreActivityEventAttributes.Constants.EventNames.tncReadMoreClicked,EventProductData(productData.id,productData.titles)
                        )
                    }
                    // Any value other than "Read Less" becomes "Read Less", so the first tap
                    // expands the body.
                    label = if (label != "Read Less") "Read Less" else "Read More"
                }
        ) {
            if (label == "Read Less") {
                Text(
                    text = term2,
                    color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                    style = bodyMedium
                )
            } else {
                Text(
                    text = term2,
                    color = MaterialTheme.colors.onSurfaceMediumEmphasis,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            isOverflowing = true
                        }
                    },
                    style = bodyMedium
                )
            }
            // the toggle label is only offered once the text has been cut off
            if (isOverflowing) {
                Text(
                    text = label,
                    color = MaterialTheme.colors.primary,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}

/**
 * Builds the page-viewed attributes and sends them to the analytics tracker. A null title becomes
 * "", and the super-group titles are joined with ", ". For example, groups titled A and B give "A,
 * B", and a null list gives "".
 */
private fun trackBookPageViewed(
    context: Context,
    bookId: String,
    titles: String?,
    previousPage: String,
    preOrderActive: Boolean,
    targetListItem: List<TargetSuperGroup>?
) {
    // A group with a null title adds an empty entry to the joined text. For example, A, null and B
    // give "A, , B".
    val listOfItem: String = targetListItem?.joinToString(separator = ", ") { it.title.orEmpty() }?:""
    val classBuilder = BookPageViewedEventAttributes(bookId,
        titles?:"",
        previousPage,
        preOrderActive,
        listOfItem)
    AnalyticsTracker.track(BookPageViewedEvent(classBuilder), context)

}


/**
 * Sends one explore event for a user action on the book page. The category names the action, and
 * productData supplies the product id and name.
 */
fun sendIndividualBookExploreEvent(
    context: Context,
    category: String,
    productData: EventProductData,
) {
    // Every explore event carries the user id and the fixed source "IndividualBook".
    val uniqueId = AppUtils.getUserId()
    // The arguments are given by position: category, product name, user id, the source, then
    // product id. Reordering them would put values in the wrong attribute fields.
    val analyticsBuilder = IndividualBookExploreActivityEventAttributes(
        category,
        productData.productName,
        uniqueId,
        "IndividualBook",
        productData.productId
    )
    // The attributes are delivered wrapped in a CouponAppliedEvent through AnalyticsTracker.
    AnalyticsTracker.track(CouponAppliedEvent(analyticsBuilder), context)
}

/**
 * Returns the last path segment of a link, with percent escapes decoded. A link with no slash, or
 * one ending in a slash, gives "", and the caller then uses the book title instead. Everything
 * after the last slash is kept, a query string included.
 */
private fun decodeUrlFileName(url: String): String {
    val slashIndex = url.lastIndexOf('/')
    var input = ""
    if (slashIndex != -1) {
        input = url.substring(slashIndex + 1)
    }
    // The pattern matches runs of one or more "%XX" escapes. Splitting a run such as "%C3%A9" on
    // '%' gives an empty first part and then "C3" and "A9", and drop(1) removes the empty part
    // before the hex is parsed.
    val regex = "(?:%[0-9A-Fa-f]{2})+".toRegex()
    // Each run of "%XX" escapes is decoded as UTF-8 bytes, e.g. "Part%201.pdf" gives
    // "Part 1.pdf", and a multi-byte escape such as "%C3%A9" yields one letter.
    return regex.replace(input) { m ->
        m.value.split('%').drop(1).map { it.toInt(16).toByte() }.toByteArray().toString(Charsets.UTF_8)
    }
}

/**
 * One section of the book page, chosen by the component's key: the image carousel ("images"), the
 * title, tags and quantity ("productDetails"), then "description", "targets", "pincode",
 * "features", "feedback", "terms" and "bookDetails". Each section ends with an 8dp grey divider,
 * except "terms"; a section with nothing to show is left out with its divider, and an unknown key
 * renders nothing.
 */
@Composable
fun BookDetailsSection(
    component: Component,
    productData: ProductData,
    bookCount: Int,
    onBookCountChange: (Int) -> Unit,
    examsCovered: List<TargetCovered>,
    pincodeUiState: PincodeUiState?,
    onPincodeCtaClicked: (String) -> Unit,
    isTouched: Boolean,
    onImageClicked: (List<String>, String) -> Unit
) {
    // Branches on the component's key string, and keys are matched exactly. Each branch's fallback
    // title is used when the component has no title of its own.
    when (component.component) {
        "images" -> {
            BookImages(productData, onImageClicked)
            SectionDivider()
        }

        "productDetails" -> {
            ProductDetails(productData, bookCount, onBookCountChange)
            SectionDivider()
        }

        "description" -> {
            ProductDescription(productData, component.title ?: "Book Description")
            SectionDivider()
        }

        "targets" -> {
            // The return exits the whole composable, so neither the section nor its divider is
            // emitted when no targets were built.
            if (examsCovered.isEmpty()) return
            ExamsCovered(examsCovered, component.title ?: "Exams Covered")
            SectionDivider()
        }

        "pincode" -> {
            // This section uses the page background colour rather than the surface colour used by
            // most other sections, and it fills the width.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading is always shown; only the check widget depends on the pincode state.
                Text(
                    text = component.title ?: "Delivery Details",
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.tiny,
                    modifier = Modifier.padding(bottom = 12.dp)
                )
                // The widget waits until the pincode state exists, and its starting text falls
                // back to "" when the state holds no pincode. It receives the CTA callback
                // unchanged, so a check goes back up to BookDetailsScreen.
                if (pincodeUiState != null) {
                    // A touch anywhere on the page hides the keyboard of the pincode field.
                    RalleZo(
                        pincodeUiState.pincode ?: "",
                        pincodeUiState,
                        true,
                        onPincodeCtaClicked,
                        isTouched,
                        {},
                        {}
                    )
                }
            }
            SectionDivider()
        }

        "features" -> {
            val bookFeatures = productData.bookFeatures
            // Features that are null or empty hide the section and its divider.
            if (bookFeatures.isNullOrEmpty()) return
            SpecialFeaturesOfNorreRen(bookFeatures, component.title ?: "Special Features of this Book")
            SectionDivider()
        }

        "feedback" -> {
            // A null review block also hides the section. Any average other than 0.0 shows it,
            // even when the review list itself is empty.
            val userReviews = productData.userReviews
            // Reviews with an average of exactly 0.0 are hidden.
            if (userReviews == null || userReviews.avgRating == 0.0) return
            StudentFeedbacks(
                userReviews,
                component.title ?: "Student Feedbacks",
                EventProductData(productData.id, productData.titles)
            )
            SectionDivider()
        }

        "terms" -> {
            val termsText = productData.termsAndConditions
            // Null or empty terms hide the section. The component title becomes the heading, and
            // the terms text becomes the collapsible body.
            if (termsText.isNullOrEmpty()) return
            TermsAndConditions(productData, component.title ?: "Terms and Conditions", termsText)
        }

        "bookDetails" -> {
            // The elvis return leaves the composable when the product has no book details, so
            // neither the table nor its divider appears.
            val bookDetails = productData.bookDetails ?: return
            SmartBookDetails(
                bookDetails,
                component.title ?: "Book Details",
                EventProductData(productData.id, productData.titles)
            )
            SectionDivider()
        }
    }
}

/**
 * A full-width 8dp band between sections. Its colour comes from BaseColors.grey20WithDarkSupport,
 * given the current theme colours.
 */
@Composable
private fun SectionDivider() {
    Spacer(
        Modifier
            .background(BaseColors.grey20WithDarkSupport(MaterialTheme.colors))
            .height(8.dp)
            .fillMaxWidth()
    )
}

/**
 * The book's pictures in a 296dp row; a tap passes the whole list and the tapped picture. An
 * "Out of Stock" pill is drawn over them when the inventory is exactly 0.
 */
@Composable
private fun BookImages(productData: ProductData, onImageClick: (List<String>, String) -> Unit) {
    // Null images become an empty list, so the row stays 296dp tall and the out-of-stock pill can
    // still appear over it.
    val images = productData.images ?: emptyList()
    // BottomStart alignment places the stock pill at the lower-left corner, above the image row.
    Box(
        modifier = Modifier.height(296.dp).fillMaxWidth(),
        contentAlignment = Alignment.BottomStart
    ) {
        LazyRow(
            modifier = Modifier.height(296.dp),
            contentPadding = PaddingValues(end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each image fills the 296dp height, and the aspect ratio makes it about 256dp wide
            // (296 × 0.8648649). A tap passes the original image string, not the one with the
            // scheme added, together with the full list.
            items(images) { img ->
                Image(
                    rememberAsyncImagePainter(withHttpScheme(img)),
                    "bookImage",
                    Modifier
                        .background(MaterialTheme.colors.surfaceSecondary)
                        .fillMaxHeight()
                        .aspectRatio(0.8648649f)
                        .clickable { onImageClick(images, img) },
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The pill appears only for a quantity of exactly 0, the same test the bottom bar uses for
        // its isNotAvailable flag.
        if (productData.inventory.quantity == 0) {
            Text(
                text = "Out of Stock",
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 16.dp)
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(50.dp))
                    .clip(RoundedCornerShape(50.dp))
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                color = BaseColors.outOfStockTextColor(),
                style = AppTypography.titleMedium
            )
        }
    }
}
