// Adapter: the app's shortened name for AndroidX Collection's LruCache.
package androidx.collection

typealias f_2<K, V> = LruCache<K, V>
