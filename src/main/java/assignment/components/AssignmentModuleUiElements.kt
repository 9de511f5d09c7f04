/*
 * Provides stateless Compose building blocks for an assignment screen. These include attachment,
 * edit and submit buttons, a comment field and its read-only form, a marks-and-feedback result
 * card, an upload row with a spinner or action icon, a confirmation dialog, loading spinners and
 * styled labels. Each function takes its colors, texts, drawable ids and click callbacks from the
 * caller and keeps no state of its own. The caller therefore owns values such as the comment text
 * and the upload flags, and these functions redraw when the caller passes new values. Branches are
 * picked by plain strings and booleans: "left"/"right" place an icon, a source of "assignment"
 * reroutes a click, and a fileName of "uploading" shows a spinner.
 */
package assignment.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.DateUtils2
import app.ui.components.tbAppFilledButtonMedium
import app.ui.components.isDarkMode
import xv0.dashedBorder
import shapes.DottedShape
import theme.AppTypography
import theme.BaseColors

/**
 * Full-width outlined button whose label, border and left icon share tintColor. isUploaded decides
 * which of the two callbacks a click runs, and position decides on which side of the label the
 * icon is drawn.
 */
@Composable
fun AttachmentButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    tintColor: Color,
    position : String, // right or left
    isUploaded: Boolean,
    uploadOnClick: () -> Unit,
    viewAssignment: () -> Unit,
    backgroundColor: Color,
) {
    // When isUploaded is true the click goes to uploadOnClick; when it is false it goes to
    // viewAssignment. No other state is consulted, so the caller must keep isUploaded current.
    Button(
        onClick = {
            if(isUploaded) {
                uploadOnClick()
            } else {
                viewAssignment()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 12.dp, horizontal = 20.dp),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(
            width = 1.dp,
            color = tintColor
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = PaddingValues(10.dp, 10.dp)
    ) {
        // position is matched exactly against "left" and "right". Any other value, such as "Left"
        // or "center", draws the label alone with no icon. The left icon is an Icon tinted with
        // tintColor, while the right one is an Image drawn in the drawable's own colors.
        if(position == "left") {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = tintColor
            )
            // The 7.dp gap comes after the icon on the left side and before it on the right side,
            // so the icon never touches the label.
            Spacer(Modifier.width(7.dp))
        }

       Text(
           text = text,
           color = tintColor,
           style = AppTypography.labelLarge
       )

        if(position == "right") {
            // Mirrors the left-side gap so both placements keep the same 7.dp spacing.
            Spacer(Modifier.width(7.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
        }
    }
}

/**
 * Comment input bound entirely to inputValueOfTextField. The field holds no text of its own, so
 * the caller must store each value passed to onValueChange and pass it back in. Without that,
 * typed characters disappear on the next recomposition.
 */
@Composable
fun CommentComponent(
    modifier: Modifier = Modifier,
    titleText: String,
    titleColor: Color,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color,
    onValueChange : (String) -> Unit,
    enabled : Boolean = true,
    inputValueOfTextField : String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // All outline colors of the field are transparent, so the only visible frame is the 1.dp
        // border modifier with 10.dp corners. The 5.dp padding after that border insets the field
        // inside the frame. The field has a fixed 230.dp height and shows at most 10 lines before
        // scrolling.
        OutlinedTextField(
            value = inputValueOfTextField,
            onValueChange = {
                // input is capped at 200 characters
                if(it.length <= 200) {
                    // An edit that would make the text longer than 200 characters is dropped whole
                    // rather than cut. For example, pasting 300 characters into an empty field
                    // leaves it empty, and typing a 201st character leaves the earlier 200
                    // unchanged.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(5.dp)
                .fillMaxWidth()
                .height(230.dp)
                .background(backgroundColor),
            enabled = enabled,
            readOnly = false,
            textStyle = AppTypography.titleSmall,
            placeholder = {
                Text(
                    text = "Add a comment"
                )
            },
            maxLines = 10,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = textColor,
                backgroundColor = backgroundColor,
                cursorColor = textColor,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent,
            )
        )
    }
}

/**
 * Read-only form of the comment. It shows inputValueOfTextField as plain Text capped at 10 lines,
 * the same limit as the editable field, but without its border, placeholder or fixed height. An
 * empty value therefore collapses to a thin padded row.
 */
@Composable
fun CommentComponentInEditState(
    modifier: Modifier = Modifier,
    titleText: String,
    titleColor: Color,
    backgroundColor: Color,
    textColor: Color,
    inputValueOfTextField : String
) {
    // background comes after padding in the chain, so the color fills only the area inside the
    // 20.dp side and 5.dp vertical margins, not the margins themselves.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp)
            .background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = inputValueOfTextField,
            modifier =
                Modifier.padding(5.dp).fillMaxWidth().wrapContentHeight(),
            color = textColor,
            maxLines = 10)

    }
}

/**
 * Full-width row that centers one line of small label text with 20.dp side margins and no vertical
 * padding.
 */
@Composable
fun ConditionsText(
    modifier : Modifier = Modifier, text : String,
    textColor: Color
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 20.dp)
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTypography.labelSmall
        )

    }
}

