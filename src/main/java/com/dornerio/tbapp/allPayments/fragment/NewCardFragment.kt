/*
 * The card form of the payment page. Each edit of the number, expiry or CVV field asks the shared
 * payments view model for the card's bank and brand and rechecks the pay button. The view model
 * answers through cardDetailsLiveData, which sets the brand label or an error and rechecks the
 * button again. A tap on pay builds NewCardDetails and passes them, with ppId and the stored card
 * meta, to startNewCardProcessAction. The card meta held by the view model decides whether paying
 * is possible.
 */
package com.dornerio.tbapp.allPayments.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import allpayments.viewmodel.AllPaymentsViewModel
import allpayments.viewmodel.AllPaymentsViewModelFactory
import app.binding.FragmentNewCardBinding
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.base.utils.click
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

/**
 * The card form of the payment page: the student types the card number (its bank and brand are
 * looked up from the first six digits), expiry, CVV and name, and pays with the card payment
 * partner ppId through the payments view model.
 */
class NewCardFragment : Fragment() {

    private lateinit var binding: FragmentNewCardBinding
    /**
     * Empty when the argument is missing or was stored as null.
     */
    private var ppId: String = ""

    /**
     * Scoped to the activity, so the other payment fragments and sheets share this instance. The
     * host must be AllPaymentsActivity, or the cast throws. Because the property is lazy, it must
     * not be read before the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity))[AllPaymentsViewModel::class.java]
    }

    companion object {
        private const val KEY_PP_ID = "card_pp_id"

        /**
         * A null ppId is stored as given and reads back as "" in onCreate.
         */
        fun create(ppId: String?): NewCardFragment = NewCardFragment().apply {
            arguments = Bundle().apply { putString(KEY_PP_ID, ppId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ppId = arguments?.getString(KEY_PP_ID).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.fragment_new_card, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIv.click { activity?.onBackPressedDispatcher?.onBackPressed() }

        // One watcher serves all three fields, so an expiry or CVV edit also repeats the card
        // lookup. The name field is not watched because it does not affect the pay button.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onCardInputChanged()
        }
        binding.cardNumberEt.addTextChangedListener(watcher)
        binding.expiryEt.addTextChangedListener(watcher)
        binding.cvvEt.addTextChangedListener(watcher)

        viewModel.cardDetailsLiveData().observe(viewLifecycleOwner) { event ->
            when (val result = event?.peekContent()) {
                is RequestResult.Success<*> -> {
                    // When the success payload is not card meta, the meta already held by the view
                    // model is used.
                    val meta = result.data as? CardMetaResponse.CardMetaDetails ?: viewModel.getCardMetaDetails()
                    // Null and blank parts are dropped, so bank "A" with brand "B" shows "A B",
                    // and a blank bank with brand "B" shows "B".
                    binding.cardBrandTv.text = listOfNotNull(meta?.bank, meta?.brand)
                        .filter { it.isNotBlank() }.joinToString(" ")
                    binding.errorTv.visibility = View.GONE
                }
                is RequestResult.Error<*> -> {
                    binding.cardBrandTv.text = ""
                    binding.errorTv.text = result.throwable.message ?: getString(R.string.invalid_card_details)
                    binding.errorTv.visibility = View.VISIBLE
                }
                else -> binding.cardBrandTv.text = ""
            }
            // Every outcome rechecks the button, because it depends on the stored card meta.
            updatePayEnabled()
        }

        binding.payBtn.click { pay() }
    }

    /**
     * Only the digits count, so "1234 5678-9012" becomes "123456789012", which is 12 digits.
     */
    private fun cardNumber() = binding.cardNumberEt.text.toString().filter { it.isDigit() }

    /** Expiry as (MM, YY) from "MMYY" or "MM/YY", or null when it is not a valid month. */
    private fun expiry(): Pair<String, String>? {
        // "12/27" gives "1227" and then ("12", "27"). "1/27" gives three digits and returns null.
        // toInt cannot fail, because only two digits remain.
        val digits = binding.expiryEt.text.toString().filter { it.isDigit() }
        if (digits.length != 4) return null
        val month = digits.substring(0, 2)
        // A month of 13 or 00 is rejected.
        if (month.toInt() !in 1..12) return null
        return month to digits.substring(2)
    }

    private fun onCardInputChanged() {
        // With fewer than six digits, the view model is asked to clear the card details instead.
        val number = cardNumber()
        // The bank and brand lookup needs the first six digits (the card's BIN).
        if (number.length >= 6) viewModel.getCardDetails(number.substring(0, 6)) else viewModel.clearCardDetails()
        updatePayEnabled()
    }

    private fun updatePayEnabled() {
        val number = cardNumber()
        // Example: 16 digits, "0828" and "123" with meta present enables the button. A CVV of "12"
        // or a 20-digit number disables it.
        binding.payBtn.isEnabled = number.length in 12..19 && expiry() != null &&
            binding.cvvEt.text.length >= 3 && viewModel.getCardMetaDetails() != null
    }

    private fun pay() {
        val expiry = expiry()
        val meta = viewModel.getCardMetaDetails()
        // Checked again at tap time. If either is missing, only the error is shown and nothing is
        // sent.
        if (expiry == null || meta == null) {
            binding.errorTv.text = getString(R.string.invalid_card_details)
            binding.errorTv.visibility = View.VISIBLE
            return
        }
        // The number goes out as digits only. The CVV goes as typed, and the name is trimmed.
        val details = NewCardDetails(
            cardNumber = cardNumber(),
            expiryMonth = expiry.first,
            expiryYear = expiry.second,
            cvv = binding.cvvEt.text.toString(),
            nameOnCard = binding.nameOnCardEt.text.toString().trim(),
            saveCard = binding.saveCardCb.isChecked
        )
        viewModel.startNewCardProcessAction(details, ppId, meta)
    }
}
