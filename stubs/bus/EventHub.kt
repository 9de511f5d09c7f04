// Adapter: the app's shortened name for the greenrobot EventBus (2.x) class itself.
package bus

typealias EventHub = de.greenrobot.event.EventBus
