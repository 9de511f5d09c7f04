/*
 * Shows a composable books landing screen backed by NorreRenLandingViewModel and reports user taps
 * as book-explore analytics events. newInstance puts a target group id and a toolbar flag into the
 * fragment arguments, and SetupUI reads them back to set the screen's goalTitle and showFilter. A
 * book tap or a track-order tap builds an attributes object, sends it through trackEvent, and then
 * opens the book details or the transactions screen. Attributes posted by the view model are
 * tracked and then reset to null, so each one is reported once.
 */
package com.dornerio.tbapp.norreren

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.analytics.events.BookExploreActivityEvent
import app.extensions.mirror
import app.norreren.NorreRenLandingViewModel
import app.norreren.ui.NorreRenLandingScreen
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookExploreActivityEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.transactionsScreen.TransactionsListActivity
import com.dornerio.ui_kit.base.BaseComposeFragment
import viewmodel.factory.TypedViewModelFactory

class NorreRenLandingFragment : BaseComposeFragment() {

    /**
     * Stays empty unless readArguments finds the key, and is shown on the screen as goalTitle.
     */
    private var targetSuperGroupId = ""
    /**
     * Defaults to true when the argument is absent, matching the activity's default.
     */
    private var showToolbar = true

    /**
     * The factory builds the view model with no arguments, and viewModels scopes it to this
     * fragment.
     */
    private val viewModel: NorreRenLandingViewModel by viewModels {
        TypedViewModelFactory(NorreRenLandingViewModel::class) {
            NorreRenLandingViewModel()
        }
    }

    /**
     * A field changes only when its key is present, so missing keys keep the defaults above, and a
     * present but null string becomes empty.
     */
    private fun readArguments() {

        if (arguments?.containsKey("targetSuperGroupId") == true) {
            targetSuperGroupId =
                arguments?.getString("targetSuperGroupId") ?: ""
        }

        if (arguments?.containsKey("showToolbarVisibility") == true) {
            showToolbar =
                arguments?.getBoolean("showToolbarVisibility") ?: true
        }
    }

    private fun observeEvents() {
        // The observer is bound to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed.
        viewModel.analyticsAttributes.mirror().observe(viewLifecycleOwner, {
            it?.let {
                trackEvent(it)
                // Resetting the value to null after tracking makes the null check skip it on the
                // next emission.
                viewModel.analyticsAttributes.value = null
            }
        })
    }

    private fun onBookClicked(data: BookListItemCardData) {
        // superGroup falls back to an empty string when the view model has no selected group.
        val currentAnalyticsAttributes = BookExploreActivityEventAttributes(
            category = "BookClicked",
            clickText = data.productName,
            userType = AppUtils.getUserId(),
            superGroup = viewModel.selectedGroupId ?: "",
            screen = "GlobalBookLanding",
            productID = data.id
        )
        trackEvent(currentAnalyticsAttributes)
        // When the fragment has no context, navigation is skipped, but the event above has already
        // been tracked.
        context?.let {
            BookDetailsPageActivity.start(
                context = it,
                bookId = data.id,
                previousScreen = "GlobalBookLanding"
            )
        }
    }

    @Composable
    override fun SetupUI() {
        observeEvents()
        // Arguments are read before the screen is built, so goalTitle and showFilter receive the
        // passed values rather than the defaults.
        readArguments()
        NorreRenLandingScreen(
            viewModel = viewModel,
            onBackClick = {
                activity?.onBackPressed()
            },
            goalTitle = targetSuperGroupId,
            showFilter = showToolbar,
            onBookClick = {
                onBookClicked(it)
            },
            onTrackOrderClicked = {
                val currentAnalyticsAttributes = BookExploreActivityEventAttributes(
                    category = "TrackOrder",
                    clickText = "My Orders",
                    userType = AppUtils.getUserId(),
                    superGroup = viewModel.selectedGroupId ?: "",
                    screen = "GlobalBookLanding",
                    productID = ""
                )
                trackEvent(currentAnalyticsAttributes)
                activity?.let { it1 ->
                    TransactionsListActivity.start(
                        it1,
                        "book"
                    )
                }
            }
        )
    }

    companion object {
        /**
         * These keys must match the ones readArguments looks up.
         */
        fun newInstance(
            targetGroupId: String,
            showToolbarVisibility: Boolean
        ): NorreRenLandingFragment {

            val args = Bundle()
            args.putString(
                "targetSuperGroupId",
                targetGroupId
            )
            args.putBoolean(
                "showToolbarVisibility",
                showToolbarVisibility
            )
            val fragment = NorreRenLandingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tracks the book explore analytics event.
     */
    fun trackEvent(
        attributes: BookExploreActivityEventAttributes
    ) {
        // context may be null while the fragment is detached, and it is passed to the tracker as
        // is.
        val event = BookExploreActivityEvent(
            attributes
        )
        AnalyticsTracker.track(
            event,
            context = context
        )
    }
}
