/*
 * Converts to geodetic longitude, latitude and height, either from Earth-centred Cartesian
 * coordinates on a given ellipsoid or by inverting a transverse Mercator projection described by a
 * UtmPoint. Each constructor does all the work, refining latitude iteratively to a 1e-11 radian
 * tolerance; the object then only exposes the three results through getters.
 */
package com.jallarex.client.geodesy;

import com.jallarex.client.statistics.MathUtils;

final class GeodeticPoint
{
	private double longitude;
	private double latitude;
	private double height;

	/*
	 * Converting from Geocentric to Geodetic (Inverse) The problem is: Given
	 * the Cartesian coordinates (X, Y, Z) compute latitude, longitude and
	 * height.
	 */
	private GeodeticPoint(double pX, double pY, double pZ, Ellipsoid pEllipsoid)
	{
		// Distance from the polar axis, reused by every latitude step.
		double aux = Math.sqrt(pX * pX + pY * pY);
		// The half-angle form 2·atan(y/(r+x)) gives longitude over the full circle from one call.
		longitude = 2 * MathUtils.atan(pY / (aux + pX));

		latitude = MathUtils.atan(pZ
				/ (aux * (1 - (pEllipsoid.semiMajorAxis * pEllipsoid.eccentricitySquared)
						/ Math.sqrt(pX * pX + pY * pY + pZ * pZ))));
		double error = 1.0;
		// Fixed-point update of latitude; error starts at 1.0 so the body runs at least once,
		// stopping when a step changes latitude by at most 1e-11.
		while (error > 1e-11)
		{
			double sin2 = Math.sin(latitude);
			sin2 *= sin2;
			double aux2 = latitude;
			latitude = MathUtils.atan(pZ / aux
					/ (1 - (pEllipsoid.semiMajorAxis * pEllipsoid.eccentricitySquared * Math
							.cos(latitude)) / (aux * Math.sqrt(1 - sin2
							* pEllipsoid.eccentricitySquared))));
			error = Math.abs(latitude - aux2);
		}

		double sin2 = Math.sin(latitude);
		sin2 *= sin2;
		// Height is r/cos(lat) minus the prime-vertical radius a/sqrt(1 − e²·sin²lat) at the
		// converged latitude.
		height = aux / Math.cos(latitude) - pEllipsoid.semiMajorAxis
				/ Math.sqrt(1 - sin2 * pEllipsoid.eccentricitySquared);
	}

	/**
	 * Constructor
	 * 
	 * @param pEcefPoint
	 *            EcefPoint
	 * @param pEllipsoid
	 *            Ellipsoid to use
	 */
	public GeodeticPoint(EcefPoint pEcefPoint, Ellipsoid pEllipsoid)
	{
		this(pEcefPoint.getEcefX(), pEcefPoint.getEcefY(), pEcefPoint
				.getEcefZ(), pEllipsoid);
	}

	/**
	 * Constructor - with projected points
	 * 
	 * @param pUtmPoint
	 *            UtmPoint
	 * @param pSemiMajorAxis
	 *            Semi-major axis
	 * @param pEccentricity
	 *            Eccentricity
	 * @param pHeight
	 *            Height
	 */
	public GeodeticPoint(UtmPoint pUtmPoint, double pSemiMajorAxis,
			double pEccentricity, double pHeight)
	{
		// The 0.9996 central scale factor is folded into the axis length.
		double k0 = 0.9996;
		double a = k0 * pSemiMajorAxis;

		// Squared eccentricity
		double n = pEccentricity * pEccentricity;

		// beta[0] rescales the meridional arc; beta[1] to beta[4] weight the four correction terms
		// subtracted below.
		double[] beta =
		{
				1 - n / 4 - 3 * n * n / 64 - 5 * n * n * n / 256 - 175 * n * n
						* n * n / 16384,
						n / 8 + n * n / 48 + 7 * n * n * n / 2048 + n * n * n * n / 61440,
						n * n / 768 + 3 * n * n * n / 1280 + 559 * n * n * n * n / 368640,
						17 * n * n * n / 30720 + 283 * n * n * n * n / 430080, 4397 * n
								* n * n * n / 41287680 };
		// Meridional arc
		double xi = (pUtmPoint.getNorthing() - pUtmPoint.getFalseNorthing())
				/ (a * beta[0]);
		// The 500000 false easting is removed before normalising.
		double eta = (pUtmPoint.getEasting() - 500000) / (a * beta[0]);
		double xiPrima = xi;
		double etaPrima = eta;
		// Each pass subtracts beta[i]·sin(2iξ)·cosh(2iη) and beta[i]·cos(2iξ)·sinh(2iη), with the
		// hyperbolics written as halved exponential sums.
		for (int i = 1; i < 5; i++)
		{
			double c2 = 2 * i * xi;
			double c3 = 2 * i * eta;

			double exp1 = MathUtils.exp(c3);
			double exp2 = MathUtils.exp(-c3);
			double chi = (Math.sin(c2) / 2) * (exp1 + exp2);

			double exp3 = Math.cos(c2);
			double exp4 = exp1 - exp2;
			double psi = (exp3 / 2) * exp4;

			xiPrima -= beta[i] * chi;
			etaPrima -= beta[i] * psi;
		}

		// Longitude
		longitude = pUtmPoint.getCentralMeridian()
				+ MathUtils.atan((MathUtils.exp(etaPrima) - MathUtils.exp(-etaPrima)) / 2
						/ Math.cos(xiPrima));

		// Conformal latitude
		double phiStar = Math.sin(xiPrima);
		// chiZero/2 is cosh(η′), so phiStar becomes asin(sin ξ′ / cosh η′).
		double chiZero = MathUtils.exp(etaPrima) + MathUtils.exp(-etaPrima);
		phiStar /= (chiZero) / 2;
		phiStar = MathUtils.asin(phiStar);

		// Isometric latitude
		double corrNum = Math.tan((Math.PI / 2 + phiStar) / 2);
		corrNum = Math.log(corrNum);

		// Latitude
		latitude = 2
				* MathUtils.atan(MathUtils.exp(corrNum)) - Math.PI / 2;
		double auxLat;

		// Refines latitude from the conformal value by raising (1+e·sinφ)/(1−e·sinφ) to e/2; the
		// do-while runs at least once and stops below a 1e-11 change.
		do
		{
			auxLat = latitude;
			corrNum = Math.sin(latitude) * pEccentricity;
			corrNum = (1 + corrNum) / (1 - corrNum);
			corrNum = MathUtils.pow(corrNum, pEccentricity / 2);
			corrNum *= MathUtils.exp(Math.log(Math.tan((Math.PI / 2 + phiStar)
					/ 2)));
			latitude = 2 * MathUtils.atan(corrNum) - Math.PI / 2;
		} while (Math.abs(latitude - auxLat) >= 1e-11);

		// Height is taken from the caller, not derived from the projection.
		height = pHeight;
	}

	/**
	 * Returns longitude
	 * 
	 * @return the longitude
	 */
	public final double getLongitude()
	{
		return longitude;
	}

	/**
	 * Returns latitude
	 * 
	 * @return the latitude
	 */
	public final double getLatitude()
	{
		return latitude;
	}

	/**
	 * Returns height
	 * 
	 * @return the height
	 */
	public final double getHeight()
	{
		return height;
	}
}
