package com.jallarex.client.geodesy;

import com.jallarex.client.statistics.MathUtils;

/**
 * UTM easting and northing in metres, with zone, central meridian in radians, and false northing
 * (0 in the north, 10000000 in the south).
 */
final class UtmPoint
{
	protected double easting;
	protected double northing;
	protected double falseNorthing;
	protected int zone;
	protected double centralMeridian;

	/**
	 * Constructor - default
	 */
	public UtmPoint()
	{
		// falseNorthing and zone stay 0, so such a point reports itself as northern with zone 0.
		easting = 0.0;
		northing = 0.0;
	}

	/**
	 * Constructor - with easting and northing
	 * 
	 * @param pEasting An x coordinate
	 * @param pNorthing An y coordinate
	 */
	private UtmPoint(double pEasting, double pNorthing)
	{
		easting = pEasting;
		northing = pNorthing;
	}

	/**
	 * Constructor - with easting, northing and zone
	 * 
	 * @param pEasting An X coordinate
	 * @param pNorthing An Y coordinate
	 * @param pZone UTM zone number
	 * @param pIsNNorthernHemisphere Indicates if is in Northern Hemisphere
	 */
	public UtmPoint(double pEasting, double pNorthing, int pZone,
			boolean pIsNNorthernHemisphere)
	{
		this(pEasting, pNorthing);
		// isNorthernHemisphere relies on this being exactly 0.0 for northern points.
		falseNorthing = pIsNNorthernHemisphere ? 0.0 : 10000000;

		int tempZone = pZone;
		// The zone is clamped to 1..60: 0 or below becomes 1, and 61 or above becomes 60.
		if (tempZone > 60)
		{
			tempZone = 60;
		}
		else if (tempZone <= 0)
		{
			tempZone = 1;
		}
		pZone = tempZone;

		zone = pZone;
		// Zone 30 gives (2π/60)·29.5 - π, which is -3° expressed in radians and is the middle of
		// the 6° strip.
		centralMeridian = ((2 * Math.PI) / 60) * (pZone - 0.5) - Math.PI;
	}

	/**
	 * Constructor - with GeodeticPoint thats available
	 * 
	 * @param pGeodeticPoint - Projected Points
	 * @param pSemiMajorAxis - Semi-major axis
	 * @param pEccentricity - Eccentricity
	 */
	public UtmPoint(GeodeticPoint pGeodeticPoint, double pSemiMajorAxis,
			double pEccentricity)
	{
		double aux;
		double tempLat = pGeodeticPoint.getLatitude();
		double k0 = 0.9996;
		double a = k0 * pSemiMajorAxis;
		falseNorthing = tempLat >= 0.0 ? 0.0 : 10000000;
		// Longitude -3° gives floor(177° / 6°) + 1 = 30. No clamp is applied on this path.
		zone = (int) Math
				.floor((pGeodeticPoint.getLongitude() + Math.PI) / (2 * Math.PI / 60)) + 1;
		centralMeridian = ((2.0 * Math.PI) / 60.0) * (zone - 0.5)
				- Math.PI;
		// Squared eccentricity
		double n = pEccentricity * pEccentricity;

		double[] beta =
		{
				1 - n / 4 - 3 * n * n / 64 - 5 * n * n * n / 256 - 175 * n * n
						* n * n / 16384,
						n / 8 - n * n / 96 - 9 * n * n * n / 1024 - 901 * n * n * n * n
								/ 184320,
								13 * n * n / 768 + 17 * n * n * n / 5120 - 311 * n * n * n
										* n / 737280,
										61 * n * n * n / 15360 + 899 * n * n * n * n / 430080,
										49561 * n * n * n * n / 41287680 };

		// Factor ((1 - e sinφ)/(1 + e sinφ))^(e/2) for the conformal latitude.
		double exp = (1 - pEccentricity * Math.sin(tempLat))
				/ (1 + pEccentricity * Math.sin(tempLat));
		exp = MathUtils.pow(exp, pEccentricity / 2);

		double corrNum = Math.tan(Math.PI / 4 + tempLat / 2);

		// Conformal latitude
		double phiStar = exp * corrNum;

		// Isometric latitude
		phiStar = Math.log(phiStar);

		corrNum = MathUtils.exp(phiStar) + MathUtils.exp(-phiStar);
		corrNum /= 2.0;

		double sphi = Math.sin(pGeodeticPoint.getLongitude()
				- centralMeridian) / corrNum;

		double etaPrima = Math.log(Math.tan(MathUtils.asin(sphi) / 2.0
				+ Math.PI / 4.0));

		aux = MathUtils.atan((MathUtils.exp(phiStar) - MathUtils.exp(-phiStar)) / 2.0
				/ Math.cos(pGeodeticPoint.getLongitude() - centralMeridian));

		// Starts from the leading term; the loop adds the four higher-order terms.
		northing = beta[0] * aux;
		easting = beta[0] * etaPrima;

		for (int i = 1; i < 5; i++)
		{
			double c2 = 2 * i * aux;
			double c3 = 2 * i * etaPrima;
			double exp1 = MathUtils.exp(c3);
			double exp2 = MathUtils.exp(-c3);
			double chi = (Math.sin(c2) / 2) * (exp1 + exp2);
			double psi = (Math.cos(c2) / 2) * (exp1 - exp2);
			northing += beta[i] * chi;
			easting += beta[i] * psi;
		}

		// Scales to metres last, then adds the 500000 false easting and the hemisphere's false
		// northing.
		easting *= a;
		easting += 500000;
		northing *= a;
		northing += falseNorthing;
	}

	/**
	 * Returns the easting
	 * 
	 * @return the easting
	 */
	public final double getEasting()
	{
		return easting;
	}

	/**
	 * Returns the northing
	 * 
	 * @return the northing
	 */
	public final double getNorthing()
	{
		return northing;
	}

	public final double getFalseNorthing()
	{
		return falseNorthing;
	}

	public final double getCentralMeridian()
	{
		return centralMeridian;
	}

	public final int getZone()
	{
		return zone;
	}

	public final boolean isNorthernHemisphere()
	{
		return falseNorthing == 0.0;
	}
}
