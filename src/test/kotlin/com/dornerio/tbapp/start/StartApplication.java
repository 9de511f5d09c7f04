package com.dornerio.tbapp.start;

import java.io.File;

import apiserver.ApiServer;
import app.goal.state.AppPrefs;
import com.dornerio.tbapp.TestTBApplication;

/**
 * The start command's application: with -Dtb.server=<folder> it first starts the API server stand-in
 * (stubs/apiserver) on that folder and makes it the app's endpoint (AppPrefs.setSelectedApiEndPoints),
 * so that from the app's own start on its clients call it; then the test application starts as usual.
 * A relative folder is taken from the working folder (Maven's is app/) or else from the project's root.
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
        }
        super.onCreate();
    }

    static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }
}
