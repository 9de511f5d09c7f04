package app.onboarding.events

/** A tap on the onboarding search results: "TargetClicked" for an exam, "RequestExamClicked" for the exam request. */
data class ExamTargetSearchedClickedEvent(val eventType: String = "RequestExamClicked")
