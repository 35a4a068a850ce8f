package com.jallarex.client.event;

import com.jallarex.client.statistics.TimeUtils;

/**
 * Abstract base class of all events that can happen during a game. Other classes extend this class to represent
 * specific events.
 */
public abstract class BaseEvent {
    /** Time of event occurrence. */
    protected int timestamp;
    /** Message of this event. */
    protected String message;
    /** Label of this event. */
    protected String label;
    /** Type of this event. */
    protected int type;
    /** Category of this event, derived from its type. */
    protected int category;
    /** Whether the type of this event is one of {@link EventDispatcher#flaggedTypes}. */
    protected boolean flagged = false;
    /** Kind of this event: 1 for error events, 2 for data events. */
    protected byte kind;

    /**
     * Leaves every field at its Java default and does not run applyType, so type, category and
     * timestamp are 0 and flagged stays false.
     */
    public BaseEvent() {
    }

    /**
     * Creates a new event of the specified type, with its timestamp set to
     * the current time and the rest of the fields to default values.
     * 
     * @param type Type of this event.
     */
    public BaseEvent(int type) {
        timestamp = TimeUtils.getCurrentTimeOfDay();
        // applyType runs before any subclass sets kind, so kind is still 0 here; neither category
        // nor flag depends on it.
        applyType(type);
    }

    /**
     * Creates a new event with the given timestamp and type.
     * 
     * @param timestamp Time of this event's occurrence.
     * @param type Type of this event.
     */
    public BaseEvent(int timestamp, int type) {
        this.timestamp = timestamp;
        applyType(type);
    }

    /**
     * Stores the given event type, determines its category and stores it in the
     * {@link #category} member variable.
     * 
     * @param type Type of this event to apply to the object.
     */
    private void applyType(int type) {
        this.type = type;
        // Types not listed below keep category 0, the same as type 0; types 7 and 8 share category
        // 9.
        if (type == 17) {
            this.category = 11;
        } else if (type == 18) {
            this.category = 12;
        } else if (type == 7) {
            this.category = 9;
        } else if (type == 8) {
            this.category = 9;
        } else if (type == 0) {
            this.category = 0;
        } else if (type == 22) {
            this.category = 6;
        } else if (type == 23) {
            this.category = 7;
        } else if (type == 3) {
            this.category = 4;
        } else if (type == 4) {
            this.category = 3;
        } else if (type == 2) {
            this.category = 2;
        } else if (type == 6) {
            this.category = 8;
        } else if (type == 5) {
            this.category = 5;
        } else if (type == 1) {
            this.category = 1;
        } else if (type == 19) {
            this.category = 13;
        } else if (type == 24) {
            this.category = 10;
        }

        // Determine if this event is of a flagged type
        for (int i = 0; i < EventDispatcher.flaggedTypes.length; i++) {
            if (type == EventDispatcher.flaggedTypes[i]) {
                flagged = true;
            }
        }
    }

    public final int getType() {
        return this.type;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Checks if the type of this event is one of the flagged types.
     * 
     * @see EventDispatcher#flaggedTypes
     * @return True if the event is "flagged," false if not.
     */
    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * Obtains the category of this event, derived from its type.
     * 
     * @return Category of this event.
     */
    public final int getCategory() {
        return category;
    }

    /**
     * Obtains the label of this event.
     * 
     * @return Label of this event.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Obtains the timestamp of when this event occurred.
     * 
     * @return Time of this event's occurrence.
     */
    public final int getTimestamp() {
        return timestamp;
    }

    /**
     * Obtains the kind of this event: 1 for error events, 2 for data events.
     * 
     * @return Kind of this event.
     */
    public final byte getKind() {
        // Subclasses set this after the super constructor returns. A subclass that never sets it
        // reports 0, which EventDispatcher treats as not a data event.
        return kind;
    }
}
