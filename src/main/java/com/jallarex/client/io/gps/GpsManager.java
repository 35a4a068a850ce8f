/*
 * Turns incoming GPS readings into UTM easting and northing and pushes them to the local
 * GamePlayer and the map. Readings come either from a PacketData sentence source or from a
 * LocationTracker. handleNewGpsData is the per-reading entry point: it picks the source, works out
 * a fix flag and converts latitude/longitude to UTM, or in parseMode 0 runs raw degree-minute
 * strings through a bilinear formula. It moves the player only past a distance threshold, fills a
 * 17-slot array for the GPS config page while that page is showing, and dispatches ErrorEvents
 * when the fix is gained or lost. updateGamePlayerPosition must run first to bind the player;
 * until then readings only update this object's own fields. initLocationApi installs a
 * LocationApiTracker with this object as its callback, and stopping that tracker calls back into
 * onReady.
 */
package com.jallarex.client.io.gps;

import c.a.a.d_2;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.event.ErrorEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.screens.GpsConfigPage;
import com.jallarex.client.geodesy.LatLonCoordinate;
import com.jallarex.client.geodesy.UtmCoordinate;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.tiles.MapManager;
import java.util.Vector;

public final class  GpsManager  implements  PacketCallback {

    private static final d_2                   logger             = d_2.getInstance();

    private GameManager                           game;
    /**
     * Set by updateSourceType from the configuration flags. handleNewGpsData processes positions
     * only when this is 0 or 2, so with value 1 the coordinates stay untouched while fix events
     * and the config page still update.
     */
    private int                                   sourceType         = 0;
    private PacketData                            packetData;
    private LocationTracker                       tracker;
    /**
     * Selects how a position sentence is parsed: 1 uses the parsed decimal values and
     * UtmCoordinate, 0 parses the raw degree-minute strings and applies utmOffsets. Nothing in
     * this class changes it after initialisation.
     */
    private int                                   parseMode          = 1;
    /**
     * Coefficients for the parseMode 0 bilinear transform. Row 0 gives easting and row 1 northing,
     * each as a constant, a longitude term, a latitude term and a longitude×latitude term; the
     * sums are divided by 1000 at the end.
     */
    private long[][]                              utmOffsets         = new long[][] 
    {
        new long[] { -14893695365L, 1453850400L, 196818649L, -14746197L },
        new long[] { -50270373206L, 6229825L, 1112640784L, -6318823L }                                                                                     
    };

    /**
     * Last computed UTM position, truncated to whole units. Zero means no position yet, and
     * updateGamePlayerPosition relies on that.
     */
    private long                                  northing           = 0;
    private long                                  easting            = 0;
    private int                                   utmZone            = 0;
    private boolean                               northernHemisphere = true;
    /**
     * Three-string description of the active source. It is set to a fixed triple when a tracker
     * first reports and cleared to null when the connection ends.
     */
    private String[]                              selectedDeviceInfo;
    private double                                longitude          = 0;
    private double                                latitude           = 0;
    /**
     * Minimum change in easting (and, in the next field, northing) before the player is moved;
     * both start at Configuration.defaultZoom. A difference exactly equal to the threshold does
     * not move the player.
     */
    private int                                   eastingThreshold   = Configuration.defaultZoom;
    private int                                   northingThreshold  = Configuration.defaultZoom;
    /**
     * Becomes true once updateGamePlayerPosition has bound gamePlayer. Every player update in
     * handleNewGpsData is guarded by this flag, so gamePlayer is not touched before it is set.
     */
    private boolean                               gamePlayerSynced   = false;
    /**
     * Reused across readings; each conversion overwrites its degrees before
     * UtmCoordinate.fromLatLon reads it.
     */
    private LatLonCoordinate                      geoPoint;
    private GamePlayer                            gamePlayer;
    public boolean                                connected          = false;

    private boolean                               initializing       = false;

    /**
     * Code text of the last reading: the sentence's code text on the packet path, or "1"/"0" from
     * the tracker's fix state otherwise.
     */
    private String                                lastStatus         = "";

