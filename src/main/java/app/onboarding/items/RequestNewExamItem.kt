package app.onboarding.items

/** The row offering to request an exam that was not found. */
data class RequestNewExamItem(val text: String)
