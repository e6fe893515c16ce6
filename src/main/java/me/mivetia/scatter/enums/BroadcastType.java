/*
 * Chooses where scatter announcements go; NONE matches no switch case, so nothing is announced.
 */
package me.mivetia.scatter.enums;

public enum BroadcastType {

	BOTH,CHAT,ACTION_BAR,NONE

}
