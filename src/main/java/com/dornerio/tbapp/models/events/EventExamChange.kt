package com.dornerio.tbapp.models.events

/** Posted when the student's current exam changes; [currentExam] is the id of the new exam. */
class EventExamChange(@JvmField val currentExam: String?)
