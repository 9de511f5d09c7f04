// Adapter: the app's shortened name for RxJava 2's Consumer.
package by0

typealias f_2<T> = io.reactivex.functions.Consumer<T>
