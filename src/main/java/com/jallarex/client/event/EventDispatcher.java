package com.jallarex.client.event;

import c.a.a.d_2;

import com.sun.lwuit.l;
import com.jallarex.client.game.Game;

import java.util.Vector;

/**
 * Class for dispatching events to the event listener.
 */
public final class EventDispatcher {
    /**
     * Array of flagged event types.
     */
    public static final int[] flaggedTypes = new int[] {
            0, 1, 2, 3, 4
    };

    /** Current event listener to receive events. */
    private static EventListener listener;
    /** List of all dispatched events. */
    private static Vector events = new Vector();
    /** Number of leading events already assigned to a destroyed game group. */
    private static int taggedCount = 0;
    /**
     * List of data events dispatched while the game state was not yet established. The list is cleared when
     * the game group is destroyed.
     */
    private static Vector pendingEvents = new Vector();

    private static final d_2 logger = d_2.getInstance();

    /**
     * Obtains a vector of data events that were dispatched before the game state was established.
     * 
     * @return List of pending events.
     */
    public static Vector getPendingEvents() {
        // Returns the live vector rather than a copy, so changes made by the caller alter the
        // dispatcher's own list.
        return pendingEvents;
    }

    /**
     * Assigns the id of the destroyed game group to the data events dispatched since the previous call and clears the pending events.
     * 
     * @param gameGroupId Id of the destroyed game group.
     */
    public static void notifyGameGroupDestroyed(int gameGroupId) {
        logger.debug("EventHandler/gameEnteredStateDestroyed()" + " gameGroupId=" + gameGroupId);
        // Size is read once, so events dispatched while this loop runs are not tagged. Every call
        // tags only the data events recorded since the previous call.
        int size = events.size();

        for (int i = taggedCount; i < size; ++i) {
            BaseEvent event = (BaseEvent) events.elementAt(i);
            // The cast relies on kind 2 being set only by DataEvent.
            if (event.kind == 2) {
                ((DataEvent)event).setGameGroupId(gameGroupId);
            }
        }
        taggedCount = size;
        pendingEvents.removeAllElements();
    }

    /**
     * Passes an event to the current listener. If there isn't a listener, a warning is
     * logged. Also adds event to the vector of events and, if relevant, to the pending events.
     * 
     * @param event Event to dispatch.
     */
    public static void dispatch(BaseEvent event) {
        if (logger.isDebugEnabled()) {
            logger.debug("eventOccurred: " + event.getType() + ", isEDT: "
                    + l.getInstance().isEdt());
        }

        // Every event is kept for the life of the class, and it is recorded before the listener
        // runs.
        events.addElement(event);

        // Determine if the game state has been established yet
        boolean gameStateEstablished = (Game.getGameState() == 5
                || Game.getGameState() == 7);
        // A state change within the last two seconds does not count as established yet
        if (gameStateEstablished && Game.getStateChangeTime() > System.currentTimeMillis() - 2000) {
            gameStateEstablished = false;
        }

        // Only data events are held back; error events never enter the pending list.
        if (event.kind == 2 && gameStateEstablished == false) {
            // Add to list of pending events
            pendingEvents.addElement(event);
        }

        // Pass the event to the listener
        if (listener != null) {
            // The listener runs synchronously on whichever thread called dispatch.
            listener.onEvent(event);
        } else {
            logger.warn("event: " + event.getType() + " hasn't been recognized!");
        }
    }

    /**
     * Sets a new event listener. Replaces any existing listener.
     * 
     * @param eventListener New listener to use.
     */
    public static void setListener(EventListener eventListener) {
        // Null is accepted; dispatch then only logs a warning, but events are still recorded.
        listener = eventListener;
    }
}
