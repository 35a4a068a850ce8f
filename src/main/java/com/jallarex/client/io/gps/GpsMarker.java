/*
 * Empty interface; GpsSessionTask keeps a field of this type.
 */
package com.jallarex.client.io.gps;

public interface GpsMarker {

}
