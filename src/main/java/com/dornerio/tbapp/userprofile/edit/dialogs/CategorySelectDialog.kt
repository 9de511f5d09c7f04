/*
 * Shows a bottom sheet that lists caste categories and marks the chosen one, using the activity's
 * EditProfileViewModel. Once constantDataResult succeeds, casteCategories from the first
 * ConstantLists entry become CategoryItems for a CategoryAdapter. pinData holds the working choice
 * and nameData holds the committed one. Done copies pinData into nameData, and onDestroy copies
 * nameData back into pinData, so cancel or any other close discards the working choice.
 */
package com.dornerio.tbapp.userprofile.edit.dialogs

import adapters.CategoryAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.CategorySelectBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import app.userprofile.edit.EditProfileViewModel

class CategorySelectDialog : BottomSheetDialogFragment() {

    private lateinit var sharedEditProfileViewModel: EditProfileViewModel
    lateinit var binding: CategorySelectBottomSheetBinding

    private var adapter: CategoryAdapter? = null
    /**
     * Assigned only in onDataLoaded, just before setupAdapter reads it. Reading it any earlier
     * would throw, because it is lateinit.
     */
    lateinit var categoryList : MutableList<Any>

    private fun initViewModelObservers() {
        // Only Success is handled, and its data is cast unchecked to a list.
        sharedEditProfileViewModel.constantDataResult?.observe(this, object : Observer<RequestResult<Any>> {
            override fun onChanged(requestResult: RequestResult<Any>) {
                when (requestResult) {
                    is RequestResult.Success -> onDataLoaded(requestResult.data as MutableList<Any>)
                    else -> {
                    }
                }
            }

        })

    }


    private fun initViews() {
        // The title string comes from resource_module's R, while the layout in onCreateView names
        // the userprofile R in full.
        binding.titleText.text = getString(R.string.select_categogy)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.doneButton.setOnClickListener {
            onDoneClicked(it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onCancelClicked(v: View?) {
        // Dismissing commits nothing on its own. onDestroy then restores pinData from nameData.
        dismiss()
    }

    private fun onDoneClicked(v: View?) {
        sharedEditProfileViewModel.nameData?.value = sharedEditProfileViewModel.pinData?.value
        dismiss()
    }

    override fun onDestroy() {
        // This also runs after done, when both values already match. So it only changes pinData
        // when the sheet closes some other way.
        sharedEditProfileViewModel.pinData.value = sharedEditProfileViewModel.nameData.value
        super.onDestroy()
    }

    private fun buildCategoryItems(list: List<Any>) : List<Any > {
        val newList = ArrayList<Any>()
        val category : String? = sharedEditProfileViewModel.nameData?.value
        for (i in list.withIndex()) {
            if (i.value is String) {
                // Items equal to nameData are marked, and a null nameData marks none. Non-string
                // entries are skipped but keep their index, so ["A", 1, "B"] gives indices 0 and
                // 2.
                newList.add(CategoryItem(i.index, i.value as String, category == i.value as String))
            }
        }
        return newList
    }

    private fun setupAdapter(list : List<Any>) {
        val newList = buildCategoryItems(list)
        adapter = CategoryAdapter(newList, sharedEditProfileViewModel)
        binding.recyclerView.adapter = adapter
        // The same list is passed both to the constructor and to submitList.
        adapter?.submitList(newList)
    }

    private fun initViewModel() {
        sharedEditProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }

    private fun onDataLoaded(list: List<Any>) {
        // Unlike the degree sheet, a result without a ConstantLists first leaves the adapter unset
        // and the recycler view empty.
        if (list.isNullOrEmpty().not() && list.get(0) is ConstantLists) {
            categoryList = (list.get(0) as ConstantLists).casteCategories.toMutableList()
            setupAdapter(categoryList)
        }
    }


    // MARK: Base lifecycle methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // initViewModel must come before initViewModelObservers, which needs the lateinit view
        // model.
        initViewModel()
        initViewModelObservers()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.userprofile.R.layout.category_select_bottom_sheet, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parentLayout: View? = requireView().parent as View
        parentLayout?.setBackgroundColor(Color.TRANSPARENT)
    }

}
