/*
 * Shows a sheet that collects an e-mail address and hands it to the caller. The field starts from
 * the stored e-mail. Every edit restarts a validation effect, and the resulting flag enables or
 * disables the Enroll Now button, whose click passes the current text to enrollNowButtonClicked.
 */
package app.newsletter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.extensions.StringValidators
import app.newsletter.ui.EmailLetterSimilar
import app.ui.components.tbAppFilledButtonLarge
import app.goal.state.AppPrefs
import com.dornerio.tbapp.resource_module.R

@Composable
fun FillEmailBottomSheet(enrollNowButtonClicked: (String) -> Unit) {

    // remember runs the AppPrefs.getEmail() read only on the first composition, so typed text
    // survives recompositions and is never overwritten by the stored value; a null stored value
    // leaves the field empty.
    val email = remember {
        mutableStateOf(
            AppPrefs.getEmail() ?: ""
        )
    }

    // Starts false, so the button is disabled on the first frame even when the prefilled address
    // is valid; the effect below corrects it right after that composition.
    var isEnrolled = remember { mutableStateOf(false) }

    // Re-validate the entered e-mail whenever it changes
    LaunchedEffect(email.value) {
        // The validator's result is the button's only enabled condition; because the effect is
        // keyed on the text, each edit cancels the previous run and starts a new one.
        isEnrolled.value = StringValidators.isValidEmail(email.value)
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp, 14.dp, 0.dp, 0.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            EmailLetterSimilar(
                "Arjun Mehra’s Weekly Mentorship Email Program",
                "Enter Your Email Address to Enroll For free",
                R.drawable.ic_mail
            )
            TextField(
                value = email.value ?: "",
                onValueChange = { email.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                placeholder = { Text(text = "Email address") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                shape = RoundedCornerShape(8.dp)
            )
            // enabled reflects the text as of the last effect run, while onClick reads email.value
            // at the moment of the click.
            tbAppFilledButtonLarge(
                text = "Enroll Now",
                enabled = isEnrolled.value,
                onClick = { enrollNowButtonClicked(email.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )
        }
    }

}
