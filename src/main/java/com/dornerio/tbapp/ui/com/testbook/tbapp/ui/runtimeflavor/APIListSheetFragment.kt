/*
 * Shows a bottom sheet that lists the API environments stored in AppPrefs in a two-column grid.
 * onCreateView inflates the binding, then onViewCreated calls init, which needs that binding to
 * build the DomainAdapter, so the order matters. The adapter is given the activity-scoped
 * DomainViewModel, the same one the host activity uses. onActivityCreated clears the sheet
 * container's background.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.runtimeflavor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.login.R
import app.domain.DomainAdapter
import app.domain.DomainViewModel
import app.goal.state.AppPrefs
import ui.binding.SheetApiListBinding

class APIListSheetFragment : BottomSheetDialogFragment() {

    private var binding: SheetApiListBinding? = null
    private var adapter: DomainAdapter? = null
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    val viewModel: DomainViewModel by activityViewModels()

    companion object {
        fun newInstance(): APIListSheetFragment {
            return APIListSheetFragment()
        }
    }

    /**
     * If the binding or its recycler view is null, no adapter is created, and the safe call then
     * skips submitList.
     */
    private fun init() {
        binding?.apiRecyclerView?.let {
            it.layoutManager = GridLayoutManager(it.context, 2, GridLayoutManager.VERTICAL, false)
            adapter = DomainAdapter(viewModel)
            it.adapter = adapter
        }
        val apiEnvironmentList = AppPrefs.getApiEnvironmentList()
        adapter?.submitList(apiEnvironmentList)
    }

    /**
     * Runs after onCreateView, so requireView succeeds; the sheet's parent container is made
     * transparent, leaving only the layout's own background drawn.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false because the dialog attaches the returned root itself.
        binding = SheetApiListBinding.bind(inflater.inflate(R.layout.sheet_api_list, container, false)) as SheetApiListBinding
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
