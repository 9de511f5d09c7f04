/*
 * Shows a book's details page inside a fragment and runs purchases through the inherited payment
 * flow. onCreate reads the book id and previous screen from the launching intent, then obtains the
 * view model, subscribes to its purchase events and places the fragment. An address delivered
 * through the address callback is passed to the view model, and each Purchase event it emits calls
 * startPayment. After a smart book purchase the activity opens the post-purchase screen and closes
 * itself.
 */
package com.dornerio.tbapp.norreren

import app.address.AddressCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.norreren.viewmodels.BookDetailsViewModel
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.common.ConsumingEventObserver
import app.extensions.exhaustive

class BookDetailsPageActivity: BasePaymentActivity(), AddressCallback {

    private var bookId: String = ""
    private var previousScreen: String = ""
    private var viewModel: BookDetailsViewModel? = null

    companion object {

        private const val BOOK_ID_EXTRA = "book_id"

        private const val PINCODE_EXTRA = "pincode"

        private const val PREVIOUS_SCREEN_EXTRA = "previous_screen"

        fun getBookIdExtraKey() = BOOK_ID_EXTRA

        fun getPreviousScreenExtraKey() = PREVIOUS_SCREEN_EXTRA

        fun start(context: Context, bookId: String, previousScreen: String?) {
            val intent = Intent(context, BookDetailsPageActivity::class.java)

            // An empty book id starts nothing, so this path never opens the page without an id; a
            // null previousScreen is sent as an empty string.
            if (bookId.isNotEmpty()) {
                intent.putExtra(getBookIdExtraKey(), bookId)
                intent.putExtra(getPreviousScreenExtraKey(), previousScreen ?: "")

                context.startActivity(intent)
            }
        }
    }

    /**
     * Order matters: the observers need the view model already set, or viewModel?.let skips
     * subscribing without any error.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initFragment()
    }

    private fun initFragment() {
        val bookDetailsPageFragment = BookDetailsPageFragment.newInstance(
            bookId = bookId,
            previousPage = previousScreen
        )

        supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.book_details_fragment_container,
                bookDetailsPageFragment,
                BookDetailsPageFragment.TAG
            )
            ?.commit()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BookDetailsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel?.let {
            it.purchaseEvents.observe(this, ConsumingEventObserver<BookDetailsViewModel.PurchaseState> {
                when (it) {
                    is BookDetailsViewModel.PurchaseState.Purchase -> {
                        startPayment(it.purchaseObject)
                    }
                }.exhaustive
            })
        }
    }

    override fun onAddressReady(addressData: StudentDeliveryAddress) {
        viewModel?.saveAddressAndInitPaymentFlow(addressData = addressData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.book_details_page_activity)

        // Missing extras fall back to empty strings, so bookId is "" when the activity is launched
        // other than through start.
        bookId = intent?.getStringExtra(BOOK_ID_EXTRA) ?: ""
        previousScreen = intent?.getStringExtra(PREVIOUS_SCREEN_EXTRA) ?: ""

        init()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply sets the screen name on the same model object and then passes it to the payment
        // launcher.
        openAllPaymentIntentContract.launch(purchaseModel.apply { screen = "Book Details Page" })
    }

    override fun onSmartBookPurchased() {
        super.onSmartBookPurchased()
        // Uses the same bookId, and finish() removes this page so back navigation does not return
        // to it.
        PostSmartBookPurchaseActivity.start(this, bookId)
        finish()
    }
}
