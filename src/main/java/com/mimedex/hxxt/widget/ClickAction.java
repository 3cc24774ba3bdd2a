package com.mimedex.hxxt.widget;

/**
 * What a {@link CounterButton} does after its click listener has run. A listener that returns
 * null leaves the button as it is, so the caller starts the countdown itself later.
 */
public enum ClickAction {
    /**
     * Start the countdown at once.
     */
    START_TIMER
}
