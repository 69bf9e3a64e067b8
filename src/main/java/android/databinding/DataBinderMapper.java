/*
 * Turns a layout id and its inflated root view into the matching ViewDataBinding for the data
 * binding runtime, and turns a BR property id back into its field name. getDataBinder first
 * requires a non-null root tag, then switches on the layout id. Layouts with a screen variant
 * compare the tag to pick the variant class; the rest build their one class through a constructor
 * or a static bind(view, component). Unknown layout ids give null, so the caller decides what that
 * means.
 */
package android.databinding;

import android.view.View;

import com.solvanor.android.app.BR;

import java.lang.reflect.Field;

/**
 * Maps layout ids to their binding classes for DataBindingUtil. A layout with a qualified variant
 * (e.g. sw530dp) picks its Impl from the root view's tag, "layout-sw530dp/name_0".
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * Returns null both when the view carries no tag and when the id is not one of these layouts;
     * the case labels need the R.layout ids to be compile-time constants.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        final Object tag = view.getTag();
        // The null check runs before the switch, so even layouts without variants get no binding
        // from an untagged view.
        if (tag == null) {
            return null;
        }
        switch (layoutId) {
            case com.solvanor.android.app.R.layout.media_store_browse_tab_fragment:
                // Only the exact sw530dp tag picks the variant; any other non-null tag, such as
                // the plain layout's, falls through to the default Impl below.
                if ("layout-sw530dp/media_store_browse_tab_fragment_0".equals(tag)) {
                    return new com.solvanor.android.app.databinding.MediaStoreBrowseTabFragmentBindingSw530dpImpl(component, view);
                }
                return new com.solvanor.android.app.databinding.MediaStoreBrowseTabFragmentBindingImpl(component, view);
            case com.solvanor.android.app.R.layout.media_store_browse_tab_item:
                if ("layout-sw530dp/media_store_browse_tab_item_0".equals(tag)) {
                    return new com.solvanor.android.app.databinding.MediaStoreBrowseTabItemBindingSw530dpImpl(component, view);
                }
                return new com.solvanor.android.app.databinding.MediaStoreBrowseTabItemBindingImpl(component, view);
            case com.solvanor.android.app.R.layout.media_store_purchase_button:
                // These layouts build their binding through the class's static bind rather than a
                // constructor, passing view before component.
                return com.solvanor.android.app.databinding.MediaStorePurchaseButtonBinding.bind(view, component);
            case com.solvanor.android.app.R.layout.media_store_tab_detail_fragment:
                return com.solvanor.android.app.databinding.MediaStoreTabDetailFragmentBinding.bind(view, component);
            case com.solvanor.android.app.R.layout.media_store_tab_detail_item:
                return com.solvanor.android.app.databinding.MediaStoreTabDetailItemBinding.bind(view, component);
            case com.solvanor.android.app.R.layout.off_network_contact_detail:
                return com.solvanor.android.app.databinding.OffNetworkContactDetailBinding.bind(view, component);
            case com.solvanor.android.app.R.layout.off_network_contact_detail_fragment:
                return com.solvanor.android.app.databinding.OffNetworkContactDetailFragmentBinding.bind(view, component);
            case com.solvanor.android.app.R.layout.off_network_contact_invite_fragment:
                return com.solvanor.android.app.databinding.OffNetworkContactInviteFragmentBinding.bind(view, component);
            case com.solvanor.android.app.R.layout.pre_call_audio:
                return new com.solvanor.android.app.databinding.PreCallAudioBinding(component, view);
            case com.solvanor.android.app.R.layout.pre_call_audio_controls:
                return new com.solvanor.android.app.databinding.PreCallAudioControlsBindingImpl(component, view);
            case com.solvanor.android.app.R.layout.pre_call_avatar:
                return new com.solvanor.android.app.databinding.PreCallAvatarBinding(component, view);
            case com.solvanor.android.app.R.layout.pre_call_incoming_call_options:
                return new com.solvanor.android.app.databinding.PreCallIncomingCallOptionsBinding(component, view);
            case com.solvanor.android.app.R.layout.pre_call_incoming_controls:
                return new com.solvanor.android.app.databinding.PreCallIncomingControlsBinding(component, view);
            case com.solvanor.android.app.R.layout.pre_call_video:
                return new com.solvanor.android.app.databinding.PreCallVideoBinding(component, view);
            case com.solvanor.android.app.R.layout.pre_call_video_controls:
                return new com.solvanor.android.app.databinding.PreCallVideoControlsBindingImpl(component, view);
            case com.solvanor.android.app.R.layout.unanswered_call:
                return new com.solvanor.android.app.databinding.UnansweredCallBinding(component, view);
            case com.solvanor.android.app.R.layout.unanswered_call_avatar:
                return new com.solvanor.android.app.databinding.UnansweredCallAvatarBinding(component, view);
            case com.solvanor.android.app.R.layout.unanswered_call_actions:
                // Same rule with the landscape tag: "layout-land/unanswered_call_actions_0" gives
                // the Land Impl, and anything else gives the default one.
                if ("layout-land/unanswered_call_actions_0".equals(tag)) {
                    return new com.solvanor.android.app.databinding.UnansweredCallActionsBindingLandImpl(component, view);
                }
                return new com.solvanor.android.app.databinding.UnansweredCallActionsBindingImpl(component, view);
            case com.solvanor.android.app.R.layout.unified_signin_sisu_fragment:
                // This layout has a single accepted tag, so unlike the cases above a mismatch is
                // not a fallback but an error.
                if ("layout/unified_signin_sisu_fragment_0".equals(tag)) {
                    return new com.solvanor.android.app.databinding.UnifiedSigninSisuFragmentBinding(component, view);
                }
                // The message carries the received tag, e.g. a view tagged "layout/other_0" fails
                // with that string appended.
                throw new IllegalArgumentException("The tag for unified_signin_sisu_fragment is invalid. Received: " + tag);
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

    /**
     * Reverse lookup of a BR id by reflection over BR's public static fields; e.g. 8 returns
     * "contact", while 2, which no field holds, returns null.
     */
    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                // getInt(null) works because every BR field is static; the first field whose value
                // equals id is returned.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An access failure ends the whole search with null rather than skipping that
                // field.
                return null;
            }
        }
        return null;
    }
}
