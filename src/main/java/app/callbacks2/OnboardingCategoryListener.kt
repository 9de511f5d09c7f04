package app.callbacks2

import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent

/**
 * Callback for clicks on onboarding categories
 */
interface OnboardingCategoryListener {
    /**
     * Call when category is clicked
     * @param event OnboardingCategoryClickedEvent
     */
    fun onCategoryClicked(event: OnboardingCategoryClickedEvent)
}
