package com.dornerio.tbapp.livechat_module.liveChat

/**
 * A `Function1<Throwable, Unit>` that does nothing.
 */
object EmptyErrorHandler : Function1<Throwable, Unit> {
    /**
     * Swallows the error entirely; nothing is logged or rethrown.
     */
    override fun invoke(error: Throwable) {}
}
