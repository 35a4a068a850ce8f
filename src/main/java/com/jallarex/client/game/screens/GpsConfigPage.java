/*
 * Lets the user pick a positioning source, either the Location API or a Bluetooth receiver, and
 * then shows the live readings it reports. An integer state field decides which widgets
 * buildScreen puts into mainContainer. Button presses in a(...) and error events in onEvent change
 * that state and then rebuild, mostly by calling resetScreen before buildScreen. onGpsData copies
 * each incoming reading into string fields and raises updateCount, and updateGpsInfo turns those
 * fields into the text of statusLabel and infoArea. GpsPageAnimator reads the package-private
 * fields and calls updateGpsInfo at most once per 1.2 seconds, so the data screens keep refreshing
 * between events.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.a_2;
import com.sun.lwuit.ad;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.sun.lwuit.s;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.event.BaseEvent;
import com.jallarex.client.event.ErrorEvent;
import com.jallarex.client.event.EventListener;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.io.gps.GpsManager;
import com.jallarex.client.io.gps.GpsMarker;
import com.jallarex.client.io.gps.PacketData;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.TextUtils;
import c.a.a.d_2;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Page for choosing the GPS receiver and showing its connection state and data.
 */
public final class GpsConfigPage extends AbstractPage implements EventListener, GpsMarker
{
    /**
     * Package-private because GpsPageAnimator logs through GpsConfigPage.log as well.
     */
    static final d_2 log = d_2.getLogger();

    // Progress indicator shown before the device name
    private static final String[] arrows = new String[] { "", "> ", "> > ", "> > > " };

    /**
     * Assigned only by onDevicesFound, and only with a non-null vector that holds at least one
     * element.
     */
    private Vector devices;
    /**
     * Read in state 1, which needs elements 1 and 2 both non-null and takes element 2 as the
     * device name; an array with fewer than three elements throws there, and that case's catch
     * logs it.
     */
    private String[] lastConnection;

    /**
     * Created anew by onDevicesFound for each non-empty result and added to mainContainer by state
     * 5, so state 5 depends on onDevicesFound having run first.
     */
    private ad deviceListContainer;

    /**
     * Each button is created anew in buildScreen for the state that shows it, and a(...) finds the
     * pressed one by comparing references, so only the instance most recently added by buildScreen
     * is recognised.
     */
    private a_2 internalGpsButton;
    private a_2 bluetoothGpsButton;
    private a_2 connectLastButton;
    private a_2 startDiscoveryButton;
    /**
     * Left package-private, like gpsReceiver, because GpsPageAnimator reads both; gpsReceiver is
     * taken from the dispatcher in buildContent and must be set before buildScreen reaches states
     * 2, 7, 8 or 9.
     */
    a_2 gpsInfoButton;
    GpsManager gpsReceiver;

    private a_2 activateIntGpsButton;

    /**
     * Holds the GpsPageAnimator created in buildContent; buildScreen fills it for the current
     * state, and GpsPageAnimator checks whether it still contains gpsInfoButton.
     */
    h_2 mainContainer;
    private TransTextArea infoArea;
    private s statusLabel;
    /**
     * Built once in buildContent and reused: a press on activateIntGpsButton adds it to
     * mainContainer instead of rebuilding the screen.
     */
    private h_2 waitContainer;

    /**
     * Replaced by buildScreen only when a state produces a non-empty status, so otherwise it keeps
     * the earlier instance; GpsPageAnimator writes animatedStatus into it while state is 8.
     */
    TransTextArea statusText;
    private TransTextArea selectDeviceLabel;
    private TransTextArea discoveryLabel;

    /**
     * Filled by GpsPageAnimator in state 8 and set back to empty by updateGpsInfo in states 7 and
     * 9.
     */
    String animatedStatus = "";

    /**
     * Sentinel for a missing reading: every reading field starts with this exact localized string,
     * and updateGpsInfo compares against it with equals to decide whether to format a value and
     * add units. Because onGpsData skips null and empty entries, a field keeps this value until
     * its first real reading and afterwards keeps the last non-empty one.
     */
    String notAvailable = LocalizedResources.getString("n/a");
    private String longitude = notAvailable;
    private String latitude = notAvailable;
    private String speed = notAvailable;
    private String altitude = notAvailable;
    private String hdop = notAvailable;
    private String vdop = notAvailable;
    private String quality = notAvailable;
    private String fixTime = notAvailable;
    private String satellites = notAvailable;
    private String course = notAvailable;
    private String pdop = notAvailable;
    private String geoidHeight = notAvailable;
    private String ageOfDiff = notAvailable;
    private String longitudeHemisphere = notAvailable;
    private String latitudeHemisphere = notAvailable;
    private String diffStationId = notAvailable;

