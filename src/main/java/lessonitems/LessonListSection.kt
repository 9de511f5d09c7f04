package lessonitems

/** A section header of a sectioned lesson list. */
class LessonListSection
