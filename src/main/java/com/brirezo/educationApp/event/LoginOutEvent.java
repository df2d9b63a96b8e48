/*
 * Carries nothing; receiving an instance of this class is the whole message.
 */
package com.brirezo.educationApp.event;

public class LoginOutEvent {
}
