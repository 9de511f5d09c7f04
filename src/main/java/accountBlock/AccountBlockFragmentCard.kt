/*
 * Builds the full-screen variant of the account-block card. The joined icon, title and description
 * text is placed at the top, and a labelled checkbox plus the action button are pinned to the
 * bottom. Both columns fill the whole card and are drawn on top of each other, so their
 * arrangements, not their order, decide where each part shows. As in the dialog variant, the
 * checkbox and the button share one color state, which here is seeded from type.
 */
package accountBlock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AccountBlockFragmentCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    title: String,
    description: String,
    markText: String,
    buttonText: String,
    extraInt: Int,
    icon: String,
    id: String,
    viewModel: AccountBlockViewModel? = null,
    type: String,
    context: Context,
    startMail: (Boolean) -> Unit,
    toDismissDialogCard: (Boolean) -> Unit,
) {

    // Chosen once, on first composition, by type. "blockedUser" and "selfUnblockWait" both start
    // with the same fixed color, and any other type starts as Unspecified. Because remember has no
    // key, a later change to type does not pick the color again.
    val color =
        remember {
            when (type) {
                "blockedUser" -> {
                    mutableStateOf(Color(4281166842))
                }
                "selfUnblockWait" -> {
                    mutableStateOf(Color(4281166842))
                }
                else -> {
                    mutableStateOf(Color.Unspecified)
                }
            }
        }


    Card(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 15.dp, bottom = 0.dp, end = 10.dp)
        ) {
            webViewForEachElement(icon + title + description , 10 , 5, type = type)
        }

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 0.dp, bottom = 20.dp, end = 10.dp)
        ) {
            LabelledCheckbox(markText, color, type)

            AccountBlockButton(color, buttonText, viewModel, id, context, type, startMail, toDismissDialogCard)

        }
    }
}
