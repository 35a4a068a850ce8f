/*
 * Holds an ellipsoid's semi-axes and the eccentricity derived from them in the private
 * constructor, so the three shared constants are the only instances.
 */
package com.jallarex.client.geodesy;

final class Ellipsoid
{
	public final double semiMajorAxis;
	public final double semiMinorAxis;
	public final double eccentricitySquared;
	public final double eccentricity;

  public static final Ellipsoid CLARKE_1880 = new Ellipsoid(6378249.2, 6356515);
  public static final Ellipsoid INTERNATIONAL_1924 = new Ellipsoid(6378388, 6356911.9461);
  public static final Ellipsoid WGS84 = new Ellipsoid(6378137, 6356752.3140);
  
	private Ellipsoid(double pSemiMajorAxis, double pSemiMinorAxis)
	{
		semiMajorAxis = pSemiMajorAxis;
		semiMinorAxis = pSemiMinorAxis;
		// e² = (a² − b²) / a²; equal axes give zero.
		eccentricitySquared = (pSemiMajorAxis * pSemiMajorAxis - pSemiMinorAxis * pSemiMinorAxis) / (pSemiMajorAxis * pSemiMajorAxis);
		eccentricity = Math.sqrt(eccentricitySquared);
	}
}
