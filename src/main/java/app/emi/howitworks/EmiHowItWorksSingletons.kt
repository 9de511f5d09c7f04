/*
 * Holds four composable lambdas with a LazyItemScope receiver, so each one can be passed anywhere
 * a lazy list expects an item body. It also holds one composable that builds a fixed UI state and
 * renders the how-to-enable screen with it. The lambdas are stored as values, so every caller
 * shares a single instance. Vertical rhythm comes from Spacer heights of 24dp and 8dp, plus a 1dp
 * line.
 */
package app.emi.howitworks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.emi.components.EMIProcessSecureUI
import app.reviews.SeparatorSpec
import com.dornerio.tbapp.models.valbeMexHowToEnable.ValbeMexHowToEnableStep
import com.dornerio.tbapp.models.valbeMexHowToEnable.ValbeMexSetupPrerequisiteItem
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowItWorksScreenUiState
import theme.surfaceDivider
import theme.titleMedium

internal object EmiHowItWorksSingletons {

    /**
     * Renders the secure-process component inset 16dp on each side, then leaves a 24dp gap before
     * the next item.
     */
    val downloadPdfItem: @Composable LazyItemScope.() -> Unit = {
        EMIProcessSecureUI(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * The heading spans the full width minus 16dp horizontal padding, followed by an 8dp gap.
     */
    val stepsHeadingItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Things you will need to complete this process:",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Padding is applied before height and background, so the item occupies 33dp in total (16 + 1
     * + 16) while the divider colour fills only the inner 1dp band.
     */
    val dottedLineItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = MaterialTheme.colors.surfaceDivider(),
                    shape = SeparatorSpec(8.dp)
                ),
        )
    }

    /**
     * Blank 24dp gap with no content.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Passes hard-coded prerequisites, steps and link with isLoading = false, and gives empty
     * callbacks so back, enable and download taps do nothing here.
     */
    @Composable
    fun howItWorksScreen() {
        val emi = listOf(
            ValbeMexSetupPrerequisiteItem("Bank Details - Bank Name, Account Number"),
            ValbeMexSetupPrerequisiteItem("For Verification - Debit Card or Net Banking")
        )

        // Only step 3 carries an image. Step 1 passes an empty list explicitly, and step 2 omits
        // imagesList, so it takes whatever default the constructor declares.
        val steps = listOf(
            ValbeMexHowToEnableStep(
                stepNum = 1,
                stepTitle = "Click on the ‘Enable Auto EMI Payment’ button below, this will take you to the Digio page where you have to click on “Continue” to verify your mobile number.",
                imagesList = listOf()
            ),
            ValbeMexHowToEnableStep(
                stepNum = 2,
                stepTitle = "Enter your bank details"
            ),
            ValbeMexHowToEnableStep(
                stepNum = 3,
                stepTitle = "Verify your bank account",
                imagesList = listOf("https://images.example/images/emi/emi-step-1.png")
            )
        )

        howToEnableValbemexScreen(
            uiState = EmiHowItWorksScreenUiState(
                isLoading = false,
                pdfLink = "https://media.example/blog/wp-content/uploads/2023/04/current-affairs-april-2023_english-449eae0a.pdf" ,
                prerequisiteData = emi ,
                instructions = steps
            ),
            onBackPress = {},
            onEnableAutoEmiClick = {},
            onDownloadClick = {},
        )
    }

}