/**
 * Card that asks whether to continue and lose upload progress. Cancel calls onDismiss and Continue
 * calls onContinue; neither hides the card. The caller must therefore stop composing this function
 * from those callbacks to close it. The message color switches between white and black according
 * to isDarkMode.
 */
@Composable
fun DialogBox(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    backgroundColor: Color,
    borderColor: Color,
    icon: Int
) {

    // The outer Box fills all available space and centers the card, so the card floats in the
    // middle of whatever area the caller gives it.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxSize()
    ) {

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(10.dp),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Spacer(modifier = Modifier.height(5.dp))
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Your uploading progress will not be saved. " +
                        "Do you wish to continue?",
                    style = AppTypography.headlineSmall,
                    color = if(isDarkMode()) Color.White else Color.Black
                )
                Spacer(modifier = Modifier.height(5.dp))

                // Each button gets weight(1f), so Cancel and Continue split the row width equally.
                // The 8.dp padding on each button leaves a gap between them.
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Cancel is outlined with borderColor and uses the same color for its label,
                    // which makes it look like the outlined buttons elsewhere in this file.
                    Button(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(5.dp),
                        border = BorderStroke(width = 1.dp, color = borderColor),
                        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
                        contentPadding = PaddingValues(10.dp, 10.dp)
                    ) {
                        Text(
                            text = "Cancel",
                            color = borderColor
                        )
                    }
                    // Continue has no border and uses Material's default shape and content
                    // padding, so it differs in outline from Cancel while sharing the label color.
                    Button(
                        onClick = {
                            onContinue()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = backgroundColor,
                            contentColor = backgroundColor
                        )
                    ) {
                        Text(
                            text = "Continue",
                            color = borderColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * Box with an icon and a first line of text, an optional second line, and a separator drawn after
 * the box. Both text rows are centered horizontally inside 20.dp padding.
 */
@Composable
fun DottedBorderComponent(
    modifier : Modifier = Modifier, backgroundColor: Color, text1: String,
    text2: String, textColor : Color, icon : Int, borderColor: Color
) {
    // The separator Box after this Surface is emitted as a sibling, not a child. Where it lands
    // therefore depends on the caller's layout; inside a Column it appears directly below the
    // Surface.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .fillMaxWidth()
                .padding(0.dp)
                .wrapContentHeight()
                .background(backgroundColor)
                .padding(20.dp)
        ) {

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null
                )
                Spacer(modifier = modifier.width(3.dp))
                Text(
                    text = text1,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically),
                    color = textColor,
                    style = AppTypography.titleSmall
                )
            }

            // Only an exactly empty text2 hides the second row. A text2 made of spaces still adds
            // the 5.dp gap and a row, unlike the isBlank checks used in ResultComponent.
            if(text2 != "") {
                Spacer(modifier = modifier.height(5.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.Transparent)
                ) {
                    Text(
                        text = text2,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterVertically),
                        color = textColor,
                        style = AppTypography.titleSmall,
                    )
                }
            }
        }
    }

    // dotted separator line below the box
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(borderColor, DottedShape(10.dp))
    )
}

/**
 * Outlined full-width button whose target depends on source. A source of "assignment" calls
 * goToSubmissionTab, and any other value, including null, calls onClick.
 */
@Composable
fun EditSubmissionButton(
    modifier: Modifier = Modifier,
    text: String,
    borderColor: Color,
    onClick : () -> Unit,
    goToSubmissionTab: () -> Unit,
    backgroundColor: Color,
    source : String?
) {
    // The outline and the label both use borderColor. This keeps the button visually tied to its
    // border color whatever backgroundColor the caller passes.
    Button(
        onClick = {
                  if(source == "assignment") {
                      goToSubmissionTab()
                  } else {
                      onClick()
                  }
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 5.dp, horizontal = 15.dp),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(
            width = 1.dp,
            color = borderColor
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = PaddingValues(10.dp, 12.dp)
    ) {
        Text(
            text = text,
            color = borderColor,
            style = AppTypography.labelLarge
        )
    }
}

/**
 * Row with a 20.dp image followed by bold text, aligned to the start with 20.dp side margins. text
 * defaults to an empty string, so omitting it leaves only the image.
 */
@Composable
fun IconWithText(modifier : Modifier = Modifier, text : String = "", color: Color , icon : Int) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 5.dp, horizontal = 20.dp)
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = modifier.size(20.dp)
        )
        Spacer(modifier = modifier.width(10.dp))
        DateUtils2.formatDateString(text, DateUtils2.displayDatePattern)
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.Bold,
            style = AppTypography.titleSmall
        )

    }
}

