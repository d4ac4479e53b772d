/*
 * Holds a single loan-notification flag, which defaults to false.
 */
package hu.meldalio.moziarena.regportal.entity;

public class NotificationSettings {
	
	public boolean hasLoanNotification;
}
