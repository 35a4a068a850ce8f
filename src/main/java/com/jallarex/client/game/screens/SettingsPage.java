/*
 * Presents settings in three views chosen by pageId: an overview menu (0), a language chooser (1)
 * and playing-field parameters (2). buildContent loads labels and images, sets up contentForm and
 * calls buildUi to build the current view. Each later view change sets pageId and then runs
 * refreshState and buildUi. The command handler switches views, cycles radius through 1..7 and
 * mobility through 1..3, and saves them with Settings2 under p_sr and p_m and the language under
 * langugage. RadiusScale and MobilityScale read levels and images straight from this page's fields
 * while painting.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.a_2;
import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.sun.lwuit.t;
import com.sun.lwuit.c.b_2;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.events.SelectionListener;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.io.gps.GpsManager;
import com.jallarex.client.statistics.TextUtils;
import com.jallarex.client.statistics.GeometryUtils;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;

public final class SettingsPage extends AbstractPage implements FocusListener, SelectionListener {

	/**
	 * Levels read from storage when the parameters view was last built; leaving for NewGame
	 * compares them with the current levels. With nothing stored they stay 0, which no valid level
	 * equals, so leaving then always counts as a change.
	 */
	private byte savedRadiusLevel;
	private byte savedMobilityLevel;

	// Content container and buttons
	private h_2 contentForm;
	/**
	 * buildUi reassigns these on each build of their view, and a(command) identifies the pressed
	 * button by comparing command.a() with them by reference.
	 */
	a_2 aboutButton, radiusButton, mobilityButton;
	a_2 gpsButton, playingFieldButton, languageButton;
	

	// Language settings
	private e_2 deutschOption;
	/**
	 * Created anew each time the language view is built; a(command) treats a command equal to
	 * deutschOption as German and any other language command as English.
	 */
	private e_2 englishOption;

	// Images
	q radiusMarkerActive;
	/**
	 * Loaded in buildContent for the two scale components; if one load throws, it and every later
	 * one in that block keep their prior value, which is null on the first build.
	 */
	q radiusMarkerIdle;
	q radiusTickLeft;
	q radiusTickRight;
	q mobilityIconHeader;
	q mobilityIconHeaderActive;
	q mobilityIconPlain;
	q mobilityIconSelected;
	q mobilityIconPlainActive;
	q mobilityIconSelectedActive;
	
	/**
	 * spacer image for the settings
	 */
	private q spacerImage;

	private q spacerImageFlipped;

	/**
	 * Current radius level 1..7 and mobility level 1..3; each is one more than its index into
	 * radiusLabels or mobilityLabels, so values outside these ranges make updateValueLabels throw.
	 */
	byte radiusLevel = 3;
	byte mobilityLevel = 1;

	/**
	 * Static and refilled by loadLabels, which localizedRadius, localizedMobility, buildContent
	 * and both language branches of a(command) call.
	 */
	private static String[] radiusLabels = null;
	private static String[] mobilityLabels = null;


	/**
	 * Clear the form and reset its commands for the current pageId
	 * (0 = overview, 1 = language, 2 = playing field parameters).
	 */
	private void refreshState() {
		form.bG();

		// All three known views just call resetCommands after form.bG(), and any other pageId gets
		// only form.bG().
		switch (pageId) {
		case 0:
			resetCommands();
			break;

		case 1:
			resetCommands();
			break;

		case 2:
			resetCommands();
			break;

		default:
			break;
		}
	}
	
	private void addHeader(final String text) {
		final TransTextArea header = new TransTextArea(text, 3, 40);
		header.am().b(4);
		header.an().b(4);
		contentForm.f(header);
	}
	
	/**
	 * Create a button that will hold a language option.
	 * 
	 * @param languageOption the command of the language
	 * @param selected whether the language is the current one
	 * @return the button
	 */
	private a_2 createLanguageButton(final e_2 languageOption, final boolean selected) {
		// The option gets '>> ' plus its own toString() through a(); the e_2 objects are new on
		// every language-view build, so the prefix never stacks.
		if (selected) {
			languageOption.a(">> " + languageOption);
		}
		final a_2 flagButton = UIHelper.wrapCommandWithPadding(languageOption, form);
		flagButton.am().b(1);
		flagButton.an().b(1);
		flagButton.al().b(1);
		flagButton.am().a(1, 12);
		flagButton.an().a(1, 12);
		flagButton.al().a(1, 12);
		flagButton.p(6);
		return flagButton;
	}

	/**
	 * Convert the radius level to text.
	 * 
	 * @param level
	 * @return
	 */
	public static String radiusText(final byte level) {
		// Inverse of parseRadiusLevel for levels 1..7, e.g. 3 gives '2000'; any other level gives
		// '3000', which parses back as level 4 rather than the same level.
		if (level == 1) {
			return "500";
		}
		if (level == 2) {
			return "1000";
		}
		if (level == 3) {
			return "2000";
		}
		if (level == 4) {
			return "3000";
		}
		if (level == 5) {
			return "5000";
		}
		if (level == 6) {
			return "10000";
		}
		if (level == 7) {
			return "10001";
		}
		return "3000";
	}

	/**
	 * Map a radius value to its localized label.
	 */
	public static String localizedRadius(final String radius) {
		// Unrecognised strings parse to the default level 3 and so show radiusLabels[2]; '5000'
		// gives level 5 and index 4.
		loadLabels();
		final int setting = parseRadiusLevel(radius) - 1;
		return radiusLabels[setting];
	}

	/**
	 * Convert the mobility settings to text
	 * 
	 * @param level
	 * @return
	 */
	public static String mobilityValue(final byte level) {
		// Level 2 and every level other than 1 or 3 both give '2'.
		if (level == 1) {
			return "1";
		}
		if (level == 3) {
			return "3";
		}
		return "2";
	}

	/**
	 * Map a mobility value {1, 2, 3} to its localized label.
	 * 
	 * @param mobility
	 * @return
	 */
	public static String localizedMobility(final String mobility) {
		// Null or unrecognised values parse to level 1 and return mobilityLabels[0], while '3'
		// returns index 2.
		loadLabels();
		final int setting = parseMobilityLevel(mobility) - 1;
		return mobilityLabels[setting];
	}

	/**
	 * Persist the radius and mobility levels for the event's source
	 * (both if the event has no source).
	 */
	private void persistSelection(final com.sun.lwuit.c.a_2 event) {
		// Called right after each radius or mobility press in a(command), so every change is
		// stored at once under p_sr or p_m.
		if (event.a() == null || event.a() == radiusButton) {
			final String rText = radiusText(radiusLevel);
			if (rText != null) {
				Settings2.putSetting("p_sr", rText);
			}
		}
		if (event.a() == null || event.a() == mobilityButton) {
			final String mText = mobilityValue(mobilityLevel);
			if (mText != null) {
				Settings2.putSetting("p_m", mText);
			}
		}
	}

	/**
	 * Parse a saved radius value.
	 */
	private static byte parseRadiusLevel(final String radius) {
		// Matching is exact, so null or an unlisted string gives level 3, the same as a stored
		// '2000'.
		if ("500".equals(radius)) {
			return 1;
		} else if ("1000".equals(radius)) {
			return 2;
		} else if ("2000".equals(radius)) {
			return 3;
		} else if ("3000".equals(radius)) {
			return 4;
		} else if ("5000".equals(radius)) {
			return 5;
		} else if ("10000".equals(radius)) {
			return 6;
		} else if ("10001".equals(radius)) {
			return 7;
		} else {
			// Default level
			return 3;
		}
	}

	/**
	 * Parse a saved mobiltiy value.
	 */
	private static byte parseMobilityLevel(final String mobility) {
		if ("1".equals(mobility)) {
			return 1;
		} else if ("2".equals(mobility)) {
			return 2;
		} else if ("3".equals(mobility)) {
			return 3;
		} else {
			// Default level
			return 1;
		}
	}

	/**
	 * Assemble the visible form.
	 */
	private void buildUi() {
		switch (pageId) {

		// Main information
		case 0:
			contentForm.s();

			int tmpTotalHeight = UIHelper.getHeightEighth(form);
			contentForm.ak().b(3, tmpTotalHeight);

			addHeader(LocalizedResources.getString("s_se_sht"));

			gpsButton = UIHelper.wrapWithPadding("GPS", form);
			gpsButton.a((b_2) this);
			
			playingFieldButton = UIHelper.wrapWithPadding("playing_field", form);
			playingFieldButton.a((b_2) this);
			
			languageButton = UIHelper.wrapWithPadding("language", form);
			languageButton.a((b_2) this);
			
			aboutButton = UIHelper.wrapWithPadding("aboutpage_title", form);
			aboutButton.a((b_2) this);
			
			// On Android the GPS button is left out, and the translated 'gps_status' text and a
			// GpsStatusItem appear instead; elsewhere only the button is added.
			if (!Configuration.isAndroid()) {
				contentForm.f(gpsButton);
			}
			
			contentForm.f(playingFieldButton);
			contentForm.f(languageButton);
			contentForm.f(aboutButton);
			
			if (Configuration.isAndroid()) {
				final String gpsStatusLabel = Localizer.translate("gps_status") + ":";
				final s staticText = new s(gpsStatusLabel);
				staticText.am().a(Theme.getPressedStyle());
				staticText.am().b(0, form.z() / 40);
				staticText.am().b(4);
				
				contentForm.f(staticText);
				
				// The item starts with the current status, and its at() refetches through
				// gpsStatusText at most every three seconds.
				final TransTextArea ta = new GpsStatusItem(SettingsPage.this, gpsStatusText());
				ta.am().b(4);
				ta.an().b(4);
				contentForm.f(ta);

				// The text box keeps track of its own update time
				form.a(ta);
			}
			break;

		// Language page
		case 1:
			contentForm.s();

			// The key is spelled 'langugage' here and in both writes in a(command); all three must
			// match or the stored choice is not found.
			String language = Settings2.getSetting("langugage");

			if (language == null) {
				// get language
				language = LocalizedResources.getCurrentLocale().toString();
			}

			logger.debug("SettingsPage/initUI() langKey: " + language);

			String languageName;
			int languageOption;
			
			// The test is true when language starts with "de" or "en", so a longer locale
			// string such as "en_US" matches English. Anything else falls to the Deutsch default.
			if (language.startsWith("de")) {
				languageName = "Deutsch";
				languageOption = 0;
			} else if (language.startsWith("en")) {
				languageName = "English";
				languageOption = 1;
			} else {
				languageName = "Deutsch";
				languageOption = 0;
			}

			addHeader(LocalizedResources.getString("s_se_lht", languageName));

			contentForm.d(0).c(false);

			final UiImagePaths uisb = Configuration.getScreenBuffer();
			final q flagDe = ResourceAccess.loadImage2(uisb.flagDe);
			final q flagEn = ResourceAccess.loadImage2(uisb.flagEn);

			// Set up the locale selection
			deutschOption = new e_2("Deutsch", flagDe, 0);
			englishOption = new e_2("English", flagEn, 1);

			final a_2 deutschLanguageButton = createLanguageButton(deutschOption, languageOption == 0);
			final a_2 englishLanguageButton = createLanguageButton(englishOption, languageOption == 1);

			contentForm.f(deutschLanguageButton);
			contentForm.f(englishLanguageButton);

			if (languageOption == 0) {
				deutschLanguageButton.ap();
			} else {
				englishLanguageButton.ap();
			}
			break;

		// Parameters page
		case 2: {
			contentForm.s();

			tmpTotalHeight = UIHelper.getHeightEighth(form);
			tmpTotalHeight = tmpTotalHeight - spacerImage.c() - 2 ;
			contentForm.ak().b(3, tmpTotalHeight);

			addHeader(LocalizedResources.getString("s_se_fht"));

			// Visible radius

			// load setting from nv
			String savedRadius = Settings2.getSetting("p_sr");

			// A stored value replaces the current level and becomes the baseline for the change
			// check on leaving; with nothing stored, the level keeps whatever it held, e.g. the
			// initial 3 or 1.
			if (savedRadius != null) {
				radiusLevel = parseRadiusLevel(savedRadius);
				savedRadiusLevel = radiusLevel;

			}

			// load saved mobility setting
			String savedMobility = Settings2.getSetting("p_m");

			if (savedMobility != null) {
				mobilityLevel = parseMobilityLevel(savedMobility);
				savedMobilityLevel = mobilityLevel;

			}

			// Visible radius header
			final h_2 radiusLabel = new h_2(new com.sun.lwuit.f.a_2());
			// Starts with a blank text; updateValueLabels below passes the real text to e().
			radiusButton = new a_2(" ");
			radiusButton.am().b(4);
			radiusButton.an().b(4);
			radiusButton.al().b(4);
			radiusButton.a((b_2) this);

			final s rightSpace = new s(spacerImage);
			rightSpace.am().a(0,0,0,0);
			radiusLabel.a("Center", radiusButton);
			radiusLabel.a("East", rightSpace);

			final s scale = new RadiusScale(this);
			scale.a(new com.sun.lwuit.d.a_2(100, 30));
			radiusLabel.a("South", scale);


			// The scale is handed to the button and this page is registered for its focus events;
			// the scales choose active or idle images by form.bC() when painted.
			radiusButton.a(scale);
			radiusButton.a((FocusListener) this);

			contentForm.f(radiusLabel);

			// Mobility
			final h_2 mobilityHeader = new h_2(new com.sun.lwuit.f.a_2());
			mobilityButton = new a_2(" ");
			mobilityButton.am().b(4);
			mobilityButton.an().b(4);
			mobilityButton.al().b(4);
			mobilityButton.a((b_2) this);

			final s rightSpace2 = new s(spacerImage);
			rightSpace2.am().a(0,0,0,0);
			mobilityHeader.a("Center", mobilityButton);
			mobilityHeader.a("East", rightSpace2);

			final s scale2 = new MobilityScale(this);
			scale2.a(new com.sun.lwuit.d.a_2(100, 30));
			mobilityHeader.a("South", scale2);

			contentForm.f(mobilityHeader);

			//Bind the scale to the button
			mobilityButton.a(scale2);
			mobilityButton.a((FocusListener) this);
		

			// Must come after both buttons are created, since it writes to each of them.
			updateValueLabels();

			// Focus the radius button.
			radiusButton.ap();
			break;
		}

		default:
			break;
		}

		form.aK();
	}
	
	private void updateValueLabels() {
		// Lookups use level minus one, e.g. radiusLevel 3 reads radiusLabels[2]; a 4-character
		// radius label gains two leading spaces and a 5-character one gains one, so both reach 6
		// characters.
		String radius = radiusLabels[radiusLevel - 1];
		
		// Left-pad short radius labels
		if(radius.length() == 4) {
			radius = "  " + radius;
		} else if(radius.length() == 5) {
			radius = " " + radius;
		}
		
		radiusButton.e(Localizer.translate("radius") + ": " + radius);
		mobilityButton.e(Localizer.translate("mobility") + ": " + mobilityLabels[mobilityLevel - 1]);
	}

	/**
	 * Set up internationalized labels for settings values.
	 */
	private static void loadLabels() {
		// Fetched anew on every call, so a call after a language change picks up fresh strings;
		// the seven and three entries match levels 1..7 and 1..3.
		radiusLabels = new String[] {
				LocalizedResources.getString("s_se_fr1"),
				LocalizedResources.getString("s_se_fr2"),
				LocalizedResources.getString("s_se_fr3"),
				LocalizedResources.getString("s_se_fr4"),
				LocalizedResources.getString("s_se_fr5"),
				LocalizedResources.getString("s_se_fr6"),
				LocalizedResources.getString("s_se_fr7")};

		mobilityLabels = new String[] {
				LocalizedResources.getString("s_se_fm1"),
				LocalizedResources.getString("s_se_fm2"),
				LocalizedResources.getString("s_se_fm3")};
	}
	
	/**
	 * Build a text representing the current gps status.
	 * @return the gps status as a string
	 */
	final String gpsStatusText() {
		// No manager gives 'na', while not connected or connected without a valid fix each give
		// one translated line. A valid fix adds lines with the tracker's getSpeed() rounded, then
		// longitude and latitude through TextUtils.formatDouble with 5.
		StringBuffer buffer = new StringBuffer();
		GpsManager gpsManager = dispatcher.getGpsManager();
		if (gpsManager != null) {
			if (gpsManager.isConnected()) {
				if (gpsManager.isGpsValid()) {
					buffer.append(Localizer.translate("gps_status_connected_valid"));
					buffer.append("\n");
					buffer.append(Localizer.translate("accuracy") + ": ");
					buffer.append(GeometryUtils.roundToInt(gpsManager.getTracker().getSpeed()));
					buffer.append(" m\n");
					buffer.append(Localizer.translate("s_gcs_gi_lon") + ": ");
					buffer.append(TextUtils.formatDouble(gpsManager.getTracker().getLongitude(), 5));
					buffer.append("\n");
					buffer.append(Localizer.translate("s_gcs_gi_lat") + ": ");
					buffer.append(TextUtils.formatDouble(gpsManager.getTracker().getLatitude(), 5));
				} else {
					buffer.append(Localizer.translate("gps_status_connected_notvalid"));
				}
			} else {
				buffer.append(Localizer.translate("gps_status_not_connected"));
			}
		} else {
			buffer.append(Localizer.translate("na"));
		}
		return buffer.toString();
	}


	@Override
	protected final void buildContent() {
		// Labels must load before buildUi, whose parameters view indexes them in
		// updateValueLabels.
		loadLabels();

		// Load images
		try {
			final UiImagePaths uisb = Configuration.getScreenBuffer();
			
			radiusMarkerActive = ResourceAccess.loadImage2(uisb.iconPlayer);
			radiusMarkerIdle = ResourceAccess.loadImage2(uisb.iconPlayerActive);

			radiusTickLeft = ResourceAccess.loadImage2(uisb.iconRadiusLeft);
			radiusTickRight = ResourceAccess.loadImage2(uisb.iconRadiusRight);

			mobilityIconHeader = ResourceAccess.loadImage2(uisb.iconMobility);
			mobilityIconHeaderActive = ResourceAccess.loadImage2(uisb.iconMobilityActive);

			mobilityIconPlain = ResourceAccess.loadImage2(uisb.iconMobilityBlue);
			mobilityIconSelected = ResourceAccess.loadImage2(uisb.iconMobilityBlueBig);

			mobilityIconPlainActive = ResourceAccess.loadImage2(uisb.iconMobilityOrange);
			mobilityIconSelectedActive = ResourceAccess.loadImage2(uisb.iconMobilityOrangeBig);

			spacerImage = ResourceAccess.loadImage2(uisb.arrowRight);
			spacerImageFlipped = spacerImage.a(180);
		} catch (final Exception e) {
			logger.error("SettingsScreen/loadGraphics(), e: " + e);
			e.printStackTrace();
		}

		form.e("settingspage_title");
		refreshState();

		form.a(new com.sun.lwuit.f.b_2(2));
		contentForm = new h_2(new com.sun.lwuit.f.b_2(2));

		final int totalHeight = UIHelper.getHeightEighth(form);
		contentForm.ak().b(0, 10);
		contentForm.ak().b(1, totalHeight);
		contentForm.ak().b(3, totalHeight);

		form.f(contentForm);

		buildUi();

		// gpsButton is only assigned in the overview view, so it stays null unless that view has
		// been built.
		if (gpsButton != null) {
			gpsButton.ap();
		}

	}

	@Override
	public final void b(final int oldIndex, final int newIndex) {
		logger.debug("List: " + oldIndex + " new: " + newIndex);
	}

	/**
	 * Dispatches on the command: navigation first, then the source button, then language choices;
	 * each view change sets pageId and calls refreshState and buildUi in that order.
	 */
	@Override
	public final void a(final com.sun.lwuit.c.a_2 command) {
		super.a(command);

		// When isNavigationButton accepts command.c(), the overview leaves for MainMenu. The
		// language view, and a parameters view not opened from NewGame, go back to the overview
		// and refocus the button that led there.
		if (isNavigationButton(command.c())) {
			if (pageId == 0) {
				PageManager.navigateTo("MainMenu", 2);
			} else if (pageId == 2) {
				// When opened from NewGame, a changed radius or mobility makes that page
				// setPageId(4) before returning; unchanged levels return without it.
				if ("NewGame".equals(pageName)) {
					// Opened from the new game page
					final boolean settingsChanged = (savedRadiusLevel != radiusLevel || savedMobilityLevel != mobilityLevel);
					if (settingsChanged) {
						((NewGamePage) PageManager.createPage("NewGame")).setPageId(4);
					}
					PageManager.navigateTo("NewGame", 2);
				} else {
					pageId = 0;
					refreshState();
					buildUi();
					playingFieldButton.ap();
					UIHelper.startBackgroundTask(form);
				}
			} else if (pageId == 1) {
				pageId = 0;
				refreshState();
				buildUi();
				languageButton.ap();
				UIHelper.startBackgroundTask(form);
			} 
		} else if(command.a() == gpsButton) {
			PageManager.createPage("GPSConfig").setSubtitle("Settings");
			PageManager.navigateTo("GPSConfig", 1);
		} else if (command.a() == playingFieldButton) {
			pageId = 2;
			refreshState();
			buildUi();
		} else if (command.a() == languageButton) {
			pageId = 1;
			refreshState();
			buildUi();
		} else if (command.a() == aboutButton) {
			PageManager.createPage("About").setSubtitle("Settings");
			PageManager.navigateTo("About", 1);
		} else if (command.a() == radiusButton) {
			// Each press moves 1→2→…→7 and wraps 7 back to 1, which persistSelection then stores
			// as '500'.
			if (radiusLevel < 7) {
				radiusLevel += 1;
			} else {
				radiusLevel = 1;
			}

			updateValueLabels();
			persistSelection(command);
			form.ag();
		} else if (command.a() == mobilityButton) {
			// Mobility cycles 1→2→3 and wraps 3 back to 1, which is stored as '1'.
			if (mobilityLevel < 3) {
				mobilityLevel = (byte) (mobilityLevel + 1);
			} else {
				mobilityLevel = 1;
			}

			updateValueLabels();
			persistSelection(command);
			form.ag();
		} else if (command.c() != null) {
			String lan = "en";
			if (command.c() == deutschOption) {
				lan = "de";
			}
			Settings2.putSetting("langugage", lan);
			Localizer.setLanguage(lan);
			loadLabels();
			refreshState();
			buildUi();
		} else if (command.a() instanceof t) {
			final t list = (t)command.a();
			final String lan = list.aK().toString();

			logger.debug("List: " + lan);

			String lanKeyword = "en";
			if(lan.equals("Deutsch")) {
				lanKeyword = "de";
			}
			
			Settings2.putSetting("langugage", lanKeyword);
			Localizer.setLanguage(lanKeyword);
			loadLabels();
			refreshState();
			buildUi();
		}
	}



	@Override
	public final void a(final f_2 cmp) {
		// Does nothing until buildContent has created contentForm, and afterwards calls its ag().
		if (contentForm != null) {
			contentForm.ag();
		}
	}

	@Override
	public final void b(final f_2 cmp) {}

	/**
	 * Fixed page name, separate from the pageName field that a(command) checks for 'NewGame'.
	 */
	@Override
	public final String getPageName() {
		return "Settings";
	}
}