/**
 * Fills the space it is given and centers a 35.dp spinner with a 2.dp stroke in the theme's
 * primary color. This makes it suited to covering a whole screen area while content loads.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxSize()
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .height(35.dp)
                .width(35.dp)
                .align(Alignment.Center),
            color = BaseColors.primary(MaterialTheme.colors),
            strokeWidth = 2.dp,
        )
    }
}

/**
 * Shows the result block only when marks or feedback has non-whitespace content. For example,
 * marks "8/10" with a blank feedback draws the title, the marks card and the "View Your
 * Submission" link, but no feedback card.
 */
@Composable
fun ResultComponent(
    modifier: Modifier = Modifier,
    marksText : String,
    feedBackText : String,
    titleText : String,
    backgroundColor: Color,
    textColor: Color,
    isLateSubmitted : Boolean = false,
    goToSubmissionTab: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
    ) {

        // When both marks and feedback are blank or whitespace, nothing is drawn, not even the
        // title or the link. The Column then stays empty.
        if(!marksText.isBlank() || !feedBackText.isBlank()) {
            Text(
                text = titleText, color = textColor,
                textAlign = TextAlign.Center,
                style = AppTypography.titleLarge
            )

            // The late notice appears only together with a result. A late submission with no marks
            // and no feedback shows nothing.
            if(isLateSubmitted) {
                Spacer(modifier = modifier.height(8.dp))

                Text(
                    text = "Late Submitted",
                    textAlign = TextAlign.Center,
                    style = AppTypography.labelSmall,
                    color = BaseColors.lateSubmittedText(MaterialTheme.colors)
                )
            }

            Spacer(modifier = modifier.height(12.dp))

            // The marks card puts the "Marks" label and the value at opposite ends of one row via
            // SpaceBetween.
            if(!marksText.isBlank()) {
                Surface(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 5.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(5.dp),
                    color = backgroundColor
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(0.dp)
                            .background(Color.Transparent)
                            .padding(horizontal = 15.dp, vertical = 15.dp)
                    ) {
                        Text(
                            text = "Marks",
                            color = textColor,
                            style = AppTypography.bodyLarge
                        )
                        Text(
                            text = marksText,
                            color = textColor,
                            style = AppTypography.headlineLarge
                        )
                    }
                }
            }

            // This 10.dp gap is added whenever the block shows, even if the marks card above was
            // skipped.
            Spacer(modifier = modifier.height(10.dp))

            // The feedback card stacks the label above the text, both start-aligned, so long
            // feedback wraps downward instead of sharing a row.
            if(!feedBackText.isBlank()) {

                Surface(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(5.dp),
                    color = backgroundColor
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                            .background(Color.Transparent)
                            .padding(horizontal = 15.dp, vertical = 5.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = "Feedback",
                            modifier = modifier.align(Alignment.Start),
                            color = textColor,
                            style = AppTypography.bodyLarge
                        )

                        Spacer(modifier = modifier.height(12.dp))

                        Text(
                            text = feedBackText,
                            modifier = modifier.align(Alignment.Start),
                            color = textColor, style = AppTypography.headlineLarge
                        )
                    }

                }
            }
            Spacer(modifier = modifier.height(8.dp))
            // The link is plain clickable Text in the theme's link color; tapping it calls
            // goToSubmissionTab.
            Text(
                text = "View Your Submission",
                modifier = modifier.clickable {
                    goToSubmissionTab()
                },
                color = BaseColors.linkText(MaterialTheme.colors),
                textAlign = TextAlign.Center,
                style = AppTypography.labelLarge,
            )
        }


    }
}

/**
 * Small centered 25.dp spinner for the file-picking step. Its 10.dp spacer is emitted before the
 * Column as a sibling, so the gap appears above the spinner only when the caller places this in a
 * vertical layout.
 */
@Composable
fun SelectFileLoadingSection(modifier: Modifier = Modifier) {
    Spacer(modifier = Modifier.height(10.dp))
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .height(25.dp)
                .width(25.dp),
            color = BaseColors.primary(MaterialTheme.colors),
            strokeWidth = 2.dp,
        )
    }


}

