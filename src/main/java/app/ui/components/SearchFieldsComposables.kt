/*
 * Supplies a stored composable lambda that draws an 18 dp search icon, inset 4 dp from the start
 * edge, tinted by a theme function that is given the current MaterialTheme colours.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R

object SearchFieldsComposables {

    /**
     * The tint reads MaterialTheme.colors when the lambda runs, so it follows whichever
     * MaterialTheme encloses the call site.
     */
    val searchFieldsLambda: @Composable (() -> Unit) = {

        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_search_white),
            contentDescription = "Search Icon",
            modifier = Modifier
                .padding(start = 4.dp)
                .size(18.dp, 18.dp)
                .size(18.dp),
            tint = theme.BaseColors.searchIconTint(
                androidx.compose.material.MaterialTheme.colors
            )
        )

    }

}
