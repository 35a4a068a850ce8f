package com.jallarex.client.geodesy;

/**
 * Earth-centred Cartesian position, in the same length unit as the ellipsoid axes. translate
 * changes the point in place.
 */
final class EcefPoint
{
  private double ecefX;  private double ecefY;  private double ecefZ;
  
  /**
   * Constructor
   * 
   * @param pLongitude longitude in radians
   * @param pLatitude latitude in radians
   * @param pHeight height
   * @param pElipsoid Ellipsoid to use
   */
  public EcefPoint(double pLongitude, double pLatitude, double pHeight,
          Ellipsoid pElipsoid)
  {
      // Prime-vertical radius N = a / sqrt(1 - e² sin²φ). At the equator N = a, so WGS84 longitude
      // 0, latitude 0, height 0 gives X = 6378137 and Y = Z = 0.
      double tempN = pElipsoid.semiMajorAxis
          / Math.sqrt(1 - pElipsoid.eccentricitySquared *
          Math.sin(pLatitude) * Math.sin(pLatitude));

    ecefX = (tempN + pHeight) * Math.cos(pLatitude) * Math.cos(pLongitude);
    ecefY = (tempN + pHeight) * Math.cos(pLatitude) * Math.sin(pLongitude);
    // Z uses N(1 - e²) rather than N because the ellipsoid is flattened towards the poles.
    ecefZ = (tempN * (1 - pElipsoid.eccentricitySquared) + pHeight) *
          Math.sin(pLatitude);
  }
  
  /**
   * Constructor
   * 
   * @param pGeodeticPoint GeodeticPoint to create EcefPoint from
   * @param pElipsoid Ellipsoid to use
   */
  public EcefPoint(GeodeticPoint pGeodeticPoint, Ellipsoid pElipsoid)
  {
    this(pGeodeticPoint.getLongitude(), pGeodeticPoint.getLatitude(),
         pGeodeticPoint.getHeight(), pElipsoid);
  }
  
  /**
   * Returns the X coordinate 
   * 
   * @return the X coordinate 
   */
  public final double getEcefX()
  {
    return ecefX;
  }
  
  /**
   * Translates EcefPoint
   * 
   * @param pTx translation along X
   * @param pTy translation along Y
   * @param pTz translation along Z
   */
  public final void translate(double pTx, double pTy, double pTz)
  {
    ecefX += pTx;
    ecefY += pTy;
    ecefZ += pTz;
  }
  
  /**
   * Returns the Y coordinate
   * 
   * @return the Y coordinate
   */
  public final double getEcefY()
  {
    return ecefY;
  }
  
  /**
   * Returns the Z coordinate 
   * 
   * @return the Z coordinate 
   */
  public final double getEcefZ()
  {
    return ecefZ;
  }
}