    /**
     * Fix state of the previous reading, compared with the new one so events fire only on changes.
     * Because it starts as true, a first reading without a fix raises the fix-lost event, while a
     * first reading with a fix raises nothing.
     */
    private boolean                               lastHasFix         = true;


    private String                                savedText          = null;
    private int                                   statusCode         = -1;

    /**
     * Creates the reusable coordinate and derives sourceType from the current configuration. No
     * tracker exists until initLocationApi or setLocationTracker is called.
     */
    public GpsManager(GameManager game) {
        this.geoPoint = new LatLonCoordinate();

        this.game = game;
        updateSourceType();
    }

    /**
     * NaN compares false, so a missing float reading counts as negative and the step it guards is
     * skipped.
     */
    private static final boolean isNonNegative(float f) {
        return f >= 0;
    }
    
    @Override
    public void onReady() {
        if (hasNoTracker()) {
            connected = false;
            selectedDeviceInfo = null;

            logger.warn("GPSManager/stoppedReceiving,() Status: GPS Datenempfang beendet! gewollt?...");
            EventDispatcher.dispatch((new ErrorEvent(24, LocalizedResources.getString("sevnet_gcon_dead_h"), LocalizedResources.getString("sevnet_gcon_dead"))));
        } else {
            logger.info("GPSManager/stoppedReceiving(): location API");
            connected = false;
            tracker = null;
            EventDispatcher.dispatch((new ErrorEvent(31, LocalizedResources.getString("sevnet_la_st_h"), LocalizedResources.getString("sevnet_la_st"))));
        }
    }

    public void setLocationTracker(LocationTracker tracker) {
        logger.info("GPSManager/setLocAPITracker() " + tracker);
        this.tracker = tracker;
    }

    /**
     * Debug plus sound gives 2, debug alone gives 1, anything else 0. The value is cached, so call
     * this again after changing those flags.
     */
    public void updateSourceType() {
        if (Configuration.useSound && Configuration.debugEnabled) {
            sourceType = 2;
        } else if (Configuration.debugEnabled) {
            sourceType = 1;
        } else {
            sourceType = 0;
        }
    }
    
    /**
     * Returns false only if something in the try block throws. The initializing flag is true for
     * the duration of the call.
     */
    public boolean initLocationApi() {
        initializing = true;
        boolean success = true;
        try {
            logger.info("GPSManager/initLocationAPI()");
            // Closes out a live packet connection before the tracker replaces it. Once the tracker
            // is created, later readings take the tracker path.
            if (hasNoTracker() && connected && packetData != null) {
                packetData.isSupported();
                connected = false;
                selectedDeviceInfo = null;
                logger.info("GPSManager/closeBTGPSConnection(): attempt to close BT connection. closed?: false");
            }
            // The tracker gets this object as its PacketCallback, so stopping it routes back to
            // onReady; constructing it starts the helper's background threads.
            tracker = new LocationApiTracker(this);
        } catch (Exception e) {
            logger.error("GPSManager/initLocationAPI(): Error initializing location API: " + e);
            e.printStackTrace();
            success = false;
        }
        initializing = false;
        return success;
    }

    /**
     * Device discovery goes through PacketData's static onReady. Any exception yields an empty
     * Vector instead of propagating.
     */
    public Vector findBluetoothDevices2() {
        Vector devices;
        try {
            new PacketData(this);
            devices = PacketData.onReady();
        } catch (Exception e) {
            logger.error("GPSManager/findBluetoothDevices(), EXCEPTION: " + e);
            devices = new Vector();
        }
        return devices;
    }

    public String[] getSelectedDeviceInfo() {
        return selectedDeviceInfo;
    }

    /**
     * Binds the local GamePlayer and enables player updates in handleNewGpsData. It pushes the
     * stored position at once only when the player is still at (0,0) and a non-zero easting and
     * northing are known, for example when readings arrived before the game player existed.
     */
    public void updateGamePlayerPosition() {
        if (game.getGame() == null || game.getGame().getMyGamePlayer2() == null) {
            logger.error("GPSManager/doUpdateGPSValuesOnMyGamePlayer(): null (current game=" + game.getGame() + ", my game player=" + (game.getGame() == null ? null : game.getGame().getMyGamePlayer2()));
            return;
        }

        gamePlayer = game.getGame().getMyGamePlayer2();
        gamePlayerSynced = true;
        if (gamePlayer.getX() == 0 && gamePlayer.getY() == 0 && easting != 0 && northing != 0) {
            gamePlayer.setLastSpeed(longitude);
            gamePlayer.setHeading(latitude);
            gamePlayer.updatePosition((int)easting, (int)northing, utmZone, northernHemisphere, true);

            if (MapManager.getInstance().isEnabled()) {
                MapManager.getInstance().setCenterCoordinates(latitude, longitude);
            }
        }
    }

