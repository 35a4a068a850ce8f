package com.jallarex.client.event;

import com.jallarex.client.game.Game;

/**
 * Event carrying data such as a code, a title, a detail and an optional payload.
 */
public final class DataEvent extends BaseEvent {
    /** Title of event. */
    private String title;
    /** Detail of event. */
    private String detail;
    /** Code of this event. */
    private Integer code;
    /** Id of the game group assigned to this event when the game group was destroyed. */
    private int index;
    /** Storage for additional data. */
    private Object payload;
    /**
     * Set only by the payload constructor; null for events built with a message.
     */
    private Game source;

    /**
     * Creates a new data event with a payload and a source game.
     * 
     * @param timestamp Time of this event's occurrence.
     * @param type Type of this event.
     * @param code Code of this event.
     * @param title Title of event.
     * @param detail Detail of event.
     * @param payload Additional data of this event.
     * @param source Game instance this event belongs to.
     */
    public DataEvent(int timestamp, int type, Integer code, String title, String detail, Object payload, Game source) {
        super(timestamp, type);
        // Set after super() so BaseEvent's type handling runs first. This kind makes
        // EventDispatcher tag the event with a game group id and queue it as pending.
        kind = 2;
        // Payload events store no message; it is left null.
        initialize(code, title, detail, null, payload, source);
    }

    /**
     * Creates a new data event with a message.
     * 
     * @param timestamp Time of this event's occurrence.
     * @param type Type of this event.
     * @param code Code of this event.
     * @param title Title of event.
     * @param detail Detail of event.
     * @param message Message of this event.
     */
    public DataEvent(int timestamp, int type, Integer code, String title, String detail, String message) {
        super(timestamp, type);
        kind = 2;
        // The message form carries no payload and no source game.
        initialize(code, title, detail, message, null, null);
    }

    private void initialize(Integer code, String title, String detail, String message, Object payload, Game source) {
        this.code = code;
        this.title = title;
        this.detail = detail;
        this.message = message;
        this.payload = payload;
        this.source = source;
    }

    public final void setGameGroupId(int gameGroupId) {
        // Stored in index, which stays 0 until EventDispatcher.notifyGameGroupDestroyed tags the
        // event once.
        this.index = gameGroupId;
    }

    /**
     * Returns the code of this event.
     * 
     * @return Code of this event.
     */
    public final Integer getCode() {
        // May be null, since the code is passed as an Integer object.
        return code;
    }

    /**
     * Gets the title of this event.
     * 
     * @return Title of event.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns the detail of this event.
     * 
     * @return Detail of event.
     */
    public final String getDetail() {
        return detail;
    }

    /**
     * Returns the data payload of this object.
     * 
     * @return Additional data associated with this event.
     */
    public final Object getPayload() {
        return payload;
    }

    /**
     * Returns the game instance that this event belongs to, if one was given.
     * 
     * @return Game instance of this event.
     */
    public final Game getSource() {
        return source;
    }
}
