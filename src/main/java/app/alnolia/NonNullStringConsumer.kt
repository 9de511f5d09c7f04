package app.alnolia

/**
 * Discards the given string; a placeholder for non-null String callbacks.
 */
private val NonNullStringConsumer: (String) -> Unit = { }
