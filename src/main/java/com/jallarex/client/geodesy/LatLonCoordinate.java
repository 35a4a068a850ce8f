package com.jallarex.client.geodesy;

/**
 * Class for holding geocentric Latitude/Longitude coordinates
 * 
 */
public final class LatLonCoordinate extends Coordinate
{
  /**
   * Stored in radians. The degree getters and setter convert on every call.
   */
  private double longitudeRad;
  private double latitudeRad;
  private double height;

  /**
   * Constructor
   */
  public LatLonCoordinate()
  {
    // Origin: latitude 0, longitude 0, height 0.
    this.latitudeRad = this.longitudeRad = this.height = 0.0;
  }

  /**
   * Constructor
   * 
   * @param pLatitude Latitude coordinate in decimal degrees
   * @param pLongitude Longitude coordinate in decimal degrees
   */
  public LatLonCoordinate(double pLatitude, double pLongitude)
  {
    // This two-argument constructor takes degrees, but the three-argument one takes radians, so
    // adding a height changes the expected units.
    this.latitudeRad = pLatitude * (Math.PI / 180);
    this.longitudeRad = pLongitude * (Math.PI / 180);
    this.height = 0.0;
  }

  /**
   * Constructor
   * 
   * @param pLatitudeRad  Latitude coordinate in decimal radians
   * @param pLongitudeRad Longitude coordinate in decimal radians
   * @param pHeight       Height coordinate in decimal metres
   */
  public LatLonCoordinate(double pLatitudeRad, double pLongitudeRad, double pHeight)
  {
    this.latitudeRad = pLatitudeRad;
    this.longitudeRad = pLongitudeRad;
    this.height = pHeight;
  }

  /**
   * Sets coodinate with decimal degree parameters
   * 
   * @param pLatitude Latitude coordinate in decimal degrees
   * @param pLongitude Longitude coordinate in decimal degrees
   * @param pHeight Height coordinate in decimal metres
   */
  public final void setLatLonDegrees(double pLatitude, double pLongitude, double pHeight)
  {
    this.latitudeRad = pLatitude * (Math.PI / 180);
    this.longitudeRad = pLongitude * (Math.PI / 180);
    this.height = pHeight;
  }

  /**
   * Returns Latitude coordinate in decimal radians
   * 
   * @return Latitude coordinate in decimal radians
   */
  public final double getLatitudeRad()
  {
    return this.latitudeRad;
  }

  /**
   * Returns Longitude coordinate in decimal radians
   * 
   * @return Longitude coordinate in decimal radians 
   */
  public final double getLongitudeRad()
  {
    return this.longitudeRad;
  }

  /**
   * Returns latitude coordinate in decimal degrees
   * 
   * @return latitude coordinate in decimal degrees
   */
  public final double getLatitude()
  {
    // Multiplies by 180/π per radian, so π/4 gives 45.
    return this.latitudeRad * (180 / Math.PI);
  }

  /**
   * Returns longitude coordinate in decimal degrees
   * 
   * @return longitude coordinate in decimal degrees
   */
  public final double getLongitude()
  {
    return this.longitudeRad * (180 / Math.PI);
  }

  /**
   * Get height coordinate
   * 
   * @return Height coordinate in decimal metres
   */
  public final double getHeight()
  {
    return this.height;
  }

  @Override
  public final String toString()
  {
    // Angles follow the shared angleFormat setting. Height is printed as a raw number.
    return (this.getSimpleClassName() + " " + formatAngle(this.latitudeRad) + " " + formatAngle(this.longitudeRad) + " " + String.valueOf(this.height));
  }
}
