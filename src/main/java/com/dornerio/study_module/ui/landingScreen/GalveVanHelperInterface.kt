package com.dornerio.study_module.ui.landingScreen

/** Implemented by a host of [GalveVanFragment] that shows the selected study group's title itself. */
interface GalveVanHelperInterface {
    fun onSelected(title: String)
}
