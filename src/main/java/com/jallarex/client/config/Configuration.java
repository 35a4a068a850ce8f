/*
 * Works out at startup which platform the code runs on and what it supports, and keeps the results
 * in static fields that the getters read. init2 first probes for the Android Activity class;
 * otherwise it matches the microedition.platform property against vendor names to set platformId.
 * It then probes Bluetooth, the JSR 179 location API, the file connection API and AMMS through
 * system properties and Class.forName. Last, it reads the display size to create or re-lay the
 * screen layout and image paths. Before init2 runs, the getters return field defaults such as 240
 * x 320 and platform ID 0.
 */
package com.jallarex.client.config;

import com.sun.lwuit.l;
import com.jallarex.client.statistics.DeviceUtils;

import java.util.Vector;

/**
 * Detects platform capabilities and holds configuration values.
 * 
 */
public final class Configuration
{
	private static final c.a.a.d_2 log = c.a.a.d_2.a();
	
    public static final c.a.a.c_2 LOG_LEVEL = c.a.a.c_2.c;

	// The test server host uses a different port than the live server
	public static final int port = "live.example".equals("staging.example") ? 28081 : 8081;

	public static boolean useCache = true;
	// use audio
	public static boolean useSound = true;
	public static boolean debugEnabled = false;
	
	public static int defaultZoom = 1;
	public static int maxItems = 10;

	public static int maxRetries = 5;
	public static int retryDelay = 3;
	public static int bufferSize = 256;
	public static int platformId = 0;

	public static String platformName = "";

	//Screensizes
	private static int screenMode = 1;
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	private static boolean enabledFlag = true;
	public static boolean verbose = false;

	private static boolean hasFileApi = false;
	private static boolean hasBluetooth = false;
	private static boolean hasLocationApi = false;
	
	/**
	 * Bluetooth GPS devices found before the GPS configuration page opens; null until a search ran.
	 */
	public static Vector discoveredDevices;

	public static boolean showHints = true;
	public static boolean showProgress = true;
	
	public static boolean allowRotation = true;
	public static boolean allowSound = true;
	
	public static int RESULT_NONE = -1;
	public static int RESULT_PENDING = -2;
	public static int RESULT_RETRY = -3;
	public static int RESULT_TIMEOUT = -4;
	public static int RESULT_DENIED = -5;
	public static int RESULT_OFFLINE = -6;
	public static int RESULT_INVALID = -7;
	public static int RESULT_UNKNOWN = -8;
	
