/*
 * Exposes the Application stored in LegacyModule.application through static getters, and forwards
 * some calls to it after casting it to NavigationProvider or Dismissible. A lazily created
 * singleton copies the same Application into its public field, and markInitialized sets a flag
 * that isInitialized reports.
 */
package app.channel;

import android.app.Application;

import app.common.Dismissible;

import com.dornerio.tbapp.base.LocaleManager;

public class AppHolder {

    private static AppHolder instance;
    static boolean initialized = false;

    public Application application;

    public AppHolder() {
        application = getApplication();
    }

    public static Application getApplication() {
        return LegacyModule.application;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Application getAppContext() {

        return LegacyModule.application;
    }

    /**
     * Creates the instance on the first call; its application field keeps whatever
     * LegacyModule.application held at that moment.
     */
    public static AppHolder getInstance() {
        if (instance == null)
            instance = new AppHolder();

        return instance;
    }

    public static void resetState() {
        // Throws ClassCastException if the Application does not implement NavigationProvider;
        // getBaseComponent and the Dismissible cast in isAvailable depend on the same kind of
        // cast.
        NavigationProvider app = (NavigationProvider) getApplication();
        app.scheduleNetworkWork();

    }

    public static boolean isAvailable() {
        return ((Dismissible) LegacyModule.application).canDismiss();
    }

    public static LocaleManager getBaseComponent() {
        NavigationProvider app = (NavigationProvider) getApplication();

        return app.getLocaleManager();

    }


    public static void markInitialized() {
        initialized = true;

    }

}
