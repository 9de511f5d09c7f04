package com.dornerio.tbapp.revampedTest.fragments.test

import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

class SectionClickAction(
    private val section: GenericSectionDetails,
    private val fragment: TestTypeTestAttemptViewPagerFragment
) : () -> Unit {

    /**
     * A chosen section asks for reset confirmation; an unchosen one is posted directly unless a
     * sibling is already chosen, which routes through the reset flow.
     */
    override fun invoke() {
        if (!section.isChosen) {
            with(fragment) {
                if (!testAttemptSharedViewModel.hasChosenSibling(section)) {
                    testAttemptSharedViewModel.postOptionalSectionResponse(section, false)
                } else {
                    showSectionResetFromFragment(section)
                }
            }
        } else {
            fragment.showResetConfirmation(section);
        }
    }

}
