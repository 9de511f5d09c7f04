package app.masterclass.items

/** A row of masterclass lessons in a category page, shown as a horizontal list. */
class LessonItem