	/**
	 * Must run before the platform and screen getters report detected values; a repeat call reuses
	 * the existing screen objects instead of creating new ones.
	 */
	public static void init2()
	{
		DeviceUtils.init7();
		try
		{
			// Finding this class is what marks the platform as Android; platformName is then set
			// to Android, so the vendor predicates return false.
			Class.forName("android.app.Activity"); //from android.jar
			platformId = 1;
			platformName = "Android";
			log.c("Platform: Android");
		}
		catch (ClassNotFoundException e)
		{
			// The property can be null, which every vendor check tolerates; if no vendor matches,
			// platformId keeps its earlier value.
			platformName = System.getProperty("microedition.platform");

			// The first test that matches sets the ID, so the order of these tests decides a name
			// that fits more than one rule.
			if (Configuration.isNokia())
			{
				log.c("Platform: Nokia");
				platformId = 4;
			}
			else if (Configuration.isSonyEricsson())
			{
				log.c("Platform: SE");
				platformId = 5;
			}
			else if (Configuration.isSunWtk())
			{
				log.c("Platform: Sun WTK");
				platformId = 3;
			}
			else if (Configuration.isBlackBerry())
			{
				log.c("Platform: RIM");
				platformId = 2;
			}
			// MPowerPlayer
			else
			{
				boolean isMpower = platformName != null && platformName.equals("MPP");
				if (isMpower)
				{
					log.c("Platform: MPowerPlayer");
					platformId = 8;
				}
			}
		}
		

		// check if the phone supports touchinput or not
		boolean supportsTouchInput = l.b().i();
		
		log.c("Is touch screen: " + supportsTouchInput + ", colors: " + l.b().p() + ", alpha levels: " + l.b().o());

		supportsTouchInput = l.b().i();
		
		Configuration.detectAmms();
		
		String res;
		res = System.getProperty("bluetooth.api.version");
		if (res != null)
		{
			hasBluetooth = true;
			log.d("Configuration/init() BT API (bluetooth) supported, version: " + res);
		}
		else
		{
			log.d("Configuration/init() BT API (bluetooth) NOT supported..");
		}
		// The property above only gives a first answer and a log line; this reflection probe sets
		// hasBluetooth either way, so the class lookup decides the final value.
		try
		{
			Class.forName("javax.bluetooth.LocalDevice");
			hasBluetooth = true;
			log.d("Configuration/init() reflection: found BT API (javax.bluetooth)");
		}
		catch (ClassNotFoundException e)
		{
			hasBluetooth = false;
			log.d("Configuration/init() reflection: could NOT find BT API (javax.bluetooth)");
		}
		catch (NoClassDefFoundError e2)
		{
			// NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to
			// keep init2 running.
			hasBluetooth = false;
			log.d("Configuration/init() reflection: could NOT find BT API (javax.bluetooth) " + e2);
		}

		
		try
		{
			Class.forName("javax.microedition.location.LocationProvider");
		
			res = System.getProperty("microedition.location.version");
			// The API counts only when the class exists and the version starts with 1., 2. or 3.;
			// a null or any other version leaves hasLocationApi false.
			if (res != null && (res.startsWith("1.") || res.startsWith("2.") || res.startsWith("3.")) )
			{
				hasLocationApi = true;
				log.d("Configuration/init() reflection: found Location API (JSR 179) version " + res);
			}
			else
			{
				log.d("Configuration/init() reflection: found Location API (JSR 179) but version is not OK: " + res);
			}
		}
		catch (ClassNotFoundException e)
		{
			// This catch comes before the Exception catch because ClassNotFoundException is its
			// subclass; in the other order Java rejects the later catch as unreachable.
			log.d("Configuration/init() reflection: could NOT find Location API (JSR 179)");
		}
		catch (Exception e2)
		{
			log.f("Configuration/init() reflection: exception finding Location API (JSR 179): " + e2);
		}
		catch (NoClassDefFoundError e2)
		{
			log.f("Configuration/init() reflection: fucking SonyEricsson error finding Location API (JSR 179): " + e2);
		}
		
		try
		{
			res = System.getProperty("microedition.io.file.FileConnection.version");
			String fileSeparator = System.getProperty("file.separator");
			if (res != null)
			{
				hasFileApi = true;
				log.d("Configuration/init() FC API (fileconnector, JSR75) supported, version: " + res + ", file-seperator: " + fileSeparator);
			}
			else
			{
				log.d("Configuration/init() FC API (fileconnector, JSR75) NOT supported..");
			}
		}
		catch (Exception e)
		{
			log.f("Configuration/init(): exception finding FC API: " + e);
		}

		// When l.b() returns null, width and height keep their defaults or earlier values and the
		// layout objects are left untouched.
		l display = l.b();
		if (display != null)
		{
			screenWidth = display.q();
			screenHeight = display.r();
			log.c("Configuration/initScreenSize() got screen dimensions: " + screenWidth + " x " + screenHeight);
			Configuration.detectScreenSize();

			// The first call creates the layout for the screen height and the image paths; later
			// calls update the existing objects in place, so the getters keep returning the same
			// instances.
			if (screenCache == null)
			{
				screenCache = new ScreenLayout(screenHeight);
				screenBuffer= new UiImagePaths();
			}
			else
			{
				screenCache.layout(screenHeight);
				screenBuffer.applyVersion240320Paths();
			}
		}
		else
		{
			log.f("Configuration/initScreenSize() display is null");
		}
	}
	
	/**
	 * Logs free and total memory in MB
	 */
	public static void logAvailableMemory2(final String where)
	{
		// Computes and logs only when log.f() returns true.
		if (log.f())
		{
			// Values are in KB. Whole MB come from dividing by 1024, and the remaining KB are
			// padded to three digits: 3077 KB gives 3 and 5, shown as 3,005.
			long freeMem = Runtime.getRuntime().freeMemory() / 1024;
			String freeString = String.valueOf(freeMem % 1024);
			if (freeString.length() == 1)
				freeString = "00" + freeString;
			else if (freeString.length() == 2)
				freeString = "0" + freeString;
			long totalMem = Runtime.getRuntime().totalMemory() / 1024;
			String totalString = String.valueOf(totalMem % 1024);
			if (totalString.length() == 1)
				totalString = "00" + totalString;
			else if (totalString.length() == 2)
				totalString = "0" + totalString;

			// A null location label is logged as ?.
			log.c("Configuration/logAvailableMemory() at "  + (where==null?"?":where) + ": " + freeMem/1024 + "," + freeString + " MB, total: " + totalMem/1024 + "." + totalString + " MB");
		}
	}
	
	//Determine the platform.
	
	public static boolean isSonyEricsson()
	{
		return platformName != null && platformName.startsWith("SonyEricsson");
	}


	public static boolean isNokia()
	{
		return platformName != null && platformName.startsWith("Nokia");
	}


