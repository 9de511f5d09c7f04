/*
 * Shows a bottom sheet that lists the child pages of the exam update data held in an
 * activity-scoped view model. The list is drawn with Compose inside an inflated layout. The create
 * factory packs a slug and a title into the arguments, and onCreate applies the sheet style and
 * reads them back before onCreateView builds the list. Tapping a child page stores it in the
 * shared view model, dismisses the sheet and pops the parent back stack.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import exam.overview.ImportantLinksChildPages
import exam.pages.viewmodels.ExamUpdateViewModel
import app.exam.compose.ImportantLinksSheetComposables
import app.ui.components.TbAppCardViewWithNoTopCornersOnly
import theme.appTheme

class ImportantLinksBottomSheetDialogFragment: BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this sheet shares its data and the selected child page with other
     * fragments of the same activity.
     */
    val viewModel: ExamUpdateViewModel by viewModels(ownerProducer = { requireActivity() })
    private var targetSlug: String? = null
    private var title: String? = ""

    @Composable
    private fun ChildPagesList() {
        val examUpdateData = viewModel.infoUpdateData
            .observeAsState().value
        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentPadding = PaddingValues(all = 16.dp)
        ) {
            // The header and rows appear only when the list is non-null and non-empty. While the
            // LiveData has no value, the column stays empty.
            if (examUpdateData?.childPages?.isNotEmpty()==true) {
                item(content = ImportantLinksSheetComposables.getSheetComposable())
                examUpdateData?.childPages?.let { linksList->
                    items(linksList) { item ->
                        ImportantLinksChildPages(item) { extraLink ->
                            viewModel.setChildPage(extraLink)
                            // Dismissing while allowing state loss still works after the host's
                            // state is saved. Because show adds the sheet without a back stack
                            // entry, the following pop removes the screen beneath it.
                            this@ImportantLinksBottomSheetDialogFragment.dismissAllowingStateLoss()
                            parentFragmentManager.popBackStack()
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }

    /**
     * These keys must match the ones written by create. A missing key or missing arguments leaves
     * the field null.
     */
    fun readArguments() {
        targetSlug = arguments?.getString("TARGET_SLUG")
        title= arguments?.getString("TITLE")
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why this call sits in
        // onCreate rather than later.
        setStyle(DialogFragment.STYLE_NORMAL, ResourceR.style.MyBottomSheetDialogTheme)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves only the Compose card visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflate the layout for this fragment
        val v= inflater.inflate(R.layout.important_links_bottomsheet_dialogfragment, container, false)
        v.findViewById<ComposeView>(R.id.compose_view).apply {
            // The composition is kept across detach and reattach and is disposed only when the
            // view's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                appTheme(){
                    TbAppCardViewWithNoTopCornersOnly(content={ChildPagesList()}, {})
                }
            }
        }
        return v
    }

    companion object Factory {
        fun create(targetSlug: String, title:String) = ImportantLinksBottomSheetDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("TARGET_SLUG", targetSlug)
            bundle.putString("TITLE",title)
            arguments = bundle
        }
    }

    /**
     * Adds the sheet in a plain transaction. If commit throws because state was already saved, the
     * exception is ignored and nothing is shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }
}
