package app.common

/** A one-time event: the name some screens use for [Event2]. */
typealias SingleEvent<T> = Event2<T>
