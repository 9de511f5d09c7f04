// Adapter: the app's shortened name for media3's DefaultHttpDataSource factory.
package b4

object m_2 {
    /** DefaultHttpDataSource.Factory() */
    @JvmStatic
    fun b_2(): androidx.media3.datasource.DefaultHttpDataSource.Factory = androidx.media3.datasource.DefaultHttpDataSource.Factory()
}
