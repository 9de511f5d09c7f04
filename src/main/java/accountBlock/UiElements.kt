/*
 * Compose pieces for the account-block dialog: a checkbox row, a button that dispatches an action
 * by dialog type, and a WebView that renders an HTML fragment. LabelledCheckbox and
 * AccountBlockButton share one MutableState<Color>; the button acts only while it holds the colour
 * literal the checkbox writes when ticked, so the colour doubles as the enabled flag. The WebView
 * path strips list-item attributes from the fragment, wraps it with HtmlPageBuilder and loads it,
 * showing a spinner until onload reveals the content.
 */
package accountBlock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.goal.state.AppPrefs
import theme.AppTypography
import ui.AppText

import java.util.regex.Pattern

/**
 * Clicks while buttonColor holds any other colour do nothing. For "showWarning" the
 * acknowledgement flag is stored and the dialog dismissed through the callback; "blockedUser"
 * fires the mail callback; "firstTimeBlocked" posts the request through the view model;
 * "selfUnblockWait" and every other type request app close. The view model calls are skipped when
 * it is null.
 */
@Composable
fun AccountBlockButton(
    buttonColor: MutableState<Color>,
    buttonText: String,
    viewModel: AccountBlockViewModel?,
    userId: String?,
    context: Context,
    type:String,
    startMail: (value: Boolean) -> Unit,
    toDismissDialogCard: (value: Boolean) -> Unit,
) {
    Button(
        onClick = {
            if (buttonColor.value == Color( 4281166842)) {
                if (type == "showWarning") {
                    AppPrefs.setNeedToAcknowledge(true)
                    toDismissDialogCard(true)
                } else if (type == "blockedUser") {
                    startMail(true)
                } else if (type == "firstTimeBlocked") {
                    viewModel?.postUserBlocked(userId)
                } else if (type == "selfUnblockWait") {
                    viewModel?.closeApp(true)
                } else {
                    viewModel?.closeApp(true)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(buttonColor.value)
    ) {
        Text(
            buttonText,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppTypography.fonts().buttonFontFamily(),
            )
        )
    }
}

/**
 * For "blockedUser" and "selfUnblockWait" only text is shown and buttonColor is left untouched, so
 * its initial value decides whether the button responds. Any other type shows a checkbox whose
 * state is remembered across recompositions.
 */
@Composable
fun LabelledCheckbox(
    markedText: String,
    buttonColor: MutableState<Color>,
    type:String,
) {

    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        when (type) {
            "blockedUser" -> {
                AppText(
                    text = markedText,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            "selfUnblockWait" -> {
                AppText(
                    text = markedText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(5.dp, 15.dp),
                    style = TextStyle(
                        fontSize = 16.sp
                    )
                )
            }
            else -> {
                val checkedState = remember { mutableStateOf(false) }
                Checkbox(
                    checked = checkedState.value,
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp)
                        .offset(0.dp, 0.dp),
                    enabled = true,
                    onCheckedChange = { isChecked ->
                        checkedState.value = isChecked
                    },
                    colors = CheckboxDefaults.colors(checkedColor = Color( 4281166842))
                )
                // Runs on every recomposition, so buttonColor mirrors the checkbox: ticked writes
                // the colour AccountBlockButton accepts, unticked writes gray, which makes its
                // click do nothing.
                if (checkedState.value) {
                    buttonColor.value = Color( 4281166842)
                } else {
                    buttonColor.value = Color.Gray
                }
                AppText(
                    text = markedText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(0.dp, 13.dp, 5.dp, 0.dp),
                    style = TextStyle(
                        fontSize = 15.sp
                    )
                )
            }

        }

    }
}

// Removes any attributes from <li> tags
private fun stripListAttributes(string: String?): String {
    // [^>]+ needs at least one character, so a bare <li> does not match and stays as it is; for
    // example <li class="a"> becomes <li>.
    val li = "<li([^>]+)>"
    val pattern = Pattern.compile(li, Pattern.MULTILINE)
    val matcher = pattern.matcher(string)
    val finalString = matcher.replaceAll("<li>")
    return finalString
}

fun normalizeListItems(data: String?): String? {
    return stripListAttributes(data)
}

/**
 * factory builds the WebView once, enabling JavaScript for the stopLoading onload hook and a
 * hardware layer; update reloads the whole page built from the cleaned element. The body tag
 * passed here calls stopLoading on load and zeroes body margins, and padding comes from the two
 * Int arguments as dp.
 */
@Composable
fun webViewForEachElement(element: String, paddingVal: Int, topPaddingVal: Int,type:String) {
    AndroidView(
        factory = { WebView(it).apply {
            // If setting the wrap-content layout params throws, the catch retries with full-width
            // params; JavaScript is enabled on either path.
            try {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                settings.javaScriptEnabled = true
            }catch (e: Exception){
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                settings.javaScriptEnabled = true
            }

            setLayerType(View.LAYER_TYPE_HARDWARE,null)
        }
        },
        modifier = Modifier
            .wrapContentWidth()
            .padding(paddingVal.dp, topPaddingVal.dp),
        update = {
            val dataElement: String = normalizeListItems(element) as String
            it.loadDataWithBaseURL(
                "",
                HtmlPageBuilder.buildPage(it.context,dataElement,"<body onload=\"stopLoading()\" style=\"margin: 0; padding: 0\">",type),
                "text/html",
                "utf-8",
                null
            )
        }
    )
}
