package com.jallarex.client.event;

/**
 * Used to listen for events from any part of the code with the {@link EventDispatcher} class.
 * 
 */
public interface EventListener {

    /**
     * Method called on occurrence of event.
     * 
     * @param event Event that occurred.
     */
    void onEvent(BaseEvent event);
}
