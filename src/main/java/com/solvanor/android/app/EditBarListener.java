package com.solvanor.android.app;

/** The actions of the edit-mode bar on the selected items. */
public interface EditBarListener {

    void markSelectedItemsRead();

    void removeSelectedItems();

    void muteSelectedItems(boolean mute);

    void setInEditMode(boolean inEditMode);
}
