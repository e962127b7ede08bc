/*
 * Fragment base class that registers each instance with the default event bus holder in onResume
 * and unregisters it in onDestroy, both through EventBusUtils.
 */
package co.melvono.tabla.drum;

import android.support.v4.app.Fragment;

import co.melvono.tabla.drum.helper.EventBusUtils;

public class BaseFragment extends Fragment {

    protected EventBusUtils.Holder eventBus = EventBusUtils.getDefault();

    @Override
    public void onResume() {
        super.onResume();
        EventBusUtils.register(eventBus, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(eventBus, this);
    }
}
