package eventbus

/**
 * The app's event bus: the default greenrobot EventBus 2.x, whose onEvent* subscriber methods the
 * app's screens declare.
 */
class EventBus private constructor() {
    companion object {
        @JvmStatic
        fun getDefault(): de.greenrobot.event.EventBus = de.greenrobot.event.EventBus.getDefault()

        @JvmStatic
        fun getInstance(): de.greenrobot.event.EventBus = getDefault()
    }
}
