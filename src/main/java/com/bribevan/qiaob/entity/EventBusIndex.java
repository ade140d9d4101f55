/*
 * Two string constants naming the events that show and cancel a progress indicator, so posting and
 * handling code compares the same text.
 */
package com.bribevan.qiaob.entity;

public class EventBusIndex {
    public static final String SHOW_PROGRESS = "show_progress";
    public static final String CANCEL_PROGRESS = "cancel_progress";

}
