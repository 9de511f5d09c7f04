package app.exceptions

/** Wraps a throwable in an unchecked exception. */
class WrappedException(e: Throwable) : RuntimeException(e)
