package events

/** Posted on the event bus when the student has reported a chat message (userId = the reporter's sid). */
class ChatReportedEvent(val userId: String, val chatId: String)
