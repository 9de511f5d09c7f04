package com.dornerio.tbapp.base_study_module.ui.components.title

/** Told when the "view more" button of a study section title is tapped, with the section's position. */
interface StudyLandingScreenTitleListener {
    fun onViewMoreClicked(position: Int)
}