    /**
     * Package-private so GpsPageAnimator can put the horizontal accuracy into the state-8 status
     * text.
     */
    String accuracyHorizontal = notAvailable;
    private String accuracyVertical = notAvailable;

    /**
     * Set from element 2 of the stored or selected device info, or to the localized n/a text when
     * getSelectedDeviceInfo returns null.
     */
    private String selectedDeviceName = "";

    /**
     * Current screen state; 0 chooses between Bluetooth and Location API.
     */
    int state = 0;

    private int retryCount = 0;
    private int pollCount = 0;
    private int idleCount = 0;

    private DiscoverDevicesThread discoveryThread = null;

    private IdleThread idleThread = null;

    /** Which arrow is used as progress indicator */
    private int arrowIndex = 0;

    /**
     * onGpsData raises updateCount once per call that completes, and updateGpsInfo moves the arrow
     * one step whenever updateCount has passed lastUpdateCount, then copies it over. Example:
     * three packets between two refreshes take updateCount from 2 to 5 while lastUpdateCount is 2,
     * so the arrow moves only once and lastUpdateCount becomes 5.
     */
    private int updateCount = 0;
    private int lastUpdateCount = 0;

    /**
     * Set by buildScreen for each state: false in states 7 and 9 and when neither Bluetooth nor
     * the Location API is available, and true in the other handled cases. In state 5 it is set to
     * true only when deviceListContainer.aS() is positive; otherwise it keeps its earlier value.
     */
    private boolean actionsEnabled = true;


    /**
     * Styles a GPS settings button and registers this page as its listener.
     */
    private void styleButton(a_2 myButton)
    {
        // Every button styled here gets identical values: 4, and then the same width and height
        // pair, on each of am(), an() and al(), which keeps the three alike.
        int height = UIHelper.getHeightTwentieth(form);
        int width = UIHelper.getWidthFortyFifth(form);

        myButton.am().b(4);
        myButton.an().b(4);
        myButton.al().b(4);

        myButton.am().b(width, width, height, height);
        myButton.an().b(width, width, height, height);
        myButton.al().b(width, width, height, height);

        // The button's presses then reach a(...) on this page, which tells the buttons apart by
        // reference.
        myButton.a(this);
    }

    /**
     * Clears the form before the screen is rebuilt.
     */
    final void resetScreen()
    {
        // The switch falls through, so states 0, 8 and 9 all reach the resetCommands() calls,
        // which give back the back command. Other states stay without commands.
        form.bG();

        switch (state)
        {
            case 0:
                resetCommands();
            case 8:
                resetCommands();
            case 9:
                resetCommands();
                break;
            default:
                break;
        }
    }

