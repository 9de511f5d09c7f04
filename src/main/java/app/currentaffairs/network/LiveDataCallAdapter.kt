/*
 * Turns a Retrofit Call into a LiveData that sends its request lazily. Nothing is sent until the
 * LiveData first gains an active observer, and the result, success or failure, is posted once as
 * an ApiResponse.
 */
package app.currentaffairs.network

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.network.ApiResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type) :
    CallAdapter<R, LiveData<ApiResponse<R>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return LiveDataCall(call)
    }

    class LiveDataCall<R>(
        private val call: Call<R>
    ) : LiveData<ApiResponse<R>>() {

        /**
         * A Retrofit Call can be enqueued only once, yet onActive runs again whenever observers
         * return after going inactive; this flag keeps later activations from re-enqueuing.
         */
        private val started = AtomicBoolean(false)
        override fun onActive() {
            super.onActive()
            // Enqueue the call only on the first activation
            if (started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    // Every HTTP response arrives here, including non-2xx status codes; only
                    // network or conversion failures reach onFailure.
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        postValue(ApiResponse.success(response))
                    }

                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        postValue(ApiResponse.error(throwable))
                    }
                })
            }
        }
    }
}
