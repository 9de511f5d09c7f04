/*
 * Shows a dialog that takes a coupon code and sends it, with the item id and type from the
 * fragment arguments, to an apply view model. On success it hands the response to an
 * activity-scoped shared view model and closes. onViewCreated fetches the view models before
 * setting up the views, because a prefilled code is applied at once. The result observer is
 * attached last. Each result arrives as a RequestResult, and handleResult routes it to loading,
 * success or error handling.
 */
package com.dornerio.tbapp.payment.applyCoupon

import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.base.utils.ToastUtils
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import databinding.BottomNavBinding
import app.extensions.mirror
import viewmodel.factory.TypedViewModelFactory

class CouponCodeApplyDialogFragment : DialogFragment() {

    private val viewModel: CouponApplyViewModel by viewModels(
        factoryProducer = {
            TypedViewModelFactory(CouponApplyViewModel::class) { CouponApplyViewModel(CouponRepository()) }
        }
    )

    private lateinit var couponSharedViewModel: CouponViewModel
    /**
     * Fetched from the activity's ViewModelProvider in initViewModel, so one instance and its
     * results are shared by every dialog opened in that activity.
     */
    private lateinit var couponCodeApplyViewModel: CouponApplyViewModel
    private var isPrefilled: Boolean = false
    lateinit var binding : BottomNavBinding

    /**
     * Parcelled by hand: writeToParcel and createFromParcel must keep the same field order, which
     * is itemId, itemType, then preFilledCouponCode.
     */
    @Keep
    data class CouponCodeExtras(
        val itemId: String,
        val itemType: String,
        val preFilledCouponCode: String = ""
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(itemId)
            parcel.writeString(itemType)
            parcel.writeString(preFilledCouponCode)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CouponCodeExtras> {
                // Fields are read back in write order. The !! holds because all three properties
                // are non-null Strings when written.
                override fun createFromParcel(parcel: Parcel): CouponCodeExtras {
                    return CouponCodeExtras(
                        itemId = parcel.readString()!!,
                        itemType = parcel.readString()!!,
                        preFilledCouponCode = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CouponCodeExtras?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * The extras go under "COUPON_EXTRAS", the same key getCouponExtras reads.
         */
        fun newInstance(couponCodeExtras: CouponCodeExtras): CouponCodeApplyDialogFragment {
            val args = Bundle()
            val fragment = CouponCodeApplyDialogFragment()
            args.putParcelable("COUPON_EXTRAS", couponCodeExtras)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Does nothing when the arguments hold no extras. The "for" and "component" fields are always
     * sent as empty strings.
     */
    private fun applyCoupon(code: String) {
        val extras = getCouponExtras()
        extras?.let {
            couponCodeApplyViewModel.applyCoupon(
                code = code,
                appliedFromId = it.itemId,
                appliedFromFor = "",
                appliedFromType = it.itemType,
                appliedFromComponent = ""
            )
        }
    }

    private fun initViewModel() {
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
        val factory = TypedViewModelFactory(CouponApplyViewModel::class) { CouponApplyViewModel(CouponRepository()) }
        couponCodeApplyViewModel = ViewModelProvider(requireActivity(), factory).get(CouponApplyViewModel::class.java)
    }

    private fun initViewModelObservers() {
        couponCodeApplyViewModel.resultLiveData.mirror().observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    private fun initViews() {
        registerListeners()
        prefillCouponCode()
    }

    /**
     * Runs only for a non-empty prefilled code. It fills the field and applies the code straight
     * away, without a button tap.
     */
    private fun prefillCouponCode() {
        getCouponExtras()?.let {
            if (it.preFilledCouponCode.isNotEmpty()) {
                isPrefilled = true
                binding.couponCodeEditText.setText(it.preFilledCouponCode)
                applyCoupon(it.preFilledCouponCode)

            }
        }

    }
    /**
     * A Success is expected to carry a CouponCodeResponse. Any other data type makes the cast
     * throw.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> {

                val couponResponse = result.data as CouponCodeResponse
                onCouponApplied(couponResponse)
            }

            is RequestResult.Error -> showError(result.throwable)
        }
    }

    private fun showLoading() {
    }

    /**
     * Shows the throwable's localized message as a toast, and the dialog stays open so the user
     * can retry.
     */
    private fun showError(throwable: Throwable) {
        ToastUtils.showToast(requireContext(), throwable.localizedMessage)
    }

    /**
     * Publishes the response to the activity-scoped shared model, where other holders of that
     * model can read it, and only then dismisses.
     */
    private fun onCouponApplied(response: CouponCodeResponse) {
        couponSharedViewModel.setCouponResponse(response)
        dismiss() // Close the dialog after successful application
    }
    private fun registerListeners() {
        with(ToolbarUtils) {
            binding.couponCodeButton.setDebouncedClickListener {
                // All spaces are removed, inner ones too, so " AB 12 " is sent as "AB12". Other
                // whitespace such as tabs is kept and counts toward the length.
                if (binding.couponCodeEditText.text.toString().replace(" ", "").length > 0){
                    // Spaces are stripped before the length check, so input made of spaces
                    // alone prompts for a code instead of being sent.
                    applyCoupon(binding.couponCodeEditText.text.toString().replace(" ", ""))
                }
                else{
                    Toast.makeText(requireActivity(), "Enter coupon code!", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    fun getCouponExtras(): CouponCodeExtras? {
        val args = arguments ?: return null
        // API 33 and above use the typed getParcelable. Older levels fall back to the deprecated
        // untyped overload.
        return if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("COUPON_EXTRAS", CouponCodeExtras::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<CouponCodeExtras>("COUPON_EXTRAS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
         // Inflated without the container. The lateinit binding must be set here before
         // onViewCreated touches its views.
         binding = BottomNavBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters: initViews may call applyCoupon, which needs the view models set by
     * initViewModel first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
        initViewModelObservers()
    }
}
