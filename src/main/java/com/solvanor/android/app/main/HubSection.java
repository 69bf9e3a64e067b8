package com.solvanor.android.app.main;

import com.solvanor.android.app.R;

/** The pages of the hub's view pager, in page order; the index is the "com.solvanor.index" extra. */
public enum HubSection {
    RECENTS(R.string.hub_section_recents),
    DIALER(R.string.hub_section_dialer);

    private final int titleRes;

    HubSection(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIndex() {
        return ordinal();
    }

    public int getTitleRes() {
        return titleRes;
    }
}
