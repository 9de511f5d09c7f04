package app.onboarding.items

/** The call to action under search results for requesting an exam that is not listed. */
data class RequestNewExamCta(val text: String)
