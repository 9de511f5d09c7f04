package events

/** Posted on the event bus when the user leaves a practice from its pause prompt; the practice screen then closes. */
class PracticePausedEvent
