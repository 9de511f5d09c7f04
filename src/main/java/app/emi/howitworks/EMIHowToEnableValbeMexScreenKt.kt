/*
 * Renders a screen that walks the user through enabling automatic EMI payment. It has a top bar, a
 * scrolling list and a bottom action area. The main composable turns the UI state into an ordered
 * list of marker constants followed by instruction steps. It then maps each entry to one lazy list
 * item, which is drawn by the helper composables for steps, the PDF prompt and the bar. The screen
 * holds only scroll and scaffold state itself. Back, download and enable actions are handed to the
 * caller's callbacks, and the caller drives the spinner through `processingClick`.
 */
package app.emi.howitworks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.emi.howitworks.EmiHowItWorksItem.ITEM_DOWNLOAD_PDF_LINK
import app.emi.howitworks.EmiHowItWorksItem.ITEM_EMPTY
import app.emi.howitworks.EmiHowItWorksItem.ITEM_FULL_WIDTH_DOTTED_LINE
import app.emi.howitworks.EmiHowItWorksItem.ITEM_PREREQUISITES_DATA
import app.emi.howitworks.EmiHowItWorksItem.ITEM_PROCESS_SECURE_VIEW
import app.emi.howitworks.EmiHowItWorksItem.ITEM_STEPS_HEADING
import app.emi.howitworks.EmiHowItWorksItem.ITEM_STEP_CONTENT
import app.ui.components.isDarkMode
import app.ui.components.ensureScheme
import app.ui.components.tbAppFilledButtonLarge
import app.ui.components.tbAppIconButton
import xv0.coloredShadow
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.valbeMexHowToEnable.ValbeMexHowToEnableStep
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowItWorksScreenUiState
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import theme.AppBlackTheme
import theme.AppDarkBackground
import theme.AppDarkSurface
import theme.AppWhiteTheme
import theme.appBarTitleColor
import theme.bodyMedium
import theme.border
import theme.paragraph
import theme.themeSurface
import theme.titleLarge
import theme.titleMedium