	public static boolean isBlackBerry()
	{
		boolean b = false;
		if (platformName != null)
		{
			// Upper-casing makes the RIM or BLACKBERRY match case-insensitive anywhere in the
			// name, so BlackBerry8520 matches.
			String s2 = platformName.toUpperCase();
			b = s2.indexOf("RIM") >= 0 || s2.indexOf("BLACKBERRY") >= 0;
		}
		return b;
	}


	public static boolean isBlackBerryWithoutTouch()
	{
		return isBlackBerry() && !l.b().i();
	}


	public static boolean isSunWtk()
	{
		return platformName != null && platformName.equals("SunMicrosystems_wtk");
	}


	public static boolean isAndroid()
	{
		return platformId == 1;
	}


	public static boolean isNotAndroid()
	{
		return !Configuration.isAndroid();
	}


	/**
	 * The header icons move down on Sony Ericsson devices and left on Nokia and BlackBerry
	 * devices, whose own indicators cover those parts of the title bar. Android needs neither.
	 */
	public static boolean hasTopInset()
	{
		return isSonyEricsson();
	}


	public static boolean hasRightInset()
	{
		return isNokia();
	}


	public static boolean hasExtraRightInset()
	{
		return isBlackBerry();
	}


	public static String getPlatformName()
	{
		return platformName;
	}


	public static int getPlatformId()
	{
		return platformId;
	}


	/**
	 * Returns the same value as getPlatformId.
	 */
	public static int getPlatform()
	{
		return platformId;
	}


	public static boolean hasBluetooth()
	{
		return hasBluetooth;
	}


	public static boolean hasLocationApi()
	{
		return hasLocationApi;
	}


	// Screen sizes
	public static int getScreenWidth()
	{
		return screenWidth;
	}


	public static boolean isSmallScreen()
	{
		// A 176-pixel-wide screen counts as small; a 240-wide one does not.
		return screenWidth < 240;
	}


	public static int getScreenHeight()
	{
		return screenHeight;
	}


	private static ScreenLayout screenCache;
	private static UiImagePaths screenBuffer;
	public static ScreenLayout getScreenCache() { return screenCache; }
	public static UiImagePaths getScreenBuffer() { return screenBuffer; }


	/**
	 * Sorts the current size into codes 1 to 4, with the rules tried in order: 176x208 gives 1,
	 * 176x220 gives 2, 240x300 gives 3, and 240x320 or larger gives 4. Landscape 320x240 fails the
	 * earlier rules because its height is below 297 and falls to 2. Any other size, such as
	 * 200x150, is logged as wrong and treated as 4.
	 */
	public static int detectScreenSize()
	{
		int screenSize = 2;
		if (screenWidth >= 176 && screenHeight >= 208 && screenWidth < 240 && screenHeight < 220)
		{
			log.d("Configuration/getScreenSize() TARGETSCREENSIZE_176x208");
			screenSize = 1;
		}
		else if (screenWidth >= 176 && screenHeight >= 220 && screenWidth < 240 && screenHeight < 297)
		{
			log.d("Configuration/getScreenSize() TARGETSCREENSIZE_176x220");
			screenSize = 2;
		}
		else if (screenWidth >= 240 && screenHeight >= 297 && screenHeight < 320)
		{
			log.d("Configuration/getScreenSize() TARGETSCREENSIZE_240x309");
			screenSize = 3;
		}
		else if (screenWidth >= 240 && screenHeight >= 320)
		{
			log.d("Configuration/getScreenSize() TARGETSCREENSIZE_240x320");
			screenSize = 4;
		}
		// Landscape 320x240 uses the 176x220 layout
		else if (screenWidth == 320 && screenHeight == 240)
		{
			log.d("Configuration/getScreenSize() TARGETSCREENSIZE_176x220");
			screenSize = 2;
		}
		else
		{
			log.d("Configuration/init() WRONG_SCREENSIZE (" + screenWidth + " x " + screenHeight + ")");
			screenSize = 4;
		}
		return screenSize;
	}


	public static boolean isEnabled()
	{
		return enabledFlag;
	}

	

	/**
	 * Catching Throwable covers both a missing class and linkage errors, so this probe never
	 * aborts init2; the version property is only logged.
	 */
	private static boolean detectAmms()
	{
		String ammsVersion = System.getProperty("microedition.amms.version");
		boolean supported = false;
		try
		{
			Class.forName("javax.microedition.amms.control.camera.CameraControl");
			supported = true;
		}
		catch (Throwable t2)
		{
			//ignore
		}
		log.b("AMMS (JSR 234) supported: " + supported + ", version: " + ammsVersion);
		return supported;
	}
}
