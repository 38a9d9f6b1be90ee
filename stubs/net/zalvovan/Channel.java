/*
 * Stand-in for the maker's platform SDK: the channels a player can connect.
 */
package net.zalvovan;

public enum Channel {
	Facebook,
	GooglePlus,
}