    /**
     * Build or rebuild screen data.
     */
    final void buildScreen()
    {
        try
        {
            mainContainer.s();

            // Collects the text for the status area; cases that leave it empty get no new
            // statusText.
            String status = "";

            // Go to the Location API screen when the Location API is available
            if (state == 0 && hasBluetoothGps()) state = 8;

            // State 0 reaches this switch only when hasBluetoothGps() is false, because the line
            // above turns it into state 8 otherwise.
            switch (state)
            {
                case 0: // choose Bluetooth or Location API
                {
                    TransTextArea messageArea = new TransTextArea(2, 40);
                    messageArea.r(4);
                    messageArea.p(0);
                    mainContainer.f(messageArea);

                    actionsEnabled = true;

                    if (Configuration.hasBluetooth() && Configuration.hasLocationApi())
                    {
                        messageArea.e(LocalizedResources.getString("s_gl_i"));

                        internalGpsButton = new a_2("but_internal_gps");
                        styleButton(internalGpsButton);

                        bluetoothGpsButton = new a_2("but_bluetooth_gps");
                        styleButton(bluetoothGpsButton);

                        mainContainer.f(internalGpsButton);
                        mainContainer.f(bluetoothGpsButton);

                        internalGpsButton.ap();
                    }
                    else if (!Configuration.hasBluetooth())
                    {
                        if (Configuration.hasLocationApi())
                        {
                            internalGpsButton = new a_2("but_internal_gps");
                            styleButton(internalGpsButton);
                            mainContainer.f(internalGpsButton);
                        }
                        else
                        {
                            messageArea.e(LocalizedResources.getString("s_gl_ns"));
                            // With neither Bluetooth nor the Location API, only the message
                            // remains and actions are switched off.
                            actionsEnabled = false;
                        }
                    }

                    break;
                }

                case 1: // no device selected
                {
                    // Records which branch was reached, so the warning below can tell the two
                    // apart.
                    int step = 0;
                    try
                    {
                        actionsEnabled = true;

                        // Check if a Bluetooth GPS was used before
                        if (lastConnection != null && lastConnection[1] != null && lastConnection[2] != null)
                        {
                            selectedDeviceName = lastConnection[2];
                            step = 1;

                            connectLastButton = new a_2("but_connect_last_device");
                            styleButton(connectLastButton);
                            startDiscoveryButton = new a_2("but_start_btdiscovery");
                            styleButton(startDiscoveryButton);
                            mainContainer.f(connectLastButton);
                            mainContainer.f(startDiscoveryButton);
                            status = LocalizedResources.getString("s_gcs_nctlg", selectedDeviceName);
                        }
                        else
                        {
                            step = 2;

                            startDiscoveryButton = new a_2("but_start_btdiscovery");
                            styleButton(startDiscoveryButton);
                            mainContainer.f(startDiscoveryButton);

                            status = LocalizedResources.getString("s_gcs_ngs");
                        }
                    }
                    catch (final Exception ex)
                    {
                        log.warn("GPSConfigScreen/paint() STATUS_NO_DEVICE_SELECTED ex: " + ex + ", lastBTConnection=" + lastConnection + ", state=" + step);
                        ex.printStackTrace();
                    }
                    break;
                }

                case 2: // selected Bluetooth device
                    try
                    {
                        // getSelectedDeviceInfo is called twice here; a null result shows the
                        // localized n/a text instead of a name.
                        selectedDeviceName = (gpsReceiver.getSelectedDeviceInfo() == null) ? LocalizedResources.getString("n/a") : gpsReceiver.getSelectedDeviceInfo()[2];

                        status = LocalizedResources.getString("s_gcs_cw", selectedDeviceName);

                        gpsInfoButton = new a_2("but_gpsinfo_status");
                        styleButton(gpsInfoButton);

                        startDiscoveryButton = new a_2("but_start_btdiscovery");
                        styleButton(startDiscoveryButton);
                        mainContainer.f(gpsInfoButton);
                        mainContainer.f(startDiscoveryButton);
                        actionsEnabled = true;
                        break;
                    }
                    catch (Exception ex)
                    {
                        log.warn("GPSConfigScreen/paint(), STATUS_SHOW_SELECTED_DEVICE ex: " + ex);
                    }
                    // on failure the device list is shown

                case 5: // list of discovered devices
                    // Clearing status keeps a status area off the device list. selectDeviceLabel
                    // is built once and reused, while discoveryLabel and deviceListContainer come
                    // from onDevicesFound; if either is still null, the call on it throws and the
                    // outer catch logs it.
                    status = "";
                    if (selectDeviceLabel == null)
                    {
                        selectDeviceLabel = new TransTextArea(LocalizedResources.getString("s_gcs_sd"), 2, 40);
                        selectDeviceLabel.am().b(4);
                        selectDeviceLabel.an().b(4);
                    }

                    mainContainer.f(selectDeviceLabel);
                    discoveryLabel.a("TFrame");
                    mainContainer.f(discoveryLabel);
                    mainContainer.f(deviceListContainer);

                    if (deviceListContainer.aS() > 0)
                    {
                        actionsEnabled = true;
                    }

                    break;

                // Both data states build a fresh statusLabel and infoArea on every rebuild and
                // fill them at once through updateGpsInfo, rather than waiting for the next
                // GpsPageAnimator refresh.
                case 7: // Bluetooth GPS data
                    actionsEnabled = false;
                    statusLabel = new s(" ");
                    mainContainer.f(statusLabel);

                    infoArea = new TransTextArea(7, 40);
                    infoArea.a("TFrame");
                    mainContainer.f(infoArea);

                    updateGpsInfo();
                    break;

                case 8: // Location API selected
                    try
                    {
                        actionsEnabled = true;

                        // The activate button is offered when there is no tracker or no
                        // connection. Example: connected but without a tracker gives s_lac_nc
                        // followed by s_lac_cb. With a tracker and a connection, gpsInfoButton is
                        // shown instead, and isGpsValid() chooses the status.
                        if (gpsReceiver.hasNoTracker() || (!gpsReceiver.isConnected()))
                        {
                            activateIntGpsButton = new a_2("but_activate_int_gps");
                            styleButton(activateIntGpsButton);
                            mainContainer.f(activateIntGpsButton);

                            status = LocalizedResources.getString("s_lac_nc");

                            if (gpsReceiver.isConnected())
                            {
                                status += " " + LocalizedResources.getString("s_lac_cb");
                            }
                        }
                        else
                        {
                            gpsInfoButton = new a_2("but_gpsinfo_status");
                            styleButton(gpsInfoButton);
                            mainContainer.f(gpsInfoButton);

                            if (gpsReceiver.isGpsValid())
                            {
                                status = LocalizedResources.getString("s_lac_cv");
                            }
                            else
                            {
                                status = LocalizedResources.getString("s_lac_ci");
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        log.warn("GPSConfigScreen/paint() STATUS_LOCATION_API_SELECT ex: " + ex);
                        ex.printStackTrace();
                    }
                    break;

                // Same layout as state 7, except that statusLabel also gets d(3).
                case 9: // Location API GPS data
                    actionsEnabled = false;
                    statusLabel = new s(" ");
                    statusLabel.d(3);
                    mainContainer.f(statusLabel);

                    infoArea = new TransTextArea(7, 40);
                    infoArea.a("TFrame");
                    mainContainer.f(infoArea);

                    updateGpsInfo();
                    break;

                default:
                    break;
            }

            // Only a non-empty status creates a new statusText; states 5, 7 and 9 and case 0 leave
            // the previous instance in the field.
            if (!"".equals(status))
            {
                statusText = new TransTextArea(3, 40);
                statusText.p(0);
                statusText.a("TFrame");
                statusText.c(false);
                statusText.am().b(2, UIHelper.getWidthFortyFifth(form));
                statusText.an().a(statusText.am());
                statusText.e(status);
                mainContainer.a(0, statusText);
            }

            // Reached after case 0 ran with Bluetooth but without the Location API. The devices
            // kept in Configuration are passed on, and if there are any, onDevicesFound switches
            // to state 5 and calls buildScreen again from inside this call.
            if (state == 0 && Configuration.hasBluetooth() && !Configuration.hasLocationApi())
            {
                onDevicesFound(Configuration.discoveredDevices);
            }
        }
        catch (final Exception ex)
        {
            log.error("GPSConfigScreen/paint(), EXCEPTION: " + ex + ". status=" + state);
            ex.printStackTrace();
        }

        // Outside the try, so it runs even when a case threw.
        form.aK();
    }

    /**
     * Refreshes the two data screens and does nothing in any state other than 7 or 9. It relies on
     * the statusLabel and infoArea created by the matching buildScreen case, and it runs both at
     * the end of those cases and on each GpsPageAnimator tick.
     */
    final void updateGpsInfo()
    {
        switch (state)
        {
            case 7:
                if (updateCount > lastUpdateCount)
                {
                    // The index cycles through 0, 1, 2 and 3 and then wraps back to 0, matching
                    // the four entries of arrows; at index 0 the label is a space followed by the
                    // name.
                    arrowIndex++;
                    if (arrowIndex > 3) arrowIndex = 0;
                    lastUpdateCount = updateCount;
                }

                try
                {
                    selectedDeviceName = (gpsReceiver.getSelectedDeviceInfo() == null) ? LocalizedResources.getString("n/a") : gpsReceiver.getSelectedDeviceInfo()[2];
                    animatedStatus = "";
                    String label = arrows[arrowIndex] + " " + selectedDeviceName;
                    statusLabel.e(label);

                    StringBuffer contents = new StringBuffer();

                    if (gpsReceiver.isConnected())
                    {
                        // State 7 always shows the localized quality and keeps it in a local
                        // variable, so the quality field stays as received.
                        String fixQs = PacketData.localizeStatus(quality);

                        String lat = latitude;
                        if (!notAvailable.equals(lat))
                        {
                            // Latitude gets four decimals, a degree sign and a localized word for
                            // N or S; any other hemisphere value adds nothing. Longitude below
                            // works the same way with E and W.
                            lat = TextUtils.formatDecimal(lat, 4) + "\u00b0 ";
                            String hemisphere = latitudeHemisphere.equals("N") ? LocalizedResources.getString("s_gcs_gi_no")
                                    : latitudeHemisphere.equals("S") ? LocalizedResources.getString("s_gcs_gi_so") : "";
                            lat += hemisphere;
                        }

                        String lon = longitude;
                        if (!notAvailable.equals(lon))
                        {
                            lon = TextUtils.formatDecimal(lon, 4) + "\u00b0 ";

                            if (longitudeHemisphere.equals("E")) lon += LocalizedResources.getString("s_gcs_gi_ea");
                            else if (longitudeHemisphere.equals("W")) lon += LocalizedResources.getString("s_gcs_gi_we");
                        }

                        String spd = speed;
                        if (!notAvailable.equals(spd))
                        {
                            // Speed gets two decimals and km/h, course a degree sign and altitude
                            // metres, each only when a reading exists, so a missing value shows
                            // the bare n/a text.
                            spd = TextUtils.formatDecimal(spd, 2) + " km/h";
                        }

                        String crs = !notAvailable.equals(course) ? course + "\u00b0" : course;

                        String alt = !notAvailable.equals(altitude) ? altitude + " m" : altitude;

                        contents.append(LocalizedResources.getString("s_gcs_gi_qu")).append(": ");
                        contents.append(fixQs).append('\n');
                        contents.append(LocalizedResources.getString("s_gcs_gi_sa")).append(": ");
                        contents.append(satellites).append('\n');
                        contents.append(LocalizedResources.getString("s_gcs_gi_lon")).append(": ");
                        contents.append(lon).append('\n');
                        contents.append(LocalizedResources.getString("s_gcs_gi_lat")).append(": ");
                        contents.append(lat).append('\n');
                        contents.append(LocalizedResources.getString("s_gcs_gi_sp")).append(": ");
                        contents.append(spd).append('\n');
                        contents.append(LocalizedResources.getString("s_gcs_gi_alt")).append(": ");
                        contents.append(alt).append('\n');
                        contents.append(LocalizedResources.getString("s_gcs_gi_co")).append(": ");
                        contents.append(crs).append('\n');
                    }
                    else
                    {
                        // Without a connection the area shows a single n/a line.
                        contents.append("GPS " + LocalizedResources.getString("n/a"));
                    }

                    infoArea.e(contents.toString());
                }
                catch (Exception ex)
                {
                    log.error("GPSConfigScreen/paint(), Ex @ STATUS_SHOW_GPS_DATA: " + ex +
                            ". selectedDeviceName=" + selectedDeviceName);
                }
                break;

            // This branch has no try of its own, so an exception here reaches the catch of
            // whichever caller ran it, buildScreen or GpsPageAnimator.
            case 9:
            {
                if (updateCount > lastUpdateCount)
                {
                    arrowIndex++;
                    if (arrowIndex > 3) arrowIndex = 0;
                    lastUpdateCount = updateCount;
                }
                // Same arrow step and label as state 7.
                selectedDeviceName = (gpsReceiver.getSelectedDeviceInfo() == null) ? LocalizedResources.getString("n/a") : gpsReceiver.getSelectedDeviceInfo()[2];
                animatedStatus = "";
                String label = arrows[arrowIndex] + " " + selectedDeviceName;
                statusLabel.e(label);

                StringBuffer contents = new StringBuffer();

                if (gpsReceiver.isConnected())
                {
                    // fixQs is read before the tracking branch below replaces the quality field
                    // with its localized form, so the status line uses the value the field held on
                    // entry.
                    String fixQs = quality;

                    if (gpsReceiver.getTracker().isTracking())
                    {
                        selectedDeviceName += " (NMEA)";
                        quality = PacketData.localizeStatus(quality);
                    }

                    String hemisphere = "";
                    String lat = latitude;
                    if (!notAvailable.equals(lat))
                    {
                        String formatted = TextUtils.formatDecimal(lat, 4) + "\u00b0 ";
                        if (latitudeHemisphere.equals("N"))
                        {
                            hemisphere = LocalizedResources.getString("s_gcs_gi_no");
                        }
                        else if (latitudeHemisphere.equals("S"))
                        {
                            hemisphere = LocalizedResources.getString("s_gcs_gi_so");
                        }
                        lat = formatted + hemisphere;
                    }

                    String lon = longitude;
                    if (!notAvailable.equals(lon))
                    {
                        lon = TextUtils.formatDecimal(lon, 4) + "\u00b0 ";

                        if (longitudeHemisphere.equals("E"))
                        {
                            lon += LocalizedResources.getString("s_gcs_gi_ea");
                        }
                        else if (longitudeHemisphere.equals("W"))
                        {
                            lon += LocalizedResources.getString("s_gcs_gi_we");
                        }
                    }

                    String spd = speed;
                    if (!notAvailable.equals(spd))
                    {
                        spd = TextUtils.formatDecimal(spd, 2) + " km/h";
                    }

                    String crs = course;
                    if (!notAvailable.equals(crs)) crs += "\u00b0";

                    String alt = altitude;
                    if (!notAvailable.equals(alt)) alt += " m";

                    String horizontalAccuracy = accuracyHorizontal;
                    String verticalAccuracy = accuracyVertical;
                    // Accuracy is formatted to two decimals only when the tracker is not tracking
                    // and the horizontal value exists; the vertical value is formatted under that
                    // same test on the horizontal one.
                    if (!gpsReceiver.getTracker().isTracking() && !notAvailable.equals(horizontalAccuracy))
                    {
                        horizontalAccuracy = TextUtils.formatDecimal(horizontalAccuracy, 2);
                        verticalAccuracy = TextUtils.formatDecimal(verticalAccuracy, 2);
                    }

                    contents.append(LocalizedResources.getString("s_gcs_gi_vs")).append(": ");
                    contents.append(fixQs + " / " + gpsReceiver.getTracker().getStatusName()).append('\n');

                    // When the tracker is tracking, the row lists satellites; otherwise it shows
                    // horizontal / vertical accuracy.
                    if (gpsReceiver.getTracker().isTracking())
                    {
                        contents.append(LocalizedResources.getString("s_gcs_gi_sa")).append(": ");
                        contents.append(satellites).append('\n');
                    }
                    else
                    {
                        contents.append(LocalizedResources.getString("s_gcs_gi_acc")).append(": ");
                        contents.append(horizontalAccuracy + " / " + verticalAccuracy).append('\n');
                    }

                    contents.append(LocalizedResources.getString("s_gcs_gi_lon")).append(": ");
                    contents.append(lon).append('\n');
                    contents.append(LocalizedResources.getString("s_gcs_gi_lat")).append(": ");
                    contents.append(lat).append('\n');
                    contents.append(LocalizedResources.getString("s_gcs_gi_sp")).append(": ");
                    contents.append(spd).append('\n');
                    contents.append(LocalizedResources.getString("s_gcs_gi_alt")).append(": ");
                    contents.append(alt).append('\n');
                    contents.append(LocalizedResources.getString("s_gcs_gi_co")).append(": ");
                    contents.append(crs).append('\n');
                }
                else
                {
                    contents.append("Internal GPS " + LocalizedResources.getString("n/a"));
                }

                infoArea.e(contents.toString());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Whether the Location API can be used for positioning.
     */
    private static boolean hasBluetoothGps()
    {
        // Both tests return true only when Configuration.hasLocationApi() is true, so the result
        // equals that call whatever hasBluetooth() returns.
        if (!Configuration.hasBluetooth() && Configuration.hasLocationApi()) return true;

        if (Configuration.hasLocationApi())
            return true;

        return false;
    }

    private void navigateBack()
    {
        // Goes back with subtitle and 2. The instanceof test keeps the cast from throwing when
        // some other page type is current.
        PageManager.navigateTo(subtitle, 2);
        if (PageManager.getInstance().getCurrentPage() instanceof SettingsPage)
        {
            ((SettingsPage) PageManager.getInstance().getCurrentPage()).gpsButton.ap();
        }
    }

    @Override
    protected final void buildContent()
    {
        // Order matters: gpsReceiver must be set and mainContainer created before buildScreen,
        // which uses both.
        gpsReceiver = dispatcher.getGpsManager();

        form.e("gpspage_title");

        resetScreen();

        waitContainer = UIHelper.createWaitContainer("please_wait");

        form.a(new com.sun.lwuit.f.b_2(2));

        mainContainer = new GpsPageAnimator(this, new com.sun.lwuit.f.b_2(2));

        mainContainer.ak().b(0, 10);
        mainContainer.ak().b(1, 10);
        mainContainer.ak().b(3, 10);

        form.f(mainContainer);

        form.a(mainContainer);

        buildScreen();
    }

    @Override
    public final void a(final com.sun.lwuit.c.a_2 event)
    {
        super.a(event);

        // Navigation presses: state 0 leaves the page; state 8 leaves when the Location API exists
        // and otherwise returns to state 0; state 9 returns to state 8. Execution then continues
        // with the button checks below.
        if (isNavigationButton(event.c()))
        {
            switch (state)
            {
                case 0:
                    PageManager.navigateTo(this.subtitle, 2);
                    navigateBack();
                    break;

                case 8:
                    if (hasBluetoothGps())
                    {
                        navigateBack();
                        break;
                    }
                    state = 0;
                    resetScreen();
                    buildScreen();
                    break;

                case 9:
                    state = 8;
                    resetScreen();
                    buildScreen();
                    break;

                default:
                    break;
            }
        }

        event.c();

        // internalGpsButton moves to state 8, and gpsInfoButton moves state 8 to 9 and state 2 to
        // 7; other presses return before the rebuild at the end.
        if (internalGpsButton == event.a())
        {
            log.debug("STATE_SELECT_BT_OR_LOCATION - 2");
            state = 8;
        }
        else
        {
            if (activateIntGpsButton == event.a())
            {
                // After the Location API starts, the wait container is shown and no rebuild
                // happens here. Once the tracker is connected, GpsPageAnimator finds gpsInfoButton
                // missing from mainContainer in state 8 and rebuilds the screen.
                gpsReceiver.initLocationApi();

                if (waitContainer.H() != null) waitContainer.H().g(waitContainer);

                mainContainer.f(waitContainer);

                form.aK();

                return;
            }

            if (gpsInfoButton != event.a())
            {
                return;
            }

            if (state == 8)
            {
                state = 9;
            }
            else if (state == 2)
            {
                state = 7;
            }
        }

        resetScreen();
        buildScreen();
    }

    @Override
    public final void onEvent(final BaseEvent event)
    {
        if (!l.b().d())
        {
            // Handle the event later on the UI thread
            l.b().a(new DeviceSelectRunnable(this, event));
        }
        else
        {
            // On the UI thread, only ErrorEvent type 24 changes the page: it switches to state 1
            // and rebuilds without calling resetScreen first. Every event, handled or not, then
            // reaches form.ag().
            if (event instanceof ErrorEvent)
            {
                log.trace("GPSConfigPage/eventOcurred() " + event.getType());
                switch (event.getType())
                {
                    case 24:
                        state = 1;
                        buildScreen();
                        break;
                    default:
                        break;
                }
            }

            form.ag();
        }
    }

    public final void onDevicesFound(final Vector alDevices)
    {
        try
        {
            // A non-empty result replaces devices and gets a new container and label: singular
            // wording for one device, the count otherwise (three devices fill s_gcs_fnd with "3").
            // The page then switches to state 5 and rebuilds.
            if (alDevices != null && alDevices.size() > 0)
            {
                devices = alDevices;

                deviceListContainer = new ad();

                Enumeration enumeration = devices.elements();
                while (enumeration.hasMoreElements())
                {
                    enumeration.nextElement();
                }

                final String label;

                if (devices.size() == 1) label = LocalizedResources.getString("s_gcs_f1d");
                else label = LocalizedResources.getString("s_gcs_fnd", String.valueOf(devices.size()));

                discoveryLabel = new TransTextArea(label, 2, 40);

                if (log.isInfoEnabled())
                {
                    log.info("GPSConfigScreen/finishedBluetoothGPSDeviceDiscovery(): number of devices = " + devices.size());
                }

                state = 5;

                buildScreen();
            }
            else
            {
                // For a null or empty result, state stays unchanged and a message is shown; it
                // names selectedDeviceName when gpsReceiver.connected is true.
                if (log.isInfoEnabled())
                {
                    log.info("GPSConfigScreen/finishedBluetoothGPSDeviceDiscovery(): no devices");
                }

                if (gpsReceiver.connected)
                {
                    UIHelper.showMessage(LocalizedResources.getString("s_gcs_eng_h"), LocalizedResources.getString("s_gcs_enog", selectedDeviceName));
                }
                else
                {
                    UIHelper.showMessage(LocalizedResources.getString("s_gcs_eng_h"), LocalizedResources.getString("s_gcs_eng"));
                }
            }
        }
        catch (final Exception ex)
        {
            log.error("GPSStatusScreen/btGPSConnectionProcessFinished(), exception: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Element order is longitude, latitude, speed, altitude, hdop, vdop, quality, satellites,
     * course, pdop, geoidHeight, ageOfDiff, longitudeHemisphere, latitudeHemisphere,
     * diffStationId, accuracyHorizontal and accuracyVertical, seventeen in all; a null or empty
     * entry keeps the old field value.
     */
    public final void onGpsData(final Object[] gpsData)
    {
        try
        {
            if (gpsData != null)
            {
                if (gpsData[0] != null && !"".equals(gpsData[0]))
                    longitude = (String) gpsData[0];

                if (gpsData[1] != null && !"".equals(gpsData[1]))
                    latitude = (String) gpsData[1];

                if (gpsData[2] != null && !"".equals(gpsData[2]))
                    speed = (String) gpsData[2];

                if (gpsData[3] != null && !"".equals(gpsData[3]))
                    altitude = (String) gpsData[3];

                if (gpsData[4] != null && !"".equals(gpsData[4]))
                    hdop = (String) gpsData[4];

                if (gpsData[5] != null && !"".equals(gpsData[5]))
                    vdop = (String) gpsData[5];

                if (gpsData[6] != null && !"".equals(gpsData[6]))
                    quality = (String) gpsData[6];

                if (gpsData[7] != null && !"".equals(gpsData[7]))
                    satellites = (String) gpsData[7];

                if (gpsData[8] != null && !"".equals(gpsData[8]))
                    course = (String) gpsData[8];

                if (gpsData[9] != null && !"".equals(gpsData[9]))
                    pdop = (String) gpsData[9];

                if (gpsData[10] != null && !"".equals(gpsData[10]))
                    geoidHeight = (String) gpsData[10];

                if (gpsData[11] != null && !"".equals(gpsData[11]))
                    ageOfDiff = (String) gpsData[11];

                if (gpsData[12] != null && !"".equals(gpsData[12]))
                    longitudeHemisphere = (String) gpsData[12];

                if (gpsData[13] != null && !"".equals(gpsData[13]))
                    latitudeHemisphere = (String) gpsData[13];

                if (gpsData[14] != null && !"".equals(gpsData[14]))
                    diffStationId = (String) gpsData[14];

                if (gpsData[15] != null && !"".equals(gpsData[15]))
                    accuracyHorizontal = (String) gpsData[15];

                if (gpsData[16] != null && !"".equals(gpsData[16]))
                    accuracyVertical = (String) gpsData[16];
            }
            else
            {
                log.error("GPSConfigScreen/displayGPSData(), currentGPSData == null");
            }

            // Counts the call even when gpsData is null. An array shorter than 17 or a non-String
            // element throws partway: fields before it are already updated, updateCount is not
            // raised, and the catch logs the error.
            updateCount++;
        }
        catch (final Exception ex)
        {
            log.error("GPSConfigScreen/displayGPSData(), exception: " + ex);
            ex.printStackTrace();
        }
    }

    @Override
    public final String getPageName()
    {
        return "GPSConfig";
    }

    public final GpsManager getGpsReceiver()
    {
        return this.gpsReceiver;
    }
}
