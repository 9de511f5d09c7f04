/*
 * Shows a bottom sheet summarising an instalment plan from an InstalmentDetails parcel in its
 * arguments. It fills the interval and pending-amount texts, picks a gradient background by theme,
 * and lists the instalment payments in a vertical RecyclerView with dividers. The init sequence
 * run from onViewCreated sets up the layout manager and adapter first, then reads the arguments,
 * and only then runs the steps that read instalmentDetails. Pressing continue hands the details to
 * an activity-scoped EmiAccessViewModel and closes the sheet.
 */
package com.dornerio.tbapp.select.emi

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.select.R
import app.databinding4.EmiDetailsBinding
import app.goal.state.AppPrefs
import adapters.InstalmentAdapter
import viewmodel.EmiAccessViewModel
import viewmodel.factory.TypedViewModelFactory

class EmiDetailsBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var binding: EmiDetailsBinding
    lateinit var instalmentDetails: InstalmentDetails
    private var pendingAmount: Double = 0.0
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var instalments: List<Instalment> = listOf()
    private lateinit var adapter: InstalmentAdapter

    /**
     * Scoped to the host activity, so the sheet and the activity share one instance; the factory
     * builds it with this fragment's resources only when the activity's store has none yet.
     */
    val viewModel: EmiAccessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)
    }

    private fun initAdapter() {
        adapter = InstalmentAdapter(requireContext())
        binding.installmentRecycler.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(
            binding.root.context,
            DividerItemDecoration.VERTICAL
        )
        // Replaces the divider's drawable only when the resource resolves; if getDrawable returns
        // null, the decoration keeps its default.
        ContextCompat.getDrawable(
            binding.root.context,
            com.dornerio.tbapp.resource_module.R.drawable.drawable_divider_f3f3f3
        )?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.installmentRecycler.addItemDecoration(dividerItemDecoration)
    }

    companion object {
        /**
         * The bundle must hold an InstalmentDetails parcel under installmentDetails, because init
         * reads it as soon as the view is created.
         */
        fun newInstance(bundle: Bundle): EmiDetailsBottomSheetFragment {
            val fragment = EmiDetailsBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.emi_details_bottomsheet, container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the bottom sheet's parent background transparent
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Order matters: the adapter must exist before submitInstalments, and readInstalmentArguments
     * must run before loadInstalmentData, updateTexts and the continue click use the lateinit
     * instalmentDetails.
     */
    fun init() {
        setupLayoutManager()
        initAdapter()
        readInstalmentArguments()
        setupClickListeners()
        loadInstalmentData()
        updateTexts()
        submitInstalments()
    }

    private fun readInstalmentArguments() {
        if (arguments != null && requireArguments().containsKey("installmentDetails")) {
            // Tiramisu and later use the typed getParcelable overload and older versions use the
            // untyped one; a key present with a null value throws at the !! below.
            instalmentDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    "installmentDetails",
                    InstalmentDetails::class.java
                )
            } else {
                requireArguments().getParcelable(
                    "installmentDetails"
                )
            }!!
        }
    }

    private fun setupClickListeners() {
        binding.closeIv.setDebouncedClick {
            dismiss()
        }
        // Starts the course fetch on the activity-scoped view model before dismissing, so the view
        // model that receives it outlives this sheet.
        binding.continueCl.setDebouncedClick {
            viewModel.fetchCourseForInstalment(instalmentDetails)
            dismiss()
        }
    }

    private fun loadInstalmentData() {
        pendingAmount = instalmentDetails.pendingAmount
        instalments = instalmentDetails.instalmentPayments
    }

    private fun setupLayoutManager() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.installmentRecycler.layoutManager = linearLayoutManager
    }

    private fun updateTexts() {
        // With a null interval the let yields null and the text is cleared; otherwise each {time}
        // placeholder in the string is replaced by the interval.
        binding.installmentTypeTv.text = instalmentDetails.interval?.let {
            getString(com.dornerio.tbapp.resource_module.R.string.installment_type).replace("{time}", it)
        }
        // pendingAmount goes through Double.toString, so an amount of 1500.0 appears as 1500.0 in
        // place of {money}.
        binding.payMoneyTv.text = getString(com.dornerio.tbapp.resource_module.R.string.pay_money)
            .replace("{money}", pendingAmount.toString())
        // A theme value of 0 resolves the gradient through a theme attribute; any other value uses
        // the fixed dark drawable.
        if (AppPrefs.getTheme() == 0) {
            binding.gradientBg.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    ThemeUtils.getStyledResourceId(
                        requireContext(),
                        com.dornerio.tbapp.resource_module.R.attr.detail_emi_orange_triple_color_gradient_bg
                    )
                )
        } else {
            binding.gradientBg.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.drawable.detail_emi_dark_triple_gradient_bg
                )
        }
    }

    private fun submitInstalments() {
        adapter.submitList(instalments)
    }
}