@Composable
fun howToEnableValbemexScreen(
    uiState: EmiHowItWorksScreenUiState,
    onBackPress: () -> Unit,
    onDownloadClick: (url: String?) -> Unit,
    onEnableAutoEmiClick: () -> Unit
){
    val scaffoldState = rememberScaffoldState()
    // Scroll position starts at the first item and is kept across recompositions.
    val liststate = rememberLazyListState(0)

    // Rebuilt only when a different `uiState` arrives. Marker constants always come before the
    // instruction steps, because `+` appends `uiState.instructions` after them. Example: a
    // blank-free `pdfLink`, two prerequisites and three steps give eight entries: download, secure
    // view, steps heading, prerequisites, divider, then the three steps.
    val howItWorksItems = remember(uiState){
        mutableListOf<Any>().apply {
            // A null, empty or whitespace-only link leaves out the download prompt entirely, so
            // `onDownloadClick` is never reached with such a value.
            if(!uiState.pdfLink.isNullOrBlank()){
                add(ITEM_DOWNLOAD_PDF_LINK)
            }
            add(ITEM_PROCESS_SECURE_VIEW)
            add(ITEM_STEPS_HEADING)

            // The divider is added only together with the prerequisites, so it never appears when
            // there is nothing above it to separate.
            if(uiState.prerequisiteData.isNotEmpty()){
                add(ITEM_PREREQUISITES_DATA)
                add(ITEM_FULL_WIDTH_DOTTED_LINE)
            }
        } + uiState.instructions
    }

    Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = if (isDarkMode()) AppDarkBackground else AppWhiteTheme,
        topBar = {
            processInformationTopAppBar(
                appBarTitle = stringResource(id = ResourceR.string.how_to_enable_auto_emi_payment),
                onBackButtonClick = onBackPress
            )
        }
    ){ contentPadding ->
        Column(modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()
            ){
            // `weight(1f)` gives the list all height left over in the column, which keeps the
            // action box below pinned to the bottom edge.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(vertical = 16.dp),
                state = liststate,
                content = {
                    howItWorksItems.forEachIndexed { index, entry ->
                        when(entry){
                            // Entries are compared against the marker constants, and step objects
                            // fall to the `is` branch. An entry matching no branch emits no item.
                            // Marker keys carry the entry's index, so two keys stay distinct even
                            // when the label is the same.
                            ITEM_DOWNLOAD_PDF_LINK -> {
                                item(key = "${ITEM_DOWNLOAD_PDF_LINK.label}-$index") {
                                    followStepsOrDownloadPdfBox(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp),
                                        onDownloadClick = {
                                            onDownloadClick(uiState.pdfLink)
                                        }
                                    )
                                    // The spacer sits inside the same item, so the 12dp gap
                                    // scrolls together with the prompt.
                                    Spacer(modifier = Modifier.height(12.dp))
                                }
                            }

                            ITEM_PROCESS_SECURE_VIEW -> {
                                item(key = "${ITEM_PROCESS_SECURE_VIEW.label}-$index") {
                                    Spacer(modifier = Modifier.height(height = 1.dp))
                                }
                            }

                            ITEM_STEPS_HEADING -> {
                                item(key = "${ITEM_STEPS_HEADING.label}-$index") {
                                    Spacer(modifier = Modifier.height(height = 1.dp))
                                }
                            }

                            ITEM_PREREQUISITES_DATA -> {
                                item(key = "${ITEM_PREREQUISITES_DATA.label}-$index") {
                                    // Every prerequisite is composed inside this single lazy item
                                    // rather than as separate items. Each one gets a bullet
                                    // prefix.
                                    uiState.prerequisiteData.forEach {
                                       Text(
                                           text =  " \u2022  ${it.item}",
                                           modifier = Modifier
                                               .padding(horizontal = 16.dp)
                                               .fillMaxWidth(),
                                           color = MaterialTheme.colors.paragraph,
                                           style = titleMedium
                                       )
                                    }
                                }
                            }

                            ITEM_FULL_WIDTH_DOTTED_LINE -> {
                                item(key = "${ITEM_FULL_WIDTH_DOTTED_LINE.label}-$index") {
                                    Divider()
                                }
                            }

                            is ValbeMexHowToEnableStep -> {
                                // The key joins the step title with the index, so two steps with
                                // the same title still get distinct keys.
                                item(key = "${ITEM_STEP_CONTENT.label}-${entry.stepTitle}-$index") {
                                    howToEnableStepContent(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .fillMaxWidth(),
                                        stepNum = entry.stepNum,
                                        stepTitle = entry.stepTitle,
                                        imagesList = entry.imagesList
                                    )
                                    Spacer(
                                        modifier = Modifier.height(24.dp)
                                    )
                                }
                            }

                            ITEM_EMPTY -> {
                                item(key = ITEM_EMPTY.label) {
                                    Spacer(
                                        modifier = Modifier.height(height = 1.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            )

            // Action Button
            Box(modifier = Modifier
                .fillMaxWidth()
                .then(
                    Modifier
                        .coloredShadow(
                            color = Color(0xFF09090A),
                            alpha = 0.3f,
                            blurRadius = 16.dp,
                            offsetX = 0.dp,
                            offsetY = 8.dp
                        )
                        .zIndex(10f)
                )
                .background(if(isDarkMode()) AppDarkSurface else AppWhiteTheme)
                ){
                // While a click is processing, the button is replaced by a spinner. The enable
                // button is therefore not composed and cannot be tapped again until
                // `processingClick` turns false.
                if (uiState.processingClick) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.background, RoundedCornerShape(8.dp))
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = MaterialTheme.colors.onSurface,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }
                else{
                    tbAppFilledButtonLarge(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .fillMaxWidth(),
                        buttonText = stringResource(id = ResourceR.string.enable_auto_emi_payment),
                        onButtonClick = { onEnableAutoEmiClick() },
                        backgroundColor = MaterialTheme.colors.secondary
                    )
                }
            }
        }
    }
}

/**
 * Draws one instruction step as a "N. title" row followed by its images. The number keeps its
 * natural width, and the title takes the remaining row width through `weight(1f)`, so a long title
 * wraps beside the number instead of pushing it away. A null image list shows only the row. Each
 * URL is passed through `ensureScheme` and then loaded asynchronously, with a 12dp gap above every
 * image.
 */
@Composable
fun howToEnableStepContent(
    modifier: Modifier,
    stepNum: Int,
    stepTitle: String,
    imagesList: List<String>?
){
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = "$stepNum. ",
                style = titleMedium,
                color = MaterialTheme.colors.paragraph
            )
            Text(
                text = stepTitle,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.paragraph,
                style = titleMedium
            )
        }
        // Images are laid out in list order, one below another, each at full width.
        imagesList?.forEach {
            Image(
                painter = rememberAsyncImagePainter(model = it.ensureScheme()),
                contentDescription = "$stepTitle image",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Draws the top bar: a back icon button and a title in one row, followed by a 1dp border line. The
 * row background is `AppDarkBackground` in every theme. Only the shadow depends on whether the
 * theme is light.
 */
@Composable
fun processInformationTopAppBar(
    appBarTitle: String,
    onBackButtonClick: () -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = AppDarkBackground)
                .let {
                    // `it` is the modifier chain built so far, so the shadow is appended after the
                    // background. In a dark theme the chain is returned unchanged.
                    if (MaterialTheme.colors.isLight) it.shadow(elevation = 2.dp, ambientColor = border) else it
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
          // The sizes nest: the 4dp outer padding surrounds a 48dp box, and the 12dp inner padding
          // leaves 48 − 2×12 = 24dp, which matches the 24dp icon. The whole button takes 56dp.
          tbAppIconButton(
              modifier = Modifier
                  .padding(4.dp)
                  .size(48.dp)
                  .padding(12.dp),
              onIconButtonClick = onBackButtonClick,
              icon = painterResource(id = ResourceR.drawable.ic_arrow_back_white),
              iconTintColor = AppWhiteTheme,
              iconModifier = Modifier
                  .size(24.dp)
                  .clip(CircleShape),
              contentPadding = 16.dp
          )
            Text(
                text = appBarTitle,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1f),
                color = appBarTitleColor,
                style = titleLarge
            )
        }

        // This 1dp line spans the full width and serves as the bar's bottom border.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = border))
    }
}


