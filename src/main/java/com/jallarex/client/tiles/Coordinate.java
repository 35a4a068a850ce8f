/*
 * Latitude and longitude with package-private fields. Code outside this package can only read them
 * through the getters, while MapManager.fitZoom writes a caller's instance in place.
 */
package com.jallarex.client.tiles;

/**
 * A latitude and longitude pair, in degrees. The map engine replaces its centre with a new
 * object on every move, so a kept reference is a snapshot.
 */
public final class Coordinate {

    double latitude;
    double longitude;

    public Coordinate(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitudeY() {
        return latitude;
    }

    public final double getLongitudeX() {
        return longitude;
    }
}
