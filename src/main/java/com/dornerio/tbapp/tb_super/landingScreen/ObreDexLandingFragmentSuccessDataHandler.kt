/*
 * Reacts to a success flag. When it is true and the fragment's goalTitle is non-empty, it starts a
 * room download for goalId and goalTitle.
 */
package com.dornerio.tbapp.tb_super.landingScreen

class ObreDexLandingFragmentSuccessDataHandler(private val fragment: ObreDexLandingFragment) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.goalTitle?.let {
                if (!it.isNullOrEmpty()) {
                    fragment.launchRoomDownload(fragment.goalId, fragment.goalTitle, null)
                    // Sets handleSuccessData back to false. An invoke with false does nothing, so
                    // each true value starts one download.
                    fragment.testSeriesViewModel.handleSuccessData.value = false
                }
            }
        }
    }

}
