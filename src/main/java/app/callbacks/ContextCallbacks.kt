package app.callbacks

import android.content.Context

/**
 * Each lifecycle hook except onDetach receives the current Context; onNotify also carries a
 * message string.
 */
interface ContextCallbacks {
    fun onAttach(context : Context)
    fun onDetach()
    fun onPause(context : Context)
    fun onResume(context : Context)
    fun onNotify(context: Context, message : String)
    fun onCreate(context: Context)
    fun onStart(context: Context)
    fun onInit(context: Context)
    fun onDestroy(context: Context)
    fun onRefresh(context: Context)
    fun onShow(context: Context)
    fun onHide(context: Context)
    fun onClose(context: Context)

    /** A click on the view these callbacks are given to (e.g. a banner); screens that track it override this. */
    fun onClick(context: Context) {}
}
