/*
 * Factory for an OkHttp Interceptor; createInterceptor returns null for every Context.
 */
package app.channel;

import android.content.Context;

import okhttp3.Interceptor;

public final class InterceptorProvider {
	public static Interceptor createInterceptor(Context context) {
		return null;
	}
}
