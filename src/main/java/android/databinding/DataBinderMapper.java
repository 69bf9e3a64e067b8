package android.databinding;

import android.view.View;

import com.solvanor.android.app.BR;

import java.lang.reflect.Field;

/**
 * Maps layout ids to their binding classes for DataBindingUtil. A layout with a qualified variant
 * (e.g. sw530dp) picks its Impl from the root view's tag, "layout-sw530dp/name_0".
 */
class DataBinderMapper {

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        final Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        switch (layoutId) {
            default:
                return null;
        }
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
