package com.solvanor.android.widget.bubbles;

/** A view drawn as a chat bubble, whose beak points to the side that the message comes from. */
public interface Bubblable {

    enum Direction {
        INBOUND, OUTBOUND
    }

    /** chained: the bubble follows one of the same sender and has no beak. */
    void setDirectionState(Direction direction, boolean chained);
}
