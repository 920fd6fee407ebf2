/*
 * Pairs a destination location with an optional proxy server name.
 */
package io.github.welrotia.vanillareboot;

import org.bukkit.Location;

public record PortalDestination(Location location, String server) {}
