/*
 * Shows a Compose address form backed by an activity-scoped AddressViewModel and sends the
 * finished address down one of two paths. newInstance packs the book id, pin code, payment flag
 * and goal id into the arguments bundle. SetupUI reads them back, registers the saved-address
 * observer, then renders AddressDetailsScreen. In payment mode the address goes to the host
 * activity's AddressCallback; otherwise the view model saves it, and a true addressSaved value
 * finishes the activity.
 */
package com.dornerio.tbapp.address

import address.presentation.AddressDetailsScreen
import address.viewmodels.AddressViewModel
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address.AddressCallback
import app.common.argument
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.ui_kit.base.BaseComposeFragment
import viewmodel.factory.TypedViewModelFactory

class AddressDetailsFragment : BaseComposeFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so fragments of the same
     * activity share one AddressViewModel and its addressSaved state.
     */
    private val viewModel: AddressViewModel by activityViewModels {
        TypedViewModelFactory(AddressViewModel::class) { AddressViewModel() }
    }

    private var bookId = ""
    private var pinCode = ""
    private var forPayment = true
    private val goalId by argument<String>()

    private fun loadArguments() {
        bookId = arguments?.getString(bookIdKey).orEmpty()
        pinCode = arguments?.getString(pinCodeKey).orEmpty()
        // With no arguments bundle the flag falls back to true, but a bundle that lacks the key
        // yields false from getBoolean.
        forPayment = arguments?.getBoolean("for_payment") ?: true
    }

    private fun hasGoalId() = !goalId.isBlank()

    @Composable
    override fun SetupUI() {
        loadArguments()
        initViewModelObservers()
        // Button label example: forPayment false with a blank goalId gives "Save"; every other
        // combination gives "Confirm Address & Continue".
        AddressDetailsScreen(
            viewModel,
            bookId,
            pinCode,
            forPayment,
            if (!forPayment && !hasGoalId()) "Save" else "Confirm Address & Continue",
            hasGoalId(),
            onAddressSaved = { address: StudentDeliveryAddress ->
                if (forPayment)
                    (activity as? AddressCallback)?.onAddressReady(address)
                else {
                    // When there is no goal, an empty string is passed as the goal id.
                    if (hasGoalId())
                        viewModel.saveAddress(address, goalId)
                    else
                        viewModel.saveAddress(address, "")
                }
            },
            onBackClick = {
                activity?.onBackPressed()
            }
        )
    }

    fun initViewModelObservers() {
        // Bound to the view lifecycle so updates stop once the view is destroyed; false values
        // leave the activity open.
        viewModel.addressSaved.observe(viewLifecycleOwner) {
            if (it)
                activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        private const val PREVIOUS_SCREEN_KEY = "previous_screen"
        val bookIdKey = "book_id"
        val pinCodeKey = "pincode"
        val TAG = "AddressDetailsFragment"
        fun newInstance(
            bookId: String,
            pinCode: String,
            forPayment: Boolean = true,
            goalId: String = ""
        ): AddressDetailsFragment {
            val bundle = Bundle()
            bundle.putString(bookIdKey, bookId)
            bundle.putString(pinCodeKey, pinCode)
            bundle.putBoolean("for_payment", forPayment)
            bundle.putString("goalId", goalId)

            return AddressDetailsFragment().apply {
                arguments = bundle
            }
        }
    }
}
