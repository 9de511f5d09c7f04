package composables.branevik

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calveto.state.BraneVikUiState
import com.dornerio.tbapp.resource_module.R
import branevik.components.sampleBookListItem
import studymaterialscreen.BraneVikListScreen
import theme.AppTypography
import theme.BaseColors

/**
 * Holds composable lambdas as single shared values, so each use passes the same instance instead
 * of building a new lambda on every recomposition.
 */
internal object ComposableSingletons {
    /**
     * Empty body: a caller that needs a sheet slot gets one that draws nothing.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = { }

    /**
     *Lazy List header
     */
    val itemHeader: @Composable (LazyItemScope.() -> Unit) = {
        FreeShippingTitleRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
        )
    }

    /**
     *Lazy List header Text
     */
    val descriptionText: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.study_material_screen_description_text),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = BaseColors.paragraph(MaterialTheme.colors),
            style = AppTypography.titleLarge
        )
    }

    /**
     *Lazy List footer
     */
    val spacer: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(64.dp))
    }

    /**
     * Preview data: loading off and no error, so the list itself renders. Seven sample items, each
     * with a distinct string passed to sampleBookListItem except the first, which takes its
     * default. The two empty strings and four no-op callbacks only fill the remaining parameters
     * of BraneVikListScreen.
     */
    val preview: @Composable () -> Unit = {
        BraneVikListScreen(
            BraneVikUiState(
                isLoading = false,
                error = null,
                materialList = listOf(sampleBookListItem(),
                    sampleBookListItem("d3f25yg"),
                    sampleBookListItem("d3r2ff2673"),
                    sampleBookListItem("d3f2wff2456"),
                    sampleBookListItem("d334f2qe"),
                    sampleBookListItem("drr43f2q"),
                    sampleBookListItem("d3f3f2f23"))
            ),
            "",
            "", {}, {}, {}, {}
        )
    }
}
