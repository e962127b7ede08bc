/*
 * Base class that opens a private SharedPreferences file by name once, at construction, and hands
 * it to subclasses. The context is kept only weakly, so `getContext` returns null once nothing
 * else holds it. The preferences object is kept strongly.
 */
package co.melvono.tabla.drum.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class SharedPreferencesService {

    private WeakReference<Context> context;
    private SharedPreferences settings;

    public SharedPreferencesService(Context context, String name) {
        this.context = new WeakReference<Context>(context);
        settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor getEditor() {
        // Each call returns a new editor; its changes persist only after that editor's `apply` or
        // `commit`.
        return settings.edit();
    }

    protected SharedPreferences getSettings() {
        return settings;
    }

    protected Context getContext() {
        return context.get();
    }
}
