package com.dornerio.tbapp.models.events

/** Posted on the event bus when the "explore professional skills" call to action is tapped. */
class OnExploreProfessionalSkillsClickEvent
