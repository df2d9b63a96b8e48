/*
 * A field-less event whose class alone is the signal to subscribers.
 */
package com.brirezo.educationApp.event;

public class UpdateScoreEvent {
}
