package com.dornerio.tbapp.models.courseVideo.notes.models

/** Bus event: a screenshot of the playing video was asked for, to attach to a doubt. */
class ScreenShotClickedForDoubt
