package lessonitems

/** A lesson row of a sectioned lesson list. */
class LessonListItem