/**
 * Passes text, colors and the click through to the shared medium filled button. The button is
 * widened to full width with 10.dp side padding.
 */
@Composable
fun SubmissionButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    source : String? = null,
    isLoading : Boolean = false
) {
    tbAppFilledButtonMedium(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 10.dp),
        text = text,
        textColor = textColor,
        bgColor = backgroundColor,
        onClick = {
                  if(source == "assignment") {
                         onClick()
                  } else {
                      onClick()
                  }
        }
    )
}

/**
 * Bold large title that wraps its content and is inset by 20.dp at the sides and 5.dp vertically,
 * matching the margins of the other components here.
 */
@Composable
fun TextTitle(modifier: Modifier = Modifier, text: String, color: Color) {
    Text(
        text = text,
        color = color,
        fontWeight = FontWeight.Bold,
        style = AppTypography.titleLarge,
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = 20.dp, vertical = 5.dp)
    )
}

/**
 * Small centered label on a rounded 5.dp surface filled with backgroundColor. The surface wraps
 * the text, so the colored area is only as wide as the label plus 5.dp padding.
 */
@Composable
fun TextWithBackground(
    modifier : Modifier = Modifier, text : String,
    backgroundColor: Color,
    textColor: Color,
) {
    Surface(
        shape = RoundedCornerShape(5.dp),
        color = backgroundColor,
        modifier = modifier
            .wrapContentSize()
            .padding(horizontal = 20.dp, vertical = 5.dp)
    ) {
        Text(
            text = text, color = textColor,
            modifier = modifier
                .wrapContentSize()
                .background(Color.Transparent)
                .padding(5.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.labelSmall,
        )
    }
}

/**
 * Upload row inside an outlined box. An icon and a single-line label sit on the left, and either a
 * spinner or a clickable icon sits on the right. fileName works as a status flag here, not as a
 * shown name: the label always shows text.
 */
@Composable
fun UploadingComponent(
    modifier: Modifier,
    text: String,
    icon: Int,
    downloadIcon: Int,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    fileName: String? = null,
    onDelete : () -> Unit,
    onDownload : () -> Unit,
    isUploaded : Boolean
) {

    // Order of modifiers sets the layers. The 20.dp padding comes first, so the outline from
    // dashedBorder (1.2.dp, borderColor, 5.dp corners, then two 3.dp values) is inset from the
    // edges. The background and the 8.dp inner padding are then applied inside that outline.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(20.dp)
            .dashedBorder(1.2.dp, borderColor, RoundedCornerShape(5.dp), 3.dp, 3.dp)
            .background(backgroundColor)
            .padding(8.dp)
    ) {

        // SpaceBetween pushes the icon-and-label group to the start and the spinner or action icon
        // to the end of the row.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor)
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null
                )
                Spacer(modifier = modifier.width(10.dp))
                // The label has a fixed 200.dp width and one line, so a long name is clipped at
                // that width instead of pushing the right-hand icon out of the row.
                Text(
                    text = text,
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(200.dp),
                    color = textColor,
                    maxLines = 1,
                    style = AppTypography.titleSmall
                )
            }

            // Only a fileName of exactly "uploading" shows the 15.dp spinner. Any other value,
            // including the null default, shows downloadIcon instead.
            if(fileName == "uploading") {
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(15.dp)
                        .width(15.dp),
                    color = BaseColors.primary(MaterialThemeColors()),
                    strokeWidth = 1.dp,
                )
            } else {
                Image(
                    painter = painterResource(id = downloadIcon),
                    contentDescription = null,
                    modifier = modifier
                        .height(15.dp)
                        .width(15.dp)
                        .clickable {
                            // A tap on the icon calls onDelete when isUploaded is true and
                            // onDownload when it is false. The same downloadIcon drawable is shown
                            // in both cases.
                            if(isUploaded) {
                                onDelete()
                            } else {
                                onDownload()
                            }
                        }
                )
            }
        }
    }
}

@Composable
private fun MaterialThemeColors() = MaterialTheme.colors

/**
 * Centered heading in the largest headline style on a full-width background, inset by 20.dp at the
 * sides and 5.dp vertically.
 */
@Composable
fun YourSolutionTitle(
    modifier: Modifier = Modifier,
    titleText: String,
    textColor: Color,
    backgroundColor: Color
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 5.dp)
            .background(backgroundColor)
    ) {

        Text(
            text = titleText,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTypography.headlineLarge
        )
    }
}
