/*
 * Shows an expanded bottom sheet that lists academic degrees with check marks and a search filter.
 * It shares the activity's EditProfileViewModel and waits for constantDataResult to succeed. It
 * then takes academicDegrees from the first ConstantLists entry and builds DegreeItems for a
 * DegreeAdapter, each checked against degreeOptions. Done copies categoryOptions into
 * degreeOptions, and onDestroy copies degreeOptions back into categoryOptions, so closing any
 * other way resets categoryOptions to the last committed degrees.
 */
package com.dornerio.tbapp.userprofile.edit.dialogs

import adapters.DegreeAdapter
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.AddEducationBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.userprofile.edit.EditProfileViewModel

class AddEducationDialog : BottomSheetDialogFragment() {

    private lateinit var sharedEditProfileViewModel: EditProfileViewModel
    lateinit var binding: AddEducationBottomSheetBinding
    private var adapter: DegreeAdapter? = null

    /**
     * Holds the raw degree strings from the last ConstantLists. It stays empty until data arrives,
     * and until then filterDegrees does nothing.
     */
    private var degreeList : MutableList<Any> = ArrayList()

    private fun initViewModelObservers() {
        // Only a Success result is used, and its data is cast unchecked to a list. Any other
        // result leaves the sheet as it is.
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
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.doneButton.setOnClickListener {
            onDoneClicked(it)
        }

        // The object implements both the framework and the AppCompat listener interfaces, so it
        // fits whichever SearchView type the binding exposes. Returning false from both callbacks
        // keeps the view's default handling.
        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filter after a short pause in typing
                CoroutineScope(Dispatchers.Main).launch {
                    // Each change launches its own coroutine, which filters with that change's
                    // text once 500 ms have passed. Earlier launches are not cancelled.
                    delay(500L)
                    filterDegrees(newText)
                }
                return false
            }
        })
    }


    private fun onDoneClicked(v: View?) {
        // Commits the working selection. onDestroy runs afterwards and copies it back, which
        // leaves both values equal.
        sharedEditProfileViewModel.degreeOptions?.value = sharedEditProfileViewModel.categoryOptions?.value
        dismiss()
    }

    override fun onDestroy() {
        // This also runs when the sheet closes without done, and then it resets categoryOptions to
        // the last committed degreeOptions.
        sharedEditProfileViewModel.categoryOptions.value = sharedEditProfileViewModel.degreeOptions.value
        super.onDestroy()
    }

    private fun buildDegreeItems(list: List<Any>) : List<Any> {
        val newList = ArrayList<Any>()
        // The options are copied into a set for membership lookups, and the empty string is
        // removed so that it never marks an item checked.
        val mDegreeList = sharedEditProfileViewModel.degreeOptions?.value?.toMutableSet()
        mDegreeList?.remove("")
        // Non-string entries are skipped but keep their slot, so indices follow the source list:
        // ["BA", 5, "MA"] yields items 0 "BA" and 2 "MA".
        for (i in list.withIndex()) {
            if (i.value is String) {
                newList.add(DegreeItem(i.index, i.value as String, isDegreeChecked(mDegreeList, i.value as String)))
            }
        }

        return newList
    }


    private fun filterDegrees(text: String) {
        if(!degreeList.isNullOrEmpty()) {
            // Items are rebuilt from the full list on every call, so check marks reflect
            // degreeOptions at filter time.
            val modifiedDegreeList = buildDegreeItems(degreeList)
            val filterDegreeList = ArrayList<Any>()

            modifiedDegreeList.forEach {
                if(it is DegreeItem){
                    val degreeItem = it as DegreeItem
                    // Matches substrings without regard to case, using the default locale: "sc"
                    // keeps "B.Sc", and empty text keeps every item.
                    if(degreeItem.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                        filterDegreeList.add(degreeItem)
                    }
                }
            }
            adapter?.updateList(filterDegreeList)
            updateEmptyView(filterDegreeList)
        }
    }

    /**
     * The empty view is shown exactly when nothing matched.
     */
    private fun updateEmptyView(filterDegreeList: List<Any>?) {
        if (!filterDegreeList.isNullOrEmpty()) {
            binding.emptyView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun setupAdapter(list : List<Any>) {
        val newList = buildDegreeItems(list)
        adapter = DegreeAdapter(newList, sharedEditProfileViewModel)
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        sharedEditProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }


    private fun isDegreeChecked(set: MutableSet<String>?, i: String) : Boolean {
        // A null set means nothing is checked.
        return set?.contains(i) ?: false
    }



    // MARK: Data Acknowledger

    private fun onDataLoaded(list: List<Any>) {
        // If the first entry is not a ConstantLists, degreeList keeps its previous contents and
        // the adapter is rebuilt from them, possibly empty.
        if (list.isNullOrEmpty().not() && list[0] is ConstantLists) {
            degreeList = (list[0] as ConstantLists).academicDegrees.toMutableList()
        }
        setupAdapter(degreeList)
    }



    // Base Lifecycle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // initViewModel must run before initViewModelObservers, which reads the lateinit view
        // model. The listeners set in initViews only touch the view model later, when they fire.
        initViewModel()
        initViewModelObservers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens fully expanded.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_education_bottom_sheet, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the background of the container that holds this fragment's view.
        val parentLayout: View? = requireView().parent as View
        parentLayout?.setBackgroundColor(Color.TRANSPARENT)
    }
}
