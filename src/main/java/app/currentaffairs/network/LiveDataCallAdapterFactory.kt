/*
 * Lets Retrofit pick LiveDataCallAdapter for service methods. It returns null for non-LiveData
 * return types so other factories can try them, and it throws for LiveData whose element is not a
 * parameterized ApiResponse.
 */
package app.currentaffairs.network

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.network.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Only LiveData<ApiResponse<T>> return types are handled here
        val rawType = getRawType(returnType)
        if (rawType != LiveData::class.java) return null
        // The first type argument of LiveData, for example ApiResponse<DictionaryData>.
        val resourceType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawResource = getRawType(resourceType)
        if (rawResource != ApiResponse::class.java) {
            throw java.lang.IllegalArgumentException("type must be a resource")
        }
        if (resourceType !is ParameterizedType)
            throw java.lang.IllegalArgumentException("resource must be parameterized")
        // For LiveData<ApiResponse<DictionaryData>> this gives DictionaryData, the type the
        // response body is converted into.
        val bodyType = getParameterUpperBound(0, resourceType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
