/*
 * Runs the main Android activity. onCreate starts background threads for the license check and
 * PayPal setup, installs the layout and a UI Handler, and finally starts location tracking. Each
 * location update passes through locationChanged: it records the update as lastLocation, copies
 * accurate fixes into one shared GpsLocation, and tells the game's GpsManager to process them. The
 * package-level static forwarders let other classes reach the package-private instance methods,
 * and onCreateDialog builds the two license dialogs.
 */
package com.jallarex.client.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.sun.lwuit.impl.android.LWUITActivity;
import com.jallarex.client.GameManager;
import com.jallarex.client.io.gps.GpsManager;
import com.jallarex.free.R;

import java.util.List;

public class JallarexActivity extends LWUITActivity
{
    // Placeholder; replace with the application's own salt.
    static final byte[] salt = new byte[20];

    /**
     * Created in startLocationTracking as a GpsLocationListener that holds this activity.
     */
    LocationListener locationListener;

    /**
     * Created in onCreate. postMessage posts ShowMessageTask through it, so the task runs on the
     * thread that created the Handler.
     */
    Handler uiHandler;

    com.android.vending.licensing.h licenseChecker;

    com.android.vending.licensing.l licenseCallback;

    /**
     * A single GpsLocation reused for every fix. It is created in startLocationTracking before the
     * listener, so that locationChanged finds it already set.
     */
    GpsLocation gpsInfo;

    /**
     * The text shown by dialog id 1. It has to be set before that dialog is first created.
     */
    String dialogMessage;

    /**
     * Last location, also from previous session.
     */
    Location lastLocation;

    /**
     * Records every incoming location as lastLocation, including inaccurate ones, before deciding
     * whether to pass it to the GpsManager.
     */
    void locationChanged(Location location, String source)
    {
        lastLocation = location;
        GpsManager gpsManager = GameManager.getInstance().getGpsManager();
        if (gpsManager == null)
            {
                // With no GpsManager yet, the location is kept only as lastLocation.
                Log.d("JallarexActivity", "locationChanged: GPSManager is null. Source: " + source);
            }
        else
            {
                if (gpsInfo != gpsManager.getTracker())
                    {
                        // Reattaches gpsInfo if the manager currently uses a different tracker, so
                        // the fix written below is the one that handleNewGpsData reads.
                        gpsManager.setLocationTracker(gpsInfo);
                    }

                // Ignore inaccurate fixes.
                if (location.getAccuracy() > 50.0F)
                    {
                        // Android reports accuracy in metres. A value such as 120.0 is logged and
                        // dropped, while exactly 50.0 is still accepted.
                        Log.d("JallarexActivity",
                              "locationChanged: location not accurate: " + location.getAccuracy() + ", provider: "
                                  + location.getProvider());
                    }
                else
                    {
                        gpsInfo.setAltitude((float) location.getAltitude());
                        gpsInfo.setBearing(location.getBearing());
                        gpsInfo.setAccuracy(location.getAccuracy());
                        // Location.getAccuracy() is the source for both accuracy fields of
                        // gpsInfo.
                        gpsInfo.setVerticalAccuracy(location.getAccuracy());
                        gpsInfo.setLatitude(location.getLatitude());
                        gpsInfo.setLongitude(location.getLongitude());
                        // m/s to km/h.
                        gpsInfo.setSpeed(location.getSpeed() * 3.6F);
                        gpsInfo.setTime(location.getTime());
                        // The fix is marked only after every field is set, so handleNewGpsData()
                        // sees a complete fix.
                        gpsInfo.markFixed();
                        // Status 1 replaces GpsLocation's initial value of 2 once a fix has been
                        // accepted.
                        gpsInfo.setStatus(1);
                        gpsManager.handleNewGpsData();
                    }
            }
    }

    void postMessage(String message)
    {
        uiHandler.post(new ShowMessageTask(this, message));
    }

    void initPayPalLibrary()
    {
        try
        {
            // The setup calls run only while the no-argument a() call returns null.
            if (com.paypal.android.MEP.e_2.a() == null)
                {
                    com.paypal.android.MEP.e_2 payPal = com.paypal.android.MEP.e_2.a(this, "YOUR_PAYPAL_APP_ID");
                    payPal.q();
                    payPal.r();
                    payPal.s();
                }
        }
        catch (Exception e)
        {
            // Any exception during setup is logged and swallowed, and the activity continues
            // without it.
            Log.e("JallarexActivity", "Error in initPayPalLibrary()", e);
            e.printStackTrace();
        }
    }

