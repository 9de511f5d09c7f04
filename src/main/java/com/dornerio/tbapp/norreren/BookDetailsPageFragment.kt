/*
 * Shows the details of one book as a Compose screen and reacts to the book view model's LiveData
 * by opening follow-up screens and dialogs. The book id and previous page come from the fragment
 * arguments and are read in onCreateView, before SetupUI passes them to BookDetailsScreen. Both
 * view models are scoped to the host activity, so the address fragment opened from here works on
 * the same instances. Observers turn view model signals into address navigation, the coupon bottom
 * sheet, the coupon-applied dialog and an analytics event.
 */
package com.dornerio.tbapp.norreren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.analytics.events.BookProceedToPaymentEvent
import app.bookdetails.ui.BookDetailsScreen
import app.common.ConsumingEventObserver
import app.norreren.viewmodels.BookDetailsViewModel
import address.viewmodels.AddressViewModel
import viewmodel.factory.TypedViewModelFactory
import com.dornerio.tbapp.address.AddressDetailsFragment
import com.dornerio.tbapp.allPayments.fragment.CouponAppliedDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseDialogFragment
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.coupon.CouponMetaInfo
import com.dornerio.tbapp.norreren.R
import com.dornerio.ui_kit.base.BaseComposeFragment

class BookDetailsPageFragment : BaseComposeFragment() {
    /**
     * Assigned in onCreateView from the arguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookId: String
    private lateinit var previousPage: String
    /**
     * activityViewModels keeps one instance per host activity, so the factory lambda runs only
     * when the activity has none yet.
     */
    private val bookViewModel: BookDetailsViewModel by activityViewModels {
        TypedViewModelFactory(BookDetailsViewModel::class) {
            BookDetailsViewModel()
        }
    }
    private val sharedViewModel: AddressViewModel by activityViewModels {
        TypedViewModelFactory(AddressViewModel::class) {
            AddressViewModel()
        }
    }

    private var couponSheet: DraveToBottomSheet? = null

    /**
     * When visible, builds a new sheet carrying the view model's coupon bundle under the key
     * "bundle" and shows it unless it is already added. When hidden, it dismisses the current
     * sheet only if it is added. Both branches do nothing while the fragment has no context.
     */
    private fun toggleCouponSheet(visible: Boolean) {
        if (visible && context != null) {
            val bundle = Bundle()
            bookId?.let {
                bundle.putParcelable(
                    "bundle",
                    bookViewModel.getCouponBundle(it)
                )
                couponSheet = DraveToBottomSheet.createWithVerificationCallback(bundle, bookViewModel)
            }

            if (!couponSheet?.isAdded!!) {
                couponSheet?.show(childFragmentManager, "")
            }
        } else if (context != null) {
            couponSheet?.run {
                if (isAdded) {
                    dismiss()
                }
            }
        }
    }

    private fun openAddressDetails() {
        // Falls back to an empty pincode when there is no form state or it has no pincode.
        val pincode = sharedViewModel.addressFormState.value?.pincode ?: ""
        val fragment = AddressDetailsFragment.newInstance(bookId, pincode)
        activity?.let {
            // The fragment is added over this one, not replaced, and pushed on the back stack, so
            // Back pops it and returns here; nothing happens while detached from an activity.
            val transaction =
                it
                    .supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.book_details_fragment_container,
                        fragment,
                        AddressDetailsFragment.TAG
                    )
                    .addToBackStack(TAG)
            transaction.commit()
        }
    }

    @Composable
    override fun SetupUI() {
        initViewModelObservers()
        BookDetailsScreen(
            viewModel = bookViewModel,
            addressViewModel = sharedViewModel,
            bookId = bookId,
            onImageClicked = { imageUrlList, imageUrl -> showImageZoom(imageUrlList, imageUrl) },
            onBackClick = { activity?.onBackPressed() },
            previousPage = previousPage,
        )
    }

    fun initViewModelObservers() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        bookViewModel.addressReady.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    openAddressDetails()

                    // Resetting the flag stops LiveData from redelivering true and reopening
                    // address details, for example when the view is recreated.
                    bookViewModel.addressReady.value = false
                }
            }
        )

        bookViewModel.notifyMeSent.observe(
            viewLifecycleOwner,
            ConsumingEventObserver { show ->
                if (show) {
                    // Only a true value opens the sheet; false never closes it here.
                    toggleCouponSheet(show)
                }
            }
        )

        bookViewModel.couponMetaEvent.observe(
            viewLifecycleOwner,
            ConsumingEventObserver { couponMetaInfo ->
                showCouponApplied(couponMetaInfo)
            }
        )

        bookViewModel.proceedToPaymentEvent.observe(
            viewLifecycleOwner,
            Observer { bookProceedToPaymentEventAttributes ->
                if (bookProceedToPaymentEventAttributes != null) {
                    AnalyticsTracker.track(
                        BookProceedToPaymentEvent(bookProceedToPaymentEventAttributes),
                        context
                    )
                    // Clearing the value makes each payment event tracked once; the null it
                    // triggers is ignored by the check above.
                    bookViewModel.proceedToPaymentEvent.value = null
                }
            }
        )
    }

    fun showCouponApplied(couponCodeResponse: CouponMetaInfo) {
        val couponAppliedFragment: BaseDialogFragment =
            CouponAppliedDialogFragment.newInstance(
                couponCodeResponse.discountValue ?: 0L,
                couponCodeResponse.discountType,
            )
        // Uses the parent manager, while the coupon sheet and the zoom dialog use the child
        // manager.
        couponAppliedFragment.show(parentFragmentManager, "CouponAppliedDialogFragment")
    }

    fun showImageZoom(imageList: List<String>, imageUrl: String) {
        // html string to be shown in zoom fragment
        var html = ""

        // wrap each image url in img tag for it to be loaded
        for (img in imageList) {
            // For the list [a, b] this gives two paragraphs, one img tag each, with each paragraph
            // followed by a blank line.
            html += "<p><img alt=\"\" src=\"$img\" /></p>\n\n"
        }

        // indexOf gives -1 when the clicked url is not in the list, and that value is passed on as
        // is.
        ZoomTestContentDialogFragment
            .newInstance(html, false, imageList.indexOf(imageUrl))
            .show(childFragmentManager, "ZoomTestContentDialogFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        arguments?.let {
            // This must run before super.onCreateView, because SetupUI reads bookId and
            // previousPage. A missing book id throws IllegalArgumentException, and a missing
            // previous page becomes an empty string.
            bookId = it.getString(BookDetailsPageActivity.getBookIdExtraKey())
                ?: throw IllegalArgumentException("BookId Missing")
            previousPage = it.getString(BookDetailsPageActivity.getPreviousScreenExtraKey()) ?: ""
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * Also used as the back stack name when the address details are opened.
         */
        val TAG = "BookDetailsPageFragment"

        fun newInstance(
            bookId: String,
            previousPage: String,
        ): BookDetailsPageFragment {
            val fragment = BookDetailsPageFragment()
            Bundle().apply {
                // These keys match the ones read back in onCreateView.
                putString(BookDetailsPageActivity.getBookIdExtraKey(), bookId)
                putString(BookDetailsPageActivity.getPreviousScreenExtraKey(), previousPage)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
