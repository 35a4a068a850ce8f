/*
 * Holds a group of text fields for one location record and exposes them through getters. Two
 * getters convert the rate fields from degrees-and-minutes text to decimal degrees. Another maps a
 * status code to localized text through LocalizedResources. Every field starts as an empty string,
 * zero or false, except token and secret, which start as null. Several getters read a field with a
 * different name, so the field a getter returns must be checked before it is changed.
 */
package com.jallarex.client.io.gps;

import java.io.InputStream;
import java.util.Vector;

import com.jallarex.client.statistics.LocalizedResources;

/**
 * Holds location data fields and converts coordinate values.
 */
public final class PacketData implements Runnable {
	/* logging */
	private static final c.a.a.d_2 log = c.a.a.d_2.a();
	
    /** Callback handler back to the caller. */
    private PacketCallback callback;

    public int count = 0;

	/** Input stream. */
	private InputStream input = null;
	
	private boolean connected = false;
	private String rate = "";
	private String subtitle = "";
	private String rateTwo = "";
	private String summary = "";
	private String nameOne = ""; 
	private String nameTwo = "";
	private String label = "";
	
	private String note = "";
	private String amount = "";
	private String owner = "";
	private String title = ""; 
	private String hint = "";
	private String tag = "";
	private String code = "";
	private String extra = "";
	private String detail = "";
	private byte kind = 0;
	
	private boolean flagOne = false;
	private boolean flagTwo = false;
	private String token = null;
	private String secret = null;

    /**
     * Constructor.
     * @param cb callback handler
     */
    public PacketData(final PacketCallback cb) { 
    	callback = cb;
    }

    /**
     * Transforms status IDs into localized Strings.
     */
    public static String localizeStatus(final String status) {
        // Matches the codes 1, 2, 0 and 6 to resource keys. Any other value gives "-". Because
        // equals is called on the literals, a null status also gives "-" and does not throw.
        return "1".equals(status) ? LocalizedResources.getString("s_gcs_gi_q1") :
			"2".equals(status) ? LocalizedResources.getString("s_gcs_gi_q2") : 
				"0".equals(status) ? LocalizedResources.getString("s_gcs_gi_q0") : 
					"6".equals(status) ? LocalizedResources.getString("s_gcs_gi_q6") : "-";
	}
    
    /**
     * @return An empty Vector.
     */
    public static Vector onReady() {
        // Returns a new empty Vector with initial capacity 0 on every call. It does not touch any
        // callback.
        Vector then = new Vector(0);
        return then;
    }

    /**
     * Converts a degrees-and-minutes value (DDMM.mmm) to decimal degrees.
     * @param rawAmount value with the minutes starting two digits before the decimal point
     * @return value in decimal degrees
     */
    private static double parseAmount(final String rawAmount) {
    	// Minutes start two characters before the decimal point. For "4807.038" the point is at
    	// index 4, so ups is 2, cstr is "48" and xstr is "07.038", giving 48 + 7.038/60 ≈ 48.1173.
    	// A string with fewer than two digits before a point, or with no point at all, such as the
    	// empty default, makes substring throw.
    	final int ups = rawAmount.indexOf('.')-2;
    	final String xstr = rawAmount.substring(ups);
    	final String cstr = rawAmount.substring(0, ups);

    	final double center = Double.parseDouble(cstr);
    	final double value = Double.parseDouble(xstr)/60 + center;
    	return value;
    }

    @Override
    public final void run() { 
    }

    /**
     * @return Always false.
     */
    public static boolean isSupported() { 
    	return false;
    }

    /**
     * getName returns the rate field and getCode returns rateTwo, the same strings that the two
     * value getters convert.
     */
    public final String getName() {
        return this.rate;
    }

    public final String getCode() {
        return this.rateTwo;
    }

    /**
     * @return The first value converted to decimal degrees.
     */
    public final double getRateValue() {
    	// Throws on the empty default, so rate must hold a DDMM.mmm value before this is called.
    	return parseAmount(this.rate);
    }

    /**
     * @return The second value converted to decimal degrees.
     */
    public final double getRateTwoValue() {
    	return parseAmount(this.rateTwo);
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getCodeText() {
        return this.code;
    }
    
    /**
     * Localized status value.
     * @return the localized status text
     */
    public final String getStatus() {
        // The status shown is derived from the code field, which getCodeText returns raw.
        return localizeStatus(this.code);
    }
    
    /**
     * Returns the extra field, not the detail field.
     */
    public final String getDetail() {
        return this.extra;
    }

    public final String getMessage() {
    	return this.note;
    }

    public final String getTag() {
    	return this.tag;
    }

    public final byte getKind() {
    	return this.kind;
    }

    public final String getNameOne() {
    	return this.nameOne;
    }

    public final String getNameTwo() { 
    	return this.nameTwo;
    }

    public final String getSecret() {
        return this.secret;
    }

    public final String getToken() {
        return this.token;
    }
}
