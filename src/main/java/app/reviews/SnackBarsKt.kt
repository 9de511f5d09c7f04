/*
 * Three composables queue a message on a SnackbarHostState from a LaunchedEffect keyed on that
 * host state, so the message is requested once when the call enters composition and is not
 * requested again on recomposition. Two more composables draw whatever snackbar that host state is
 * currently showing, with app colours and typography: one shows plain text and the other adds a
 * leading icon. Callers pair a show function with a UI function on the same host state. In the
 * drawn snackbars, the action button calls the caller's clickAction.
 */
package app.reviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.ui_kit.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun showSnackBarWithScaffold(text: String, actionLabel: String, scaffoldState: ScaffoldState) {
    val snackBarHostState = scaffoldState.snackbarHostState
    // The key is the host state, not the text, so recomposing with new text or a new label on the
    // same host state does not launch the effect again.
    LaunchedEffect(snackBarHostState) {
        // With Indefinite duration, showSnackbar suspends and the snackbar stays until it is
        // dismissed or its action is performed, so the effect's coroutine stays suspended until
        // then.
        scaffoldState.snackbarHostState
            .showSnackbar(text, actionLabel, SnackbarDuration.Indefinite)

    }
}

@Composable
fun showSnackBar(text: String, actionLabel: String, snackbarHostState: SnackbarHostState) {
    // This does the same as the scaffold variant but takes the host state directly, for screens
    // without a ScaffoldState.
    LaunchedEffect(snackbarHostState) {
        snackbarHostState.showSnackbar(text, actionLabel, SnackbarDuration.Indefinite)
    }
}
@Composable
fun showShortSnackBar(text: String, actionLabel: String, snackbarHostState: SnackbarHostState) {
    LaunchedEffect(snackbarHostState) {
        // Short duration lets the host dismiss the snackbar on its own timer, so this call returns
        // without any user action.
        snackbarHostState.showSnackbar(text, actionLabel, SnackbarDuration.Short)
    }
}


@Composable
fun snackBarUI(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit,
) {
    // The content lambda runs only while the host holds snackbar data, so nothing is drawn when no
    // message is queued.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifier,
    ) { data ->

        Snackbar(
            modifier = Modifier.padding(16.dp),
            action = {
                data.actionLabel?.let {
                    // The button appears whenever actionLabel is non-null, so an empty label still
                    // produces an empty button here.
                    TextButton(onClick = clickAction) {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.secondaryVariant,
                            style = AppTypography.labelSmall
                        )
                    }
                }
            },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BaseColors.snackbarBackground(),
            content = {
                Text(
                    text = data.message,
                    color = BaseColors.snackbarText(),
                    style = AppTypography.labelSmall
                )
            })
    }
}

@Composable
fun snackBarUIWithIcon(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_grey_info,
    clickAction: () -> Unit,
) {
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifier,

        ) { data ->

        Snackbar(
            modifier = Modifier.padding(16.dp),
            action = {
                data.actionLabel?.takeIf { label -> label.isNotEmpty() }?.let {
                    // This is reached only for a non-null, non-empty label, so an empty label
                    // shows no button.
                    TextButton(onClick = clickAction) {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.secondary,
                            style = AppTypography.labelSmall
                        )
                    }
                }
            },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BaseColors.snackbarBackground(),
            content = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    // The icon parameter is a drawable resource id, with an info drawable as the
                    // default; the icon is drawn at 21dp and centred vertically, overriding the
                    // row's top alignment.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(21.dp)
                            .align(Alignment.CenterVertically)
                    )

                    // The vertical padding of 12dp spaces the message inside the top-aligned row.
                    Text(
                        text = data.message,
                        modifier = Modifier.padding(
                            start = 9.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        ),
                        color = BaseColors.snackbarText(),
                        style = AppTypography.labelSmall
                    )


                }
            })


    }


}
