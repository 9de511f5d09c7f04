package utils

/** The practice screen's UI helper slot; the screen holds a reference but calls no member of it. */
class UiHelper
