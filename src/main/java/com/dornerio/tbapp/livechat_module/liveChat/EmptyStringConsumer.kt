package com.dornerio.tbapp.livechat_module.liveChat

/**
 * A `Function1<String, Unit>` that does nothing.
 */
object EmptyStringConsumer : Function1<String, Unit> {
    /**
     * Used where a string callback is required but the value is ignored.
     */
    override fun invoke(value: String) {}
}
