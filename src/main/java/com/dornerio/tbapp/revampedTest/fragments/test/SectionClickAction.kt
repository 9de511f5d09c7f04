/*
 * Handles a tap on an optional section. If the section is not chosen and has no chosen sibling, it
 * is posted as a response with false. If it is not chosen but a sibling is chosen, or if it is
 * already chosen, a reset confirmation is shown instead.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.view.View
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

class SectionClickAction(
    private val section: GenericSectionDetails,
    private val fragment: TestTypeTestAttemptViewPagerFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (!section.isChosen) {
            with(fragment) {
                if (!sharedViewModel.hasChosenSibling(section)) {
                    sharedViewModel.postOptionalSectionResponse(section, false)
                } else {
                    showResetConfirmation(section)
                }
            }
        } else {
            fragment.showResetConfirmation(section);
        }
    }

}
