/*
 * Gives the UI delegates the hub screen's app bar, edit-mode bar and toolbar, and marks each
 * getter nullable.
 */
package com.solvanor.android.app.main.state;

import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import com.solvanor.android.app.recents.EditModeBar;

public interface HubActivityUiContext {

    @Nullable
    AppBarLayout getAppBarLayout();

    @Nullable
    EditModeBar getEditModeBar();

    @Nullable
    Toolbar getToolbar();
}
