// Adapter: the app's shortened name for kotlinx.coroutines' StateFlow.
package kotlinx.coroutines.flow

typealias m0_2<T> = StateFlow<T>
