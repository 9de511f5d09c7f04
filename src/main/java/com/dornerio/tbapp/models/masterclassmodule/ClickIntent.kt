package com.dornerio.tbapp.models.masterclassmodule

/** Where a [ButtonModel] row leads: the skill course's page or the goal's (super) landing page. */
enum class ClickIntent {
    START_SKILL,
    START_SUPER
}