    /**
     * Processes one reading. The step variable records how far processing got and appears only in
     * the error logs, so a failure can be located. Exceptions are logged and swallowed, and fields
     * written by the steps that finished keep their new values.
     */
    public void handleNewGpsData() {
        int step = 1;
        boolean hasFix = true;
        try {
            // Slot layout: 0 longitude, 1 latitude, 2–8 source details, 9 easting, 10 northing, 11
            // zone, 12–13 hemisphere letters, 14–16 tracker-only values. Slots left unset stay
            // null for the page.
            String[] gpsData = new String[17];
            // With no tracker the reading comes from packetData, which must already be set;
            // otherwise the dereference throws and only the generic handler logs it.
            boolean isBluetoothUsed = tracker == null;

            if (isBluetoothUsed) {
                // A packet reading has a fix only when its code text is not "0" and its tag is
                // "A".
                hasFix = !packetData.getCodeText().equals("0") && packetData.getTag().equals("A");
            } else {
                // A tracker that reports isTracking hands over its own PacketData, and the reading
                // is then handled exactly like the packet path.
                if (tracker.isTracking()) {
                    packetData = tracker.getBluetoothConnection();
                    isBluetoothUsed = true;
                    hasFix = !packetData.getCodeText().equals("0") && packetData.getTag().equals("A");
                } else {
                    hasFix = tracker.hasFix();
                }

                // The first tracker reading marks the manager connected and records a fixed device
                // description.
                if (!connected) {
                    connected = true;
                    String[] deviceInfo = new String[] { "location_api", "location-api-no-address", "Internal GPS" };
                    logger.warn("GPSManagr/setSelectedBTDeviceInfo(): " + deviceInfo[0] + ", " + deviceInfo[1] + ", " + deviceInfo[2]);
                    selectedDeviceInfo = deviceInfo;
                }
            }

            step = 2;
            if (sourceType == 0 || sourceType == 2) {
                if (isBluetoothUsed) {
                    // Kind 1 carries the position; for any other kind only the altitude is
                    // updated.
                    if (packetData.getKind() == 1) {
                        step = 3;
                        String latName = packetData.getCode();
                        String lonName = packetData.getName();

                        if (parseMode == 1) {
                            // Empty coordinate strings mean no position, so easting and northing
                            // keep their previous values.
                            if (latName.length() > 0 && lonName.length() > 0) {
                                step = 4;
                                this.longitude = packetData.getRateValue();
                                latitude = packetData.getRateTwoValue();

                                // A hemisphere letter flips the sign only of a positive value, so
                                // an already-negative value is not flipped back.
                                if ("W".equals(packetData.getNameOne()) && this.longitude > 0) {
                                    this.longitude = -this.longitude;
                                }
                                if ("S".equals(packetData.getNameTwo()) && latitude > 0) {
                                    latitude = -latitude;
                                }

                                geoPoint.setLatLonDegrees(this.longitude, latitude, 0);
                                UtmCoordinate utm = UtmCoordinate.fromLatLon(geoPoint);

                                step = 5;
                                easting = (long)utm.getEasting();
                                northing = (long)utm.getNorthing();
                                northernHemisphere = utm.isNorthern();
                                utmZone = utm.getZone();

                                step = 6;
                                // The display slots are filled only while the GPS config page is
                                // showing.
                                if (PageManager.getInstance().getCurrentPageId() != null && PageManager.getInstance().getCurrentPageId().equals("GPSConfig")) {
                                    gpsData[0] = String.valueOf(this.longitude);
                                    gpsData[1] = String.valueOf(latitude);
                                    gpsData[11] = String.valueOf(utm.getZone());
                                }
                            }
                        } else if (parseMode == 0) {
                            // longitude dddmm.mmmm to degrees scaled by 10000
                            String longitudeStr = lonName.substring(0, lonName.indexOf(".")) + lonName.substring(lonName.indexOf(".") + 1);
                            // Example: lonName "01234.5678" becomes "012345678". Then 12×10000
                            // plus 345678/60 = 5761 gives 125761, i.e. 12.5761 degrees. The split
                            // assumes three degree digits and four fractional minute digits.
                            long longitude = (Long.parseLong(longitudeStr.substring(0, 3)) * 10000 +
                            						Long.parseLong(longitudeStr.substring(3)) / 60);

                            // latitude ddmm.mmmm to degrees scaled by 10000
                            String latitudeStr = latName.substring(0, latName.indexOf(".")) + latName.substring(latName.indexOf(".") + 1);
                            // Example: "4807.0380" becomes "48070380". Then 48×10000 plus
                            // 070380/60 = 1173 gives 481173; here two degree digits are assumed.
                            long latitude = (Long.parseLong(latitudeStr.substring(0, 2)) * 10000 +
                                              Long.parseLong(latitudeStr.substring(2)) / 60 );

                            // bilinear transform to easting and northing
                            easting = this.utmOffsets[0][0];
                            // Each coefficient multiplies the scaled degrees, then the division by
                            // 10000 (or 100000000 for the product term) removes the scaling.
                            // Integer division truncates each term separately.
                            easting += this.utmOffsets[0][1] * longitude / 10000;
                            easting += this.utmOffsets[0][2] * latitude / 10000;
                            easting += this.utmOffsets[0][3] * longitude * latitude / 100000000;

                            northing = this.utmOffsets[1][0];
                            northing += this.utmOffsets[1][1] * longitude / 10000;
                            northing += this.utmOffsets[1][2] * latitude / 10000;
                            northing += this.utmOffsets[1][3] * longitude * latitude / 100000000;

                            // The summed terms are scaled down by 1000 to give the stored easting
                            // and northing.
                            easting /= 1000;
                            northing /= 1000;
                        }

                        // Course is applied only when a speed string is present and the parsed
                        // speed is non-negative and not NaN.
                        if (gamePlayerSynced) {
                            step = 9;
                            gamePlayer.setSpeedFromString(packetData.getLabel());

                            step = 10;
                            if (packetData.getLabel().length() > 0 && isNonNegative(gamePlayer.getSpeed())) {
                                step = 11;
                                gamePlayer.setCourseFromString(packetData.getMessage());
                            }

                            // Moves the player only when it is more than the threshold away on
                            // either axis. For example, with a threshold of 10, a change of 11
                            // units east moves it but a change of 10 does not.
                            if (Math.abs(gamePlayer.getX() - easting) > eastingThreshold || Math.abs(gamePlayer.getY() - northing) > northingThreshold) {
                                step = 7;
                                int x = (int)easting;
                                int y = (int)northing;
                                step = 8;
                                gamePlayer.setLastSpeed(longitude);
                                gamePlayer.setHeading(latitude);
                                gamePlayer.updatePosition(x, y, utmZone, northernHemisphere, true);

                                if (MapManager.getInstance().isEnabled()) {
                                    MapManager.getInstance().setCenterCoordinates(latitude, longitude);
                                }
                            }
                        }
                    } else if (gamePlayerSynced) {
                        step = 12;
                        // For other sentence kinds the amount field is applied as the player's
                        // altitude.
                        gamePlayer.setAltitudeFromString(packetData.getAmount());
                    }

                } else {
                    // use locationAPI data:
                    step = 13;
                    // The tracker path always converts through UtmCoordinate; parseMode does not
                    // apply here.
                    longitude = tracker.getLongitude();
                    latitude  = tracker.getLatitude();

                    geoPoint.setLatLonDegrees(longitude, latitude, 0);
                    UtmCoordinate utm = UtmCoordinate.fromLatLon(geoPoint);
                    easting = (long)utm.getEasting();
                    northing = (long)utm.getNorthing();
                    utmZone = utm.getZone();
                    northernHemisphere = utm.isNorthern();
                    logger.debug("New UTM coordinates: " + utm + " (long=" + longitude + ", lat=" + latitude + ")");

                    step = 14;
                    if (PageManager.getInstance().getCurrentPageId() != null && PageManager.getInstance().getCurrentPageId().equals("GPSConfig")) {
                        gpsData[0] = String.valueOf(longitude);
                        gpsData[1] = String.valueOf(latitude);
                        gpsData[11] = String.valueOf(utm.getZone());
                    }

                    if (gamePlayerSynced) {
                        step = 16;
                        // With LocationApiTracker, getHeading forwards the helper's speed,
                        // getAltitudeAccuracy its bearing and getAccuracy its altitude. Those
                        // values therefore feed the player's speed, course and altitude
                        // respectively.
                        gamePlayer.setSpeed(tracker.getHeading());
                        if (isNonNegative(gamePlayer.getSpeed())) {
                            step = 17;
                            gamePlayer.setCourse(tracker.getAltitudeAccuracy());
                        }
                        step = 18;
                        // The int cast truncates, and a NaN value becomes 0.
                        gamePlayer.setAltitude((int)tracker.getAccuracy());

                        if (Math.abs(gamePlayer.getX() - easting) > eastingThreshold || Math.abs(gamePlayer.getY() - northing) > northingThreshold) {
                            int x = (int)easting;
                            int y = (int)northing;
                            step = 19;
                            gamePlayer.setLastSpeed(longitude);
                            gamePlayer.setHeading(latitude);
                            gamePlayer.updatePosition(x, y, utmZone, northernHemisphere, true);

                            if (MapManager.getInstance().isEnabled()) {
                                MapManager.getInstance().setCenterCoordinates(latitude, longitude);
                            }
                        }
                    }
                }
            }

            // This tail runs for every source type, including sourceType 1.
            if (PageManager.getInstance().getCurrentPageId() != null && PageManager.getInstance().getCurrentPageId().equals("GPSConfig")) {
                step = 19;
                // This inner catch stops a parse failure here, such as a non-numeric label in
                // Float.parseFloat, from skipping the page update below. The page then receives
                // whatever slots were filled so far.
                try {
                    gpsData[9] = String.valueOf(easting);
                    gpsData[10] = String.valueOf(northing);
                    if (isBluetoothUsed) {
                        step = 20;
                        gpsData[2] = packetData.getLabel();
                        gpsData[3] = packetData.getAmount();
                        gpsData[4] = packetData.getOwner();
                        gpsData[5] = packetData.getTitle();
                        gpsData[6] = packetData.getCodeText();
                        gpsData[7] = packetData.getDetail();

                        if (packetData.getLabel().length() > 0 && isNonNegative(Float.parseFloat(packetData.getLabel()))) {
                            gpsData[8] = packetData.getMessage();
                        }

                        gpsData[12] = packetData.getNameOne();
                        gpsData[13] = packetData.getNameTwo();
                    } else {
                        step = 21;
                        // NaN tracker values are passed as null so the page gets no value instead
                        // of the text "NaN".
                        gpsData[2] = Float.isNaN(tracker.getHeading()) ? null : String.valueOf(tracker.getHeading());
                        gpsData[3] = Float.isNaN(tracker.getAccuracy()) ? null : String.valueOf(tracker.getAccuracy());
                        gpsData[4] = null;
                        gpsData[5] = String.valueOf(tracker.getTimestamp());
                        // Slot 6 mirrors the packet code text: "1" with a fix, "0" without.
                        gpsData[6] = tracker.hasFix() ? "1" : "0";
                        gpsData[7] = null;

                        if (isNonNegative(tracker.getHeading())) {
                            gpsData[8] = String.valueOf(tracker.getAltitudeAccuracy());
                        }

                        gpsData[12] = null;
                        gpsData[13] = null;
                        gpsData[14] = String.valueOf(tracker.getSatellites());
                        gpsData[15] = String.valueOf(tracker.getSpeed());
                        gpsData[16] = String.valueOf(tracker.getBearing());
                    }
                } catch (Exception ex) {
                    logger.error("GPSManager/handleNewGPSData() 2a, e!!: " + ex + ". isBluetoothUsed=" + isBluetoothUsed);
                    ex.printStackTrace();
                }
                try {
                    if (PageManager.getInstance().getCurrentPage() instanceof GpsConfigPage) {
                        ((GpsConfigPage)PageManager.getInstance().getCurrentPage()).onGpsData(gpsData);
                    } else {
                        logger.warn("GPSManager/handleNewGPSData() 2b - current screen is not instance of GPSConfigScreen (" + PageManager.getInstance().getCurrentPageId() + ")");
                    }
                } catch (ClassCastException cce) {
                    logger.error("GPSManager/handleNewGPSData() 2c, e!!: " + cce + " - current screen is not instance of GPSConfigScreen but " + PageManager.getInstance().getCurrentPageId());
                }
            }

            // Events fire only on transitions: 26 when the fix is lost and 25 when it returns. A
            // steady state dispatches nothing.
            if (isBluetoothUsed) {
                step = 22;
                if (!hasFix && lastHasFix) {
                    EventDispatcher.dispatch((new ErrorEvent(26, LocalizedResources.getString("sevnet_gnf_h"), LocalizedResources.getString("sevnet_gnf"))));
                } else if (hasFix && !lastHasFix) {
                    // The fix-regained message is formatted with the packet's status and detail
                    // strings.
                    EventDispatcher.dispatch((new ErrorEvent(25, LocalizedResources.getString("sevnet_gfh"), LocalizedResources.getString("sevnet_gf", new String[] { packetData.getStatus(), packetData.getDetail() }))));
                }

                lastStatus = packetData.getCodeText();
            } else {
                step = 23;

                String message;
                if (!hasFix && lastHasFix) {
                    step = 231;
                    message = LocalizedResources.getString("sevnet_gnf");
                    step = 232;
                    EventDispatcher.dispatch((new ErrorEvent(26, LocalizedResources.getString("sevnet_gnf_h"), message)));
                } else if (hasFix && !lastHasFix) {
                    step = 24;
                    message = tracker.getStatusText();
                    EventDispatcher.dispatch((new ErrorEvent(25, LocalizedResources.getString("sevnet_gfh"), LocalizedResources.getString("sevnet_gfla", message))));
                }

                lastStatus = tracker.hasFix() ? "1" : "0";
            }

            // Reached only when the reading succeeds, so a failed reading leaves lastHasFix
            // unchanged and the next reading compares against the older state.
            lastHasFix = hasFix;
        } catch (NumberFormatException nfe) {
            // Logs the raw coordinate strings and sentence fields to show which input failed to
            // parse.
            logger.error("GPSManager/handleNewGPSData(), NF e!!: " + nfe + ". x=" + packetData.getName() + ", y=" + packetData.getCode() + ", scr= " + PageManager.getInstance().getCurrentPageId() + ", step=" + step + ", msgType=" + (int) packetData.getKind() + ", GPRMC: " + packetData.getToken() + ", GPGGA: " + packetData.getSecret());
            nfe.printStackTrace();
        } catch (Exception e) {
            logger.error("GPSManager/handleNewGPSData(), e!!: " + e + ". step=" + step);
            e.printStackTrace();
        }
    }

    /**
     * On LocationApiTracker, stopUpdates calls back into onReady, which already clears the tracker
     * and dispatches event 31. This assignment then leaves the field null either way.
     */
    public void stopTracker() {
        if (tracker != null) {
            tracker.stopUpdates();
            tracker = null;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * With a tracker, validity needs a fix and status 1. Without one, it needs a packet source
     * whose code text is not "0"; any other code text counts as valid even before a reading has
     * been processed.
     */
    public boolean isGpsValid() {
        boolean valid = true;
        if (tracker != null) {
            valid = tracker.hasFix() && tracker.getStatus() == 1;
        } else if (packetData == null) {
            valid = false;
        } else if ("0".equals(packetData.getCodeText())) {
            valid = false;
        }
        return valid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True when readings come from packetData rather than a tracker; onReady and initLocationApi
     * branch on this.
     */
    public boolean hasNoTracker() {
        return tracker == null;
    }

    public LocationTracker getTracker() {
        return tracker;
    }
}
