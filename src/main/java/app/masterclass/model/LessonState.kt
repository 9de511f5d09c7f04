package app.masterclass.model

/**
 * [LessonState] is the model class that represents the different states of lesson.
 */
enum class LessonState{
    /**
     * DEFAULT is the fallback when a lesson matches none of the live, past, future or YouTube
     * cases.
     */
    DEFAULT,
    LIVE_CLASS,
    PAST_CLASS,
    FUTURE_CLASS,
    YOUTUBE_CLASS,
    LIVE_YOUTUBE_CLASS
}
