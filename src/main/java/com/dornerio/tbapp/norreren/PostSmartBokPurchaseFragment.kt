/*
 * Shows the screen seen after a successful smart book purchase: a back arrow, a centered "PAYMENT
 * SUCCESSFUL" title and PostSmartBookPurchaseScreen below it, over a background gradient that
 * depends on dark mode. The book id comes in through the arguments bundle that newInstance builds,
 * and onCreateView reads it back before delegating to the base class. The back arrow and the
 * screen's onClick both act on the host activity: the arrow sends a back press and the onClick
 * finishes the activity.
 */
package com.dornerio.tbapp.norreren

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.norreren.BookDetailsPageActivity
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.ui.components.isDarkMode
import theme.BaseColors.cardGradientStart
import theme.BaseColors.surfaceColor
import theme.titleMedium
import app.norreren.PostSmartBookPurchaseScreen

class PostSmartBokPurchaseFragment : BaseComposeFragment() {
    /**
     * Holds the id read from arguments. It stays null when the fragment was created with no
     * arguments bundle at all.
     */
    private var bookId: String? = null

    companion object {
        private const val TAG = "PostSmartBokPurchaseFragment"
        /**
         * Stores the id under the same extra key that onCreateView reads, so both places must keep
         * using getBookIdExtraKey().
         */
        fun newInstance(bookId: String): PostSmartBokPurchaseFragment {
            return PostSmartBokPurchaseFragment().apply {
                arguments = Bundle().apply {
                    putString(BookDetailsPageActivity.getBookIdExtraKey(), bookId)
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments bundle this block is skipped and bookId stays null. With a bundle that
        // lacks the key it throws. An empty string passes, since only null is rejected.
        arguments?.apply {
            bookId = getString(BookDetailsPageActivity.getBookIdExtraKey())
                ?: throw IllegalArgumentException("BookId Missing")
        }
        // The id is read first, so a missing key throws before the base class builds any view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    override fun SetupUI() {
        val scaffoldState = rememberScaffoldState()

        Scaffold(
            snackbarHost = { scaffoldState.snackbarHostState },
            content = {
                val configuration = LocalConfiguration.current
                val screenWidth = configuration.screenWidthDp.dp
                val screenWidthPx =with(LocalDensity.current){  screenWidth.toPx() }
                val backgroundBrush =if(isDarkMode()){ Brush.radialGradient(
                    colors = listOf(
                        cardGradientStart(MaterialTheme.colors).copy(alpha = 0.30f),
                        Color.Transparent
                    ),
                    center = Offset(x = (screenWidthPx/2), y = -20f),
                    radius = 550f
                )
                } else {
                    Brush.verticalGradient(
                        colors = listOf(
                            surfaceColor(),
                            Color.Transparent
                        ))
                }
                Column(
                    modifier = Modifier.background(brush = backgroundBrush),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // clickable comes before padding, so the whole 42dp box takes taps while
                        // the arrow is drawn in the 18dp left after 12dp of padding on each side.
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = R.drawable.ic_arrow_back_white
                            ),
                            contentDescription = "Navigate Back icon",
                            modifier = Modifier
                                .size(42.dp)
                                .clickable {
                                    this@PostSmartBokPurchaseFragment.requireActivity().onBackPressed()
                                }
                                .padding(12.dp),
                            tint = MaterialTheme.colors.onBackground
                        )

                        // weight lets the title fill the rest of the row. The 52dp end padding
                        // offsets the 42dp icon on the left, so the centered text sits nearer the
                        // middle of the screen.
                        Text(
                            text = "PAYMENT SUCCESSFUL",
                            modifier = Modifier
                                .weight(.9f)
                                .padding(top = 16.dp, end = 52.dp),
                            color = MaterialTheme.colors.onBackground,
                            style = titleMedium,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Finishing the host activity closes this whole screen rather than just the
                    // fragment. getActivity() is null-checked, so a click after the fragment is
                    // detached does nothing.
                    PostSmartBookPurchaseScreen(
                        onClick = {
                        this@PostSmartBokPurchaseFragment.getActivity()?.finish()}
                    )
                }

            }
        )
    }
}
