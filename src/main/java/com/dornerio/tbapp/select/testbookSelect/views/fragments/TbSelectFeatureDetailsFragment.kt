/*
 * Shows one feature detail page: a title and description from string resources and an image loaded
 * with Glide. Both the detail and an is-last-page flag come from the arguments set by newInstance.
 * The page hides its down arrow when it is the last one, and binding happens in onViewCreated
 * after onCreateView inflates the layout.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding6.FeatureItemBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.FeatureDetails
import com.dornerio.tbapp.ui.R

class TbSelectFeatureDetailsFragment: Fragment() {

    lateinit var binding: FeatureItemBinding

    companion object {

        /**
         * The bundle keys must match those read in getFeatureDetails and isLastPage.
         */
        fun newInstance(featureDetails: FeatureDetails,lastPage :Boolean): TbSelectFeatureDetailsFragment {
            val bundle = Bundle()
            bundle.putParcelable("features",featureDetails)
            bundle.putBoolean("is_last_page",lastPage)
            val fragment = TbSelectFeatureDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun bindDetails() {

        getFeatureDetails()?.let {
            // title and desc are string resource ids, resolved against the fragment's context.
            binding.featureTitle.text = getString(it.title)
            binding.featureDesc.text = getString(it.desc)

            // Glide is tied to the activity's lifecycle, not this fragment's, so the load is not
            // cancelled when only this page goes away.
            Glide.with(requireActivity()).load(it.img).into(binding.featureImage)
        }

        // Comparing with true treats a missing arguments bundle (null) like false, so the arrow
        // stays visible.
        if(isLastPage() == true){
            binding.downArrow.visibility = View.GONE
        }
    }

    private fun getFeatureDetails(): FeatureDetails? {
        return arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("features", FeatureDetails::class.java)
            }else{
                getParcelable("features")
            }
        }
    }

    private fun isLastPage():Boolean? {
        return arguments?.run {
            // Returns false when the key is absent.
            getBoolean("is_last_page")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.tb_select_unique_features_fragment, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDetails()

    }

}
