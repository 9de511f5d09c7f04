package com.dornerio.tbapp.start;

import java.io.File;

import api2.RequestQueueHolder;
import apiserver.ApiServer;
import app.goal.state.AppPrefs;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.dornerio.tbapp.TestTBApplication;
import com.dornerio.tbapp.network.NetworkModule;
import okhttp3.HttpUrl;

/**
 * The start command's application: with -Dtb.server=<folder> it first starts the API server stand-in
 * (stubs/apiserver) on that folder and makes it the app's endpoint (AppPrefs.setSelectedApiEndPoints),
 * so that from the app's own start on its clients call it; then the test application starts as usual.
 * A relative folder is taken from the working folder (Maven's is app/) or else from the project's root.
 * The blog calls fixed addresses of its own (path /blog/...), not the endpoint: those go to the same
 * stand-in by path and query, through an interceptor of the app's OkHttp clients (NetworkModule) and
 * a Volley queue (the app's RequestQueueHolder) whose stack rewrites the address.
 */
public class StartApplication extends TestTBApplication {
    private static ApiServer server;

    @Override
    public void onCreate() {
        String name = System.getProperty("tb.server", "");
        if (!name.isBlank()) {
            File folder = new File(name);
            if (!folder.isAbsolute() && !folder.isDirectory()) folder = new File("..", name);
            if (!folder.isDirectory()) throw new IllegalArgumentException("tb.server: no folder " + name);
            server = new ApiServer(folder, line -> { System.out.println(line); return kotlin.Unit.INSTANCE; });
            String url = server.start();
            System.out.println("API server: " + url + " answers from " + folder.toPath().toAbsolutePath().normalize());
            AppPrefs.init(this);
            AppPrefs.setSelectedApiEndPoints(url);
            HttpUrl to = HttpUrl.get(url);
            NetworkModule.INSTANCE.getInterceptors().add(chain -> chain.proceed(
                chain.request().newBuilder().url(toServer(chain.request().url(), to)).build()));
            try {
                java.lang.reflect.Field queue = RequestQueueHolder.class.getDeclaredField("requestQueue");
                queue.setAccessible(true);
                queue.set(RequestQueueHolder.getInstance(this), Volley.newRequestQueue(this,
                    new HurlStack(address -> toServer(HttpUrl.get(address), to).toString())));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }

    /** A blog address (path /blog/...) on the stand-in's host and port; any other as it is. */
    private static HttpUrl toServer(HttpUrl address, HttpUrl server) {
        if (!address.encodedPath().startsWith("/blog/")) return address;
        return address.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }
}
