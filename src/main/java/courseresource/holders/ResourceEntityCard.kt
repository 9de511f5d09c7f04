/*
 * Renders a horizontally scrolling row of resource shortcuts in Jetpack Compose, one
 * icon-and-title tile per ResourceEntityModel. ResourceEntityComponent wraps the row in a
 * surface-coloured column. It hands each model, the shared Context and the click listener down to
 * ResourceEntityUiComponent. Each tile picks a light or dark drawable from the model's type and
 * the current dark-mode state, resolves its title from a string resource, and reports taps back
 * through the listener with the tapped model.
 */
package courseresource.holders

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.courseresource.listener.ResourceEntityClickListener
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import com.dornerio.tbapp.resource_module.R
import theme.titleLarge

/**
 * With an empty list only the padded surface column is drawn; otherwise there is one tile per
 * entry, laid out lazily so tiles off screen are composed only when scrolled into view.
 */
@Composable
fun ResourceEntityComponent(
    modifier: Modifier,
    list: List<ResourceEntityModel>,
    resourceEntityInterface: ResourceEntityClickListener
) {
    // Read once here and passed to every tile, which uses it to turn each model's title id into
    // text.
    val context = LocalContext.current
    // Modifier order matters here: the first vertical padding sits outside the surface background
    // as a gap, while the second sits inside it, so the coloured band reaches 16dp above and below
    // the row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 16.dp)
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (list.isNotEmpty()) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every tile gets the same listener instance, so a tap on any tile calls one
                // shared handler with that tile's own model.
                items(list) { model ->
                    ResourceEntityUiComponent(
                        modifier = Modifier,
                        resourceEntityModel = model,
                        context = context,
                        resourceEntityInterface = resourceEntityInterface
                    )
                }

            }
        }

    }
}


@Composable
fun ResourceEntityUiComponent(
    modifier: Modifier,
    resourceEntityModel: ResourceEntityModel,
    context: Context,
    resourceEntityInterface: ResourceEntityClickListener
) {
    // Chooses the icon from the type and the theme; for example, a Doubts model gets
    // ic_quick_nav_doubts_dark in dark mode and ic_quick_nav_doubts_light in light mode.
    val image = when (resourceEntityModel.type) {
        ResourceEnum.OneToOne -> {
            if (isDarkMode()) {
                R.drawable.ic_quick_nav_one_to_one_dark
            } else {
                R.drawable.ic_quick_nav_one_to_one
            }
        }
        ResourceEnum.Doubts -> {
            if (isDarkMode()) {
                R.drawable.ic_quick_nav_doubts_dark
            } else {
                R.drawable.ic_quick_nav_doubts_light
            }
        }
        ResourceEnum.Help -> {
            if (isDarkMode()) {
                R.drawable.ic_quick_nav_help_dark
            } else {
                R.drawable.ic_quick_nav_help
            }
        }
        else -> 0
    }
    // The whole tile, icon and title together, is the click target, and the click passes the model
    // itself so the listener can tell which resource was chosen.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .clickable {
                resourceEntityInterface.resourceEntityClicked(
                    resourceEntityModel
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
        )
        // The title is read as a string resource id, so the model must carry a valid id; the text
        // colour follows dark mode so it contrasts with the background.
        Text(
            text = context.getString(resourceEntityModel.title),
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 8.dp),
            color = if (isDarkMode()) Color.White else Color.Black,
            style = titleLarge
        )
    }
}
