/*
 * Builds the onboarding pages as a new five-item list in a fixed order on every call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import com.dornerio.tbapp.resource_module.R

class OnBoardingProvider {

    /**
     * Typed Any because it mixes three model types: one OnBoardingHighLight first, three
     * OnBoarding pages, and one OnBoardingEnrollView last, each built from a drawable id and two
     * string resource ids.
     */
    fun getOnBoardingItems(): List<Any>{
        val mList: MutableList<Any> = ArrayList()
        mList.add(OnBoardingHighLight( R.drawable.ic_s_logo, R.string.testbook_select, R.string.testbook_select_heading))
        mList.add(OnBoarding(R.drawable.interactive, R.string.interactive_class, R.string.interactive_class_heading))
        mList.add(OnBoarding(R.drawable.group_2, R.string.learning, R.string.learning_heading))
        mList.add(OnBoarding(R.drawable.group_8, R.string.your_doubts, R.string.your_doubts_heading))
        mList.add(OnBoardingEnrollView( R.drawable.ic_onboarding_6, R.string.dream_come_true, R.string.dream_come_true_heading))
        return mList
    }
}
