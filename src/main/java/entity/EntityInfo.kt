package entity

/** The entity (video, lesson) a course video page was opened for. */
class EntityInfo
