/*
 * Holds a non-null dotted version string and classifies it against a minimum and a best version.
 * compareVersions compares up to three numeric parts and returns -1, 0 or 1, and classify maps
 * those results to one of three byte codes.
 */
package com.jallarex.client.statistics;

public final class Version {

	private String version;

	public Version(String versionString) {
		if (versionString == null) 
			throw new NullPointerException("version must not be null");

        this.version = versionString;
    }

	/**
	 * Identical strings return 0 right away. Otherwise parts are compared numerically, so "1.10"
	 * is newer than "1.9". When the shared parts match, the string with more parts is newer, so
	 * "1.2.0" beats "1.2". Parts after the third are ignored, and a non-numeric part makes
	 * parseInt throw NumberFormatException.
	 */
	private static byte compareVersions(String ver1, String ver2) {
    	if (ver1.equals(ver2)) {
        	return 0;
        }
	    
        String[] parts1 = TextUtils.splitByDot(ver1);
        String[] parts2 = TextUtils.splitByDot(ver2);

        int v1part = Integer.parseInt(parts1[0]);
        int v2part = Integer.parseInt(parts2[0]);

        if (v1part > v2part) return 1;
        if (v1part < v2part) return -1;
        if ((parts1.length == 1 && parts2.length == 1)) return 0;
        if (parts1.length > 1 && parts2.length == 1) return 1;
        if (parts1.length == 1 && parts2.length > 1) return -1;
        
        v1part = Integer.parseInt(parts1[1]);
        v2part = Integer.parseInt(parts2[1]);

        if (v1part > v2part) return 1;
        if (v1part < v2part) return -1;
        if ((parts1.length == 2 && parts2.length == 2)) return 0;
        if (parts1.length > 2 && parts2.length == 2) return 1;
        if (parts1.length == 2 && parts2.length > 2) return -1;

        v1part = Integer.parseInt(parts1[2]);
        v2part = Integer.parseInt(parts2[2]);

        if (v1part > v2part) return 1;
        if (v1part < v2part) return -1;

        return 0;
	}

	/**
	 * @param minVersionAccepted minimum version accepted; "0.0" is used if null or empty
	 * @param bestVersionAvailable best version available; "0.0" is used if null or empty
	 * @return ResultVCA_BAD, ResultVCA_MINIMUM, ResultVCA_BEST
	 */
	public final byte classify(String minVersionAccepted, String bestVersionAvailable) {
		if (minVersionAccepted == null || minVersionAccepted.length() == 0)
  			minVersionAccepted = "0.0";

	    if (bestVersionAvailable == null || bestVersionAvailable.length() == 0)
	  		bestVersionAvailable = "0.0";

	  	// Below the minimum is bad. Otherwise, below the best is minimum. Anything else, including
	  	// a version newer than the best, counts as best.
	  	if (Version.compareVersions(this.version, minVersionAccepted) == -1) {
	   		return ResultVCA_BAD;
	   	} else if (Version.compareVersions(this.version, bestVersionAvailable) == -1) {
	   		return ResultVCA_MINIMUM;
	   	} else {
	   		return ResultVCA_BEST;
	   	}
	}

	/**
	 * These are the three codes classify returns.
	 */
	public static final byte ResultVCA_BEST 	= 0;
	public static final byte ResultVCA_MINIMUM 	= 1;
	public static final byte ResultVCA_BAD 		= 2;

	 /**
     * @return the version
     */
    public final String getVersion() {
        return version;
    }
}
