/*
 * Holds three composable lambdas for profile image icons, stored as vals so callers can pass them
 * as slot content. Two of them draw the outlined add-photo vector at 21 by 18 dp with 5 dp
 * padding, tinted by BaseColors.iconTint(). The third draws a drawable resource at 18 dp square
 * with 3 dp padding.
 */
package userprofile.category

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

object UserProfileImageComposables {
    val cameraIconComposable = @Composable {
        Icon(
            imageVector = Icons.Outlined.AddAPhoto,
            contentDescription = "Camera",
            modifier = Modifier
                .padding(5.dp)
                .width(21.dp)
                .height(18.dp),
            tint = BaseColors.iconTint()
        )
    }

    /**
     * This draws exactly the same icon, size and tint as cameraIconComposable.
     */
    val cameraLabelComposable = @Composable {
        Icon(
            imageVector = Icons.Outlined.AddAPhoto,
            contentDescription = "Camera",
            modifier = Modifier
                .padding(5.dp)
                .width(21.dp)
                .height(18.dp),
            tint = BaseColors.iconTint()
        )
    }

    /**
     * Unlike the camera icons, this one loads a drawable resource through painterResource instead
     * of a vector.
     */
    val passIconComposable = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_select_selected),
            contentDescription = "Pass",
            modifier = Modifier
                .padding(3.dp)
                .size(18.dp),
            tint = Color.Unspecified
        )
    }
}
