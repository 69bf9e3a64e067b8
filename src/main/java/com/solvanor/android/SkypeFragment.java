/*
 * Maps the fragment's callbacks onto proxy lifecycle states: onCreate and onStop give CREATED,
 * onStart and onPause give STARTED, onResume gives RESUMED and onDestroy gives DESTROYED. States
 * are raised after the super call and lowered before it. getObjectInterface reads the two
 * arguments that Navigation.fragmentFor writes.
 */
package com.solvanor.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solvanor.ObjectInterfaceImpl;
import com.solvanor.android.inject.LifecycleState;
import com.solvanor.android.inject.Proxy;

/**
 * Base of the app's fragments: drives the fragment's proxy (its event listeners follow the
 * fragment's lifecycle, its views are injected after onCreateView and cleared after
 * onDestroyView), hands out the app's component and the core library object named by the
 * arguments {@code com.solvanor.objId}/{@code com.solvanor.objClass}.
 */
public class SkypeFragment extends Fragment {
    private final Proxy proxy = Proxy.create(this);
    private SkypeFragmentComponent component;

    public Proxy getProxy() {
        return proxy;
    }

    public SkypeApplicationComponent getApplicationComponent() {
        // Goes through getActivity(), so call it only while the fragment is attached; when the
        // fragment is detached, the activity is null.
        return SkypeApplication.getComponent(getActivity());
    }

    public SkypeFragmentComponent getComponent() {
        // Built once, bound to the activity current at the first call, and reused afterwards.
        if (component == null) {
            component = new SkypeFragmentComponent.Impl(getApplicationComponent(), getActivity());
        }
        return component;
    }

    /** The core library object with the id in the arguments, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getObjectInterface(Class<T> type) {
        Bundle args = getArguments();
        if (args == null || !args.containsKey("com.solvanor.objId")) {
            return null;
        }
        String className = args.getString("com.solvanor.objClass");
        try {
            // Without a stored class name it falls back to the type's name plus "Impl", e.g. x.Y
            // becomes x.YImpl.
            Class<?> implClass = Class.forName(className != null ? className : type.getName() + "Impl");
            if (!type.isAssignableFrom(implClass)) {
                return null;
            }
            ObjectInterfaceImpl handle = (ObjectInterfaceImpl) implClass.newInstance();
            // getObject fills the fresh handle for the stored id; the handle is returned only when
            // getObject reports success.
            return getApplicationComponent().skyLib().getObject(args.getInt("com.solvanor.objId"), handle)
                    ? (T) handle : null;
        } catch (ReflectiveOperationException e) {
            // A missing class, or one that cannot be instantiated through its no-argument
            // constructor, also gives null.
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy.setLifecycleState(LifecycleState.CREATED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        proxy.setView(view);
        proxy.injectViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        proxy.setLifecycleState(LifecycleState.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        proxy.setLifecycleState(LifecycleState.RESUMED);
    }

    @Override
    public void onPause() {
        proxy.setLifecycleState(LifecycleState.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        proxy.setLifecycleState(LifecycleState.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared before the root view is dropped, the reverse of onViewCreated, where
        // the root is set before injection.
        proxy.clearViews();
        proxy.setView(null);
    }

    @Override
    public void onDestroy() {
        proxy.setLifecycleState(LifecycleState.DESTROYED);
        super.onDestroy();
    }
}
