package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

/**
 * The tests/quizzes switch card of the live panel: the purchase filter applied, whether any pass
 * pro (talneVik) test exists, and the selected type ("tests" or "quizzes").
 */
data class AllTestQuiz(
	var purchaseInfo: String,
	val hasTalneVikTests: Boolean,
	var type: String = "tests"
)
