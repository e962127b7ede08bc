package co.melvono.tabla.drum;

import android.app.Application;

import co.melvono.tabla.drum.helper.AppSettings;

/**
 * The application object. It keeps the one AppSettings that the screens, players and drum views
 * read.
 */
public class TablaApplication extends Application {
    private static TablaApplication instance;
    private AppSettings appSettings;

    public static TablaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appSettings = new AppSettings(this);
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }
}
