package com.jallarex.client.geodesy;

/**
 * Class for holding Universal Transverse Mercator coordinates
 * 
 */
public final class UtmCoordinate extends Coordinate
{
  private boolean northern;
  private int zone;
  /**
   * Height passes through fromLatLon and toLatLon unchanged; it is never recomputed from the
   * projection.
   */
  private double altitude;
  private double northing;
  private double easting;

  // ellipsoid and datum translation
  protected Ellipsoid ellipsoid = null;
  /**
   * ECEF offset in metres that toLatLon subtracts before re-reading the point on WGS84. All zeros
   * leaves the point where it is.
   */
  protected double[] translation = { 0.0, 0.0, 0.0 };

  /**
   * Constructor
   */
  public UtmCoordinate()
  {
    // Defaults to zone 30 north on WGS84, at easting and northing 0.
    this.northern = true;
    this.zone = 30;
    this.altitude = northing = easting = 0.0;
    ellipsoid = Ellipsoid.WGS84;
  }

  /**
   * Constructor
   * @param pZoneNumber UTM zone number
   * @param pEasting easting
   * @param pNorthing northing
   * @param pAlt altitude
   * @param pIsUtmHimisphereNorth true if northern hemisphere
   */
  public UtmCoordinate(int pZoneNumber, double pEasting, double pNorthing, double pAlt, boolean pIsUtmHimisphereNorth)
  {
    this.zone = pZoneNumber;
    this.easting = pEasting;
    this.northing = pNorthing;
    this.altitude = pAlt;
    this.northern = pIsUtmHimisphereNorth;
    // Both constructors fix the ellipsoid to WGS84, and toLatLon projects back with it.
    ellipsoid = Ellipsoid.WGS84;
  }

  /**
   * Determines the longitude in degrees of the UTM zone's western border.
   * 
   * @param pZone UTM zone number
   * @return longitude in degrees
   */
  public static double zoneWestLongitude(int pZone)
  {
    // Zone 31 gives 0 and zone 30 gives -6.
    return (pZone - 1) * 6 - 180 + 3 - 3.0;
  }

  /**
   * Computes UTM coordinates from Lat/Lon coordinates
   * 
   * @param pCoordinate LatLonCoordinate to create UtmCoordinate from
   * @return UtmCoordinate
   */
  public static UtmCoordinate fromLatLon(LatLonCoordinate pCoordinate)
  {
    // ecef coordinates of static WGS84 ellipsoid
    EcefPoint ecef = new EcefPoint(pCoordinate.getLatitudeRad(), pCoordinate.getLongitudeRad(), pCoordinate.getHeight(), Ellipsoid.WGS84);
    // short-hand to dynamic ellipsoid
    Ellipsoid ellps = Ellipsoid.WGS84;
    // geodetic coordinate on dynamic ellipsoid
    GeodeticPoint geodeticCoordinates = new GeodeticPoint(ecef, ellps);
    // utm coordinates
    UtmPoint utmCoordinates = new UtmPoint(geodeticCoordinates, ellps.semiMajorAxis, ellps.eccentricity);
    // return coordinates
    return new UtmCoordinate(utmCoordinates.getZone(), utmCoordinates.getEasting(), utmCoordinates.getNorthing(), pCoordinate.getHeight(), utmCoordinates.isNorthernHemisphere());
  }

  /**
   * Compute Lat/Lon coordinates for UTM coordinate
   * 
   * @return Lat/Lon coordinate
   */
  public final LatLonCoordinate toLatLon()
  {
    // compose utm coordinate
    UtmPoint utmCoordinates = new UtmPoint(easting, northing, zone, northern);
    // use defined utm coordinates to get geodetic coordinates
    GeodeticPoint geodeticCoordinates = new GeodeticPoint(utmCoordinates, ellipsoid.semiMajorAxis, ellipsoid.eccentricity, altitude);
    // convert to ecef coordinates as they can be converted static WGS84 ellipsoid
    EcefPoint ecef = new EcefPoint(geodeticCoordinates, ellipsoid);
    // take inverse
    ecef.translate(-translation[0], -translation[1], -translation[2]);
    // convert to geodetic coordinates on static WGS84 ellipsoid
    geodeticCoordinates = new GeodeticPoint(ecef, Ellipsoid.WGS84);
    // get Lat/Lon
    return new LatLonCoordinate(geodeticCoordinates.getLongitude(), geodeticCoordinates.getLatitude(), altitude);
  }

  /**
   * Determines whether Point is in north hemisphere or not
   * 
   * @return True if northern hemisphere
   */
  public final boolean isNorthern()
  {
    return northern;
  }

  /**
   * Returns easting of Point
   * 
   * @return easting
   */
  public final double getEasting()
  {
    return easting;
  }

  /**
   * Returns northing of Point
   * 
   * @return northing
   */
  public final double getNorthing()
  {
    return northing;
  }

  /**
   * Returns UTM zone number
   * 
   * @return zone number
   */
  public final int getZone()
  {
    return zone;
  }

  /**
   * Prints the class name, zone, N or S, then easting and northing in the shared distance unit.
   * Altitude is always printed in raw metres.
   */
  @Override
  public final String toString()
  {
    String result = this.getSimpleClassName() + " " + String.valueOf(this.zone) + " ";
    result = this.northern ? result + "N " : result + "S ";
    result += formatDistance(this.easting) + " " + formatDistance(this.northing) + " " + String.valueOf(this.altitude);
    return result;
  }
}