    void checkLicense()
    {
        // Shows the title-bar progress indicator before the license check is handed off.
        setProgressBarIndeterminateVisibility(true);
        licenseChecker.a(licenseCallback);
    }

    /**
     * This and the three static methods below forward to package-private instance methods, so
     * other classes can call them with an activity reference.
     */
    static void handleLocation(JallarexActivity activity, Location location, String source)
    {
        activity.locationChanged(location, source);
    }

    static void showLicenseMessage(JallarexActivity activity, String message)
    {
        activity.postMessage(message);
    }

    static void initLibraries(JallarexActivity activity)
    {
        activity.initPayPalLibrary();
    }

    static void checkLicense(JallarexActivity activity)
    {
        activity.checkLicense();
    }

    @Override
    public final String a()
    {
        // Returns the fully qualified name of the MIDlet class as a string.
        return "com.jallarex.client.JallarexMIDlet";
    }

    
    /** Logic related to retrieving the latitude and longitude position of the user. */
    private void startLocationTracking()
    {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getAllProviders();
        for (String provider : providers)
            {
                Log.d("JallarexActivity", "Location provider: " + provider);
            }

        // Only the cached fix of the GPS provider is read. It is null when no such fix exists.
        Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        lastLocation = l;
        if (lastLocation == null)
            {
                Log.i("JallarexActivity", "LastKnownLocation is null");
            }
        else
            {
                Log.i("JallarexActivity",
                      "LastKnownLocation lat: " + lastLocation.getLatitude() + ", long: " + lastLocation.getLongitude());
            }

        gpsInfo = new GpsLocation();

        // Created after gpsInfo, so callbacks from this listener always find gpsInfo set.
        locationListener = new GpsLocationListener(this);

        Handler mHandler = new Handler();
        // The Handler is bound to the calling thread, which is the UI thread when reached from
        // onCreate. The task runs on a separate thread together with the LocationManager.
        new Thread(new LastKnownLocationTask(this,
                                             mHandler,
                                             locationManager)).start();
    }

    public final View getCenterView()
    {
        return findViewById(R.id.center);
    }

    public final void loadAd()
    {
        // Makes the ad view visible, builds the request, and adds lastLocation to it only when one
        // is known.
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        AdRequest request = new AdRequest();

        request.a(AdRequest.a);
        request.a("AB4CECF7097774964025ADD9196FCBDA");

        if (lastLocation != null)
            {
                request.a(lastLocation);
            }

        adView.a(request);
    }

    public final void showAd()
    {
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Thread thread = new Thread(new LicenseCheckDelayTask(this));
        thread.start();

        // Initialize PayPal.
        PayPalInitThread t = new PayPalInitThread(this);
        t.start();

        // setContentView must run before getCenterView, loadAd or showAd, because each of them
        // looks up views from this layout.
        setContentView(R.layout.main);

        uiHandler = new Handler();

        // Check for license in different thread to free ui.
        thread = new Thread(new LicenseInitTask(this));
        thread.start();

        // Location tracking starts last, after uiHandler and the layout exist.
        startLocationTracking();
    }

    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    // alert dialogs:
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Ids other than 0 and 1 fall through to default, so null is returned.
        Dialog mDialog = null;
        switch (id)
            {
                case 0:
                    // Dialog 0 is the unlicensed notice with buy and quit buttons. Cancelling it
                    // is handled by ExitOnCancelListener.
                    mDialog =
                        new AlertDialog.Builder(this).setTitle(R.string.unlicensed_dialog_title)
                            .setMessage(R.string.unlicensed_dialog_body)
                            .setPositiveButton(R.string.buy_button, new BuyListener(this))
                            .setNegativeButton(R.string.quit_button, new ExitOnPositiveClickListener(this))
                            .setOnCancelListener(new ExitOnCancelListener(this))
                            .create();
                    break;
                case 1:
                    // Dialog 1 shows dialogMessage with a single quit button, and cancelling it
                    // goes to ExitOnDismissListener.
                    mDialog =
                        new AlertDialog.Builder(this).setMessage(dialogMessage)
                            .setNeutralButton(R.string.quit_button, new ExitOnNegativeClickListener(this))
                            .setOnCancelListener(new ExitOnDismissListener(this))
                            .create();
                    break;
                default:
                    break;
            }
        return mDialog;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // licenseChecker is null if it was never assigned, so this guard avoids a
        // NullPointerException when the activity is destroyed early.
        if (licenseChecker != null)
            {
                licenseChecker.a();
            }
    }
}
