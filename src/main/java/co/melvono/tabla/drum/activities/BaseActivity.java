package co.melvono.tabla.drum.activities;

import android.support.v4.app.FragmentActivity;

import co.melvono.tabla.drum.helper.EventBusUtils;

/**
 * Base for the app's activities. An activity is on the default bus while it is started, so its
 * @Subscribe methods get the events posted meanwhile.
 */
public class BaseActivity extends FragmentActivity {

    protected EventBusUtils.Holder eventBus = EventBusUtils.getDefault();

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtils.register(eventBus, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtils.unregister(eventBus, this);
    }
}
