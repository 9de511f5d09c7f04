package testseries.category

import com.dornerio.tbapp.models.onboarding.StateSupergroup

/** Click on a state super group card; screens handle it either as a click or by selecting that super group. */
interface ClickInterface {
    fun onSuperGroupClicked(stateSuperGroup: StateSupergroup.SuperGroup) {
        setStateSupergroup(stateSuperGroup)
    }

    fun setStateSupergroup(superGroup: StateSupergroup.SuperGroup) {}
}
