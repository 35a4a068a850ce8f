package com.jallarex.client.event;

/**
 * Class to represent an error that occurred in the game.
 * 
 */
public final class ErrorEvent extends BaseEvent {
    private Throwable cause;
    private boolean hasCause;

    /**
     * Creates an error event from passed parameters.
     * 
     * @param type Type of this error.
     * @param label Label of this error.
     * @param message Message of this error.
     */
    public ErrorEvent(int type, String label, String message) {
        super(type);
        kind = 1;
        this.label = label;
        this.message = message;
    }

    public ErrorEvent(int type, String label, String message, Throwable cause) {
        super(type);
        kind = 1;
        this.label = label;
        this.message = message;
        this.cause = cause;
        // Set even when cause is null, so it records which constructor was used rather than
        // whether a cause exists.
        hasCause = true;
    }
}
