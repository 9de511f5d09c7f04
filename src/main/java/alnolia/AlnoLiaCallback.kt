package alnolia

/** A screen that may show the goal subscription sheet; told when the student has picked a goal so it can close the sheet. */
interface AlnoLiaCallback {
    fun onGoalSelected()
}
