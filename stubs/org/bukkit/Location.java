// Bukkit API stand-in.
package org.bukkit;

/**
 * Has no world, yaw or pitch, unlike Bukkit's.
 */
public class Location {
	public double x, y, z;
	public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
}
