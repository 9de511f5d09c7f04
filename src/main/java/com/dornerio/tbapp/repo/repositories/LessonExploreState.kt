package com.dornerio.tbapp.repo.repositories

/** The state of the lesson screen; a new one is made for each screen. */
class LessonExploreState
