/*
 * Lays out the account-block dialog as a rounded, elevated card. The joined icon, title and
 * description text goes to webViewForEachElement, and a labelled checkbox and the action button
 * sit beneath it. The checkbox and the button receive the same color state object, so a change
 * made through one is seen by the other on the next recomposition. The button also gets the view
 * model, id, context, type and both callbacks, so any unblock, mail or dismiss action happens
 * inside it rather than here.
 */
package accountBlock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AccountBlockDialogCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    title: String,
    description: String,
    markText: String,
    buttonText : String,
    extraInt : Int,
    icon : String,
    id : String?,
    viewModel : AccountBlockViewModel? = null,
    type : String,
    context: Context,
    startMail: (Boolean) -> Unit,
    toDismissDialogCard: (Boolean) -> Unit,
) {

    // Starts as Unspecified and is remembered across recompositions. Its value changes only when
    // the checkbox or the button writes to it.
    val color = remember{ mutableStateOf(Color.Unspecified) }
    val checked = remember { mutableStateOf(true) }

    Column(
        verticalArrangement = Arrangement.Bottom
    ) {

        Card(
            shape = RoundedCornerShape(20.dp),
            elevation = 10.dp,
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(10.dp)
        ) {

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 10.dp, bottom = 0.dp, end = 5.dp)
            ) {
                // Icon, title and description are joined with no separator into one string before
                // being handed on.
                webViewForEachElement(icon + title + description, 20, 5, type = type )

                Column(
                    verticalArrangement = Arrangement.Bottom,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, bottom = 5.dp, end = 0.dp)
                ) {


                    LabelledCheckbox(type = type ,buttonColor = color,markedText = markText)


                    AccountBlockButton(color, buttonText, viewModel, id, context, type, startMail, toDismissDialogCard)



                }
            }

        }


    }

}
