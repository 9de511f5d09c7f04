package entity

/** The entity (video, lesson) a course video page was opened for: its title, shown above the page. */
class EntityInfo(val title: String? = null)