/**
 * Shows a centred line of text whose second part is a tappable link. `onDownloadClick` fires only
 * when the tap lands on the annotated link span. Taps on the leading sentence do nothing.
 */
@Composable
fun followStepsOrDownloadPdfBox(
    modifier: Modifier,
    onDownloadClick: ()->Unit
){
    // These values are used only as the annotation's tag and payload. The visible words come from
    // string resources.
    val downloadPdfGuideText = remember { "Download PDF Guide" }
    val downloadPdfGuideTag = remember { "download_pdf_guide" }
    // The string is rebuilt on every composition, so theme colour and string resource changes are
    // picked up each time.
    val descriptionAnnotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = if (isDarkMode()) AppWhiteTheme else AppBlackTheme
            )
        ) {
            append(stringResource(id = R.string.follow_these_steps_or))
        }
        withStyle(SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
            // The annotation is pushed and never popped, so it runs to the end of the text. It
            // therefore covers the appended link text, including its leading space.
            pushStringAnnotation(tag = downloadPdfGuideTag, annotation = downloadPdfGuideText)
            append(" ${stringResource(id = R.string.download_guide_pdf)}")
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colors.themeSurface,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 4.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        ClickableText(
            text = descriptionAnnotatedString,
            modifier = Modifier.wrapContentSize(),
            style = bodyMedium,
            onClick = { offset ->
                descriptionAnnotatedString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                    // `getStringAnnotations(offset, offset)` returns only the annotations that
                    // span the tapped character. Checking the tag keeps any other annotation from
                    // triggering a download. The annotation's payload text is not read.
                    if (it.tag == downloadPdfGuideTag) {
                        onDownloadClick()
                    }
                }
            }
        )
    }
}
