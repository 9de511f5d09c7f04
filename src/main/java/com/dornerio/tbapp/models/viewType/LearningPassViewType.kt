package com.dornerio.tbapp.models.viewType

/** The learning pass ribbon row of a course dashboard; it carries no data of its own. */
class LearningPassViewType
