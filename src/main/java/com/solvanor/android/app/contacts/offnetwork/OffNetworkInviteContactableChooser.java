/*
 * Shows one tappable text row per contactable and forwards each tap, as a list position, to the
 * injected view model. setContactables rebuilds every row, gives each a fresh view id and records
 * the id-to-index pairing in a sparse array. The click handler looks the index up by the clicked
 * view's id and calls viewModel.onClickContactable. Every constructor injects first, so the view
 * model is set before any list is shown.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.android.app.R;
import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.util.ViewUtil;

import java.util.List;

import javax.inject.Inject;

public class OffNetworkInviteContactableChooser extends LinearLayout {

    @Inject
    OffNetworkInviteContactableChooserViewModel viewModel;

    /**
     * Maps each row's generated view id to its position in the list last passed to
     * setContactables.
     */
    private final SparseIntArray contactableViewIdSparseArray = new SparseIntArray();

    public OffNetworkInviteContactableChooser(Context context) {
        super(context);
        inject(context);
    }

    public OffNetworkInviteContactableChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject(context);
    }

    public OffNetworkInviteContactableChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject(context);
    }

    public void setContactables(List<ContactItem.Contactable> contactables) {
        // Old rows and their id mappings are dropped together, so indices always refer to the
        // current list; a null list leaves the chooser empty.
        removeAllViews();
        contactableViewIdSparseArray.clear();
        if (contactables != null) {
            ContactItem.Contactable[] contactableArray = contactables.toArray(new ContactItem.Contactable[contactables.size()]);
            for (int i = 0; i < contactableArray.length; i++) {
                TextView contactableView = (TextView) LayoutInflater.from(getContext()).inflate(
                        R.layout.off_network_invite_contactable_item, this, false);
                contactableView.setText(contactableArray[i].toString());
                int newId = ViewUtil.generateViewId();
                contactableViewIdSparseArray.put(newId, i);
                contactableView.setId(newId);
                contactableView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An id absent from the map reads as 0, the SparseIntArray default.
                        int index = contactableViewIdSparseArray.get(v.getId());
                        viewModel.onClickContactable(index);
                    }
                });
                addView(contactableView);
            }
        }
    }

    /**
     * The Context must implement OffNetworkInviteComponent.ComponentProvider; any other Context
     * makes this cast throw ClassCastException during construction.
     */
    private void inject(Context context) {
        ((OffNetworkInviteComponent.ComponentProvider) context).getOffNetworkInviteComponent().inject(this);
    }
}
