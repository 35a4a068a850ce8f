/*
 * Builds the client's English text table. The constructor fills the strings map inherited from
 * LocalizedResources, one short key per entry: help pages, login and start-up prompts, GPS and
 * connection notices, game setup, in-game events, statistics labels and common words such as yes
 * and no. Values are the literal texts, and many carry numbered placeholders such as {0} and {1}
 * that the code showing them must fill in index order. Only after the last entry is the map handed
 * to LocalizedStrings.populateDefaults, so that call sees the whole table. Nothing here reads
 * entries back; lookups go through the inherited members.
 */
package com.jallarex.client;

import com.jallarex.client.localization.LocalizedStrings;
import com.jallarex.client.statistics.LocalizedResources;

/**
 * Declares no fields or methods of its own, so what it adds is the constructor's effect on the
 * inherited strings map; texts become available by creating an instance.
 */
public class TextResources extends LocalizedResources {

	/**
	 * Keys are grouped by prefix: help_ for help pages, su_ for terms of use, s_ for screen texts,
	 * sevent_ and sevnet_ for connection and GPS notices, event_ for in-game messages, gs_ for
	 * statistics labels and t_ for game terms. Lookups match a key string exactly, so a key must
	 * be used exactly as spelled here, including the sevnet_ form that several notices use.
	 */
	public TextResources() {
		// The _h suffix marks a heading whose body is stored under the same key without it:
		// help_gs_tgt_h goes with help_gs_tgt, and help_gs_se_h and help_gs_hand_h follow the same
		// pairing below.
		strings.put("help_gs_tgt_h", "Game Challenge");
		strings.put("help_gs_tgt", "In Jallarex your challenge is to reach active green spots as fast as possible to score and earn gold. There are different game modes:\n\n" +
				"\u25CF RUSH: Reach all spots in the game faster than your competitors! The sequence of reaching is up to your strategy.\n\n" +
				"\u25CF TRAIL: Reach the spots in a given order, from start to finish (from A to B).\n\n" +
				"\u25CF CHASE: All spots are 'active' when the game starts. Reach more active spots and dye them in your color before the others do so!\n\n" +
				"\u25CF ACT!: At the beginning all spots except one are 'deactivated'. As the active spot is reached it gets deactivated and another spot is activated randomly. Reach more 'active' spots than anyone else!\n\n" +
				"\u25CF RACE: Finish all laps faster than your competitors by reaching the spots in the given order (in complete laps, from A to A).\n\n" +
				"The green arrow and the text \"NEXT: x.yy km\" in the top area of the display suggest the active spot that is nearest to you. To win you must reach as many active spots as possible.\n\n" +
				"Orange stars that appear and disappear again conceal GOODIES. A goodie can be a gold treasure or a thief that takes all your collected gold and brings it to the hide-out. The hide-out is concealed somewhere on the playing field. Who discovers it can snatch all the hoarded gold!\n\n" +
				"IMPORTANT: Always comply with the relevant laws and regulations applicable in your country during the game (in particular, traffic rules and regulations, land law and property rights). Sample Studio assumes no liability whatsoever for any accidents or damages that may arise through the use of this software!");		 		
		strings.put("help_gs_se_h", "Display Layout");
		// A single \n separates the three area lines and \n\n starts a new paragraph; the
		// capitalised view names at the end match those listed in help_gs_hand.
		strings.put("help_gs_se", "The game screen is divided into 3 areas:\n" +
								  "\u25CF STATUS (top)\n" +
								  "\u25CF GAME AREA (middle)\n" +
								  "\u25CF MENU (bottom)\n\n" +
		                          "In STATUS you can find important information about your position and lap time respectively, number of reached spots and completed laps respectively, the distance to the next active spot, and the game duration.\n\n" +
		                          "In the GAME AREA you see your own position as well as everything that is happening around you in an area that depends on the current zoom level. It contains the spots to reach, other players, appearing goodies, and points of interest - depending on your settings. The green arrow shows you the direct way to the next active spot. If you move the map clipping using a wipe gesture you can lock it to you own position again using the button that appears at the top left corner.\n\n" +
		                          "With the MENU buttons at the bottom of the screen you can switch between the different views MAP, GADGETS, INFO, SETTINGS, and SYSTEM.");		
		strings.put("help_gs_hand_h", "Handling");
		// The hotkey lines for *, #, 0, 8 and 5 are plain text; nothing in this table ties them to
		// key handling, so they have to be kept in step by hand.
		strings.put("help_gs_hand", "You can switch between different views using the MENU buttons at the bottom of the screen ('tabs').\n"
								  + "The MENU is divided into five views:\n"
		                          + "\u25CF MAP (world symbol) Shows the playing field on which all the action happens.\n"
		                          + "\u25CF GADGETS (hat symbol) Shows you which gadgets you can use in exchange for gold.\n"
		                          + "\u25CF INFO ('i' symbol) Shows you the mission map as an overview of the spots to reach as well as current info about speed and your performance.\n"
		                          + "\u25CF SETTINGS (gear wheel symbol) Here you can change the configuration.\n"
		                          + "\u25CF SYSTEM (arrow symbol) Quit the game and get more info about the game.\n"
		                          + "HOTKEYS:\n"
		                          + "\u25CF *: Zoom level min.\n"
		                          + "\u25CF #: Zoom level max.\n"
		                          + "\u25CF 0: Mission map (spot targets)\n"
		                          + "\u25CF 8: Points Of Interest\n"
		                          + "\u25CF 5: Players and teams overview (only in multiplayer games)");
		strings.put("su_pth", "Terms Of Use");
		// The body names an 'OK' command, a label this table does not store, and uses \n\n between
		// its paragraphs. su_pth holds the heading for this text.
		strings.put("su_pt", "This software (\"Jallarex\") continuously collects your geographic position data and transfers it between your mobile phone, the Jallarex servers and other users. The data is visible to other users together with your username and profile. The data is stored on Jallarex servers to provide you with post-game features. By downloading, installing and using the software you explicitly confirm that you have understood and agreed to these terms and conditions."
		                   + "\n\nFurthermore, you agree to comply with the relevant laws and regulations applicable in your country during the use of this software (in particular, traffic rules and regulations, land law and property rights). Sample Studio assumes no liability whatsoever for any accidents or damages that may arise through the use of this software.\n\n"
		                   + "Start Jallarex with 'OK' ONLY if you accept these terms!");							   
		// The s_li_ entries cover the login screen: the prompt, the password-only prompt, the
		// waiting text, the failure text and the two capitalised field labels.
		strings.put("s_li_lit", "Log in with your username and password.");
		strings.put("s_li_litp", "Please enter your password.");
		strings.put("s_li_liw", "Logging in. You are being connected to the server.\n\nPlease wait...");
		strings.put("s_li_lia", "Login failed. Please try again.");
		strings.put("s_li_ud", "USERNAME");
		strings.put("s_li_pd", "PASSWORD");
		strings.put("s_mm_lit", "Log in to start");
		// {0} is the one argument, placed right after "Welcome" and before the exclamation mark.
		strings.put("s_mm_wct", "Welcome {0}!");
		// s_mm_pwt and s_mm_pwq begin with a space and a newline, which are part of the stored
		// value, so the visible words begin on a second line.
		strings.put("s_mm_pwt", " \nPlease wait...");
		strings.put("s_mm_pwq", " \nClosing Jallarex...");
		// Two variants of the missing-GPS text: s_mm_gspt ends with a yes/no question about
		// opening GPS settings, while s_mm_gspta points to the status under 'settings' and asks
		// nothing. Both share the heading under s_mm_gsph.
		strings.put("s_mm_gsph", "NO GPS CONNECTION");
		strings.put("s_mm_gspt", "To play Jallarex GPS must be activated and provide position data. Please check this and get outdoors. Change to GPS settings dialogue?");
		strings.put("s_mm_gspta", "To play Jallarex the integrated GPS must be activated and provide position data. Please check this and get outdoors. See GPS status in 'settings'.");
		strings.put("s_m_v_h", "JALLAREX VERSION CHECK");
		// s_m_v_um and s_m_v_uo both take {0} as the installed version and {1} as the required or
		// new version, so callers must pass the values in that order.
		strings.put("s_m_v_um", "There is an important update of Jallarex!\nPlease update Jallarex by installing the new version from the app store/market. Further info at www.game-portal.example.\nYour version: {0}\nRequired version: {1}");
		strings.put("s_m_v_uo", "There is an update of Jallarex!\nTo be able to use all new features and improvements you can update Jallarex by downloading the new version from game-portal.example and installing it on your mobile phone.\nYour version: {0}\nNew version: {1}");
		strings.put("s_m_p_gdh", "DOWNLOAD NEW VERSION?");
		strings.put("s_m_p_gd", "Do you want to open get.game-portal.example and install the update? Attention: Additional charges may incur for the data transfer!");
		strings.put("s_m_p_uweh", "UPDATE FAILED!");
		// {0} is placed as the page that failed to open and {1} in parentheses as the reason;
		// s_m_p_uweh is the heading.
		strings.put("s_m_p_uwe", "The page {0} could not be opened ({1}). Please update manually.");
		strings.put("s_m_p_qh", "QUIT?");
		strings.put("s_m_p_q", " \n\nDo you really want to quit Jallarex?");
		strings.put("s_m_p_lsh", "QUALITY FEEDBACK SENT");
		strings.put("s_m_p_ls", "Technical information about the status of Jallarex was transferred to the server.");
		strings.put("s_m_p_dth", "DATA TRANSFER INFORMATION");
		strings.put("s_m_b_login", "Log in");
		strings.put("s_m_b_play", "Play");
		strings.put("s_m_b_set", "Settings");
		strings.put("s_se_sht", "Here you can change general settings");
		// {0} receives the name of the active language.
		strings.put("s_se_lht", "Currently active language: {0}");
		strings.put("s_se_fht", "These settings filter discoverd games");
		// s_se_fr1 to s_se_fr7 are radius choices, rising from 500 m to '>10 km', with suffixes
		// running from 1 without gaps. s_se_fm1 to s_se_fm3 are the slow, medium and fast choices,
		// numbered the same way.
		strings.put("s_se_fr1", "500 m");
		strings.put("s_se_fr2", "1 km");
		strings.put("s_se_fr3", "2 km");
		strings.put("s_se_fr4", "3 km");
		strings.put("s_se_fr5", "5 km");
		strings.put("s_se_fr6", "10 km");
		strings.put("s_se_fr7", ">10 km");
		strings.put("s_se_fm1", "slow");
		strings.put("s_se_fm2", "medium");
		strings.put("s_se_fm3", "fast");
		// The s_gcs_ entries hold texts for finding, choosing and connecting to a Bluetooth GPS
		// receiver; {0} in the texts that follow is a device name or, in s_gcs_cncp, an error
		// code.
		strings.put("s_gcs_ngs", "No Bluetooth GPS receiver selected.");
		strings.put("s_gcs_sg", "Searching for Bluetooth GPS receivers.\nPlease wait...");
		strings.put("s_gcs_nctlg", "No connection to {0}");
		strings.put("s_gcs_eng_h", "GPS NOT GOUND");
		strings.put("s_gcs_eng", "No bluetooth GPS receiver was found.\n\nPlease make sure that Bluetooth is activated on you mobile phone and that the GPS receiver is turned on.");
		// {0} names the receiver already connected, which is why this text says no other receiver
		// was found.
		strings.put("s_gcs_enog", "No other Bluetooth GPS receiver was found. There is already a connection to the GPS receiver '{0}'.");
		strings.put("s_gcs_cw", "Connected with {0}.");
		strings.put("s_gcs_cwd", "Connection with {0} is being established.\nPlease wait...");
		strings.put("s_gcs_dd", "DEVICE DETAILS");
		strings.put("s_gcs_dn", "Name");
		strings.put("s_gcs_da", "Address");
		strings.put("s_gcs_td", "Trusted");
		strings.put("s_gcs_a", "Authenticated");
		// Heading for the connection failure below, whose {0} shows the error code in parentheses.
		strings.put("s_gcs_cncph", "BLUEBLUETOOTH CONNECTION FAILED");
		strings.put("s_gcs_cncp", "The Bluetooth connection to the GPS receiver could not be establisehd. (Error code: {0})");
		strings.put("s_gcs_enso", "The device doesn't offer services");
		strings.put("s_gcs_sd", "Select GPS device");
		// s_gcs_f1d has no placeholder, while s_gcs_fnd carries the count in {0}. For one device
		// the first text fits with nothing to fill; for three devices the second reads "3 devices
		// found".
		strings.put("s_gcs_f1d", "1 device found");
		strings.put("s_gcs_fnd", "{0} devices found");
		// Field labels for the GPS detail view; s_gcs_gi_no, _so, _ea and _we hold the single
		// hemisphere letters shown next to latitude and longitude.
		strings.put("s_gcs_gi_lon", "Longitude");
		strings.put("s_gcs_gi_lat", "Latitude");
		strings.put("s_gcs_gi_no", "N");
		strings.put("s_gcs_gi_so", "S");
		strings.put("s_gcs_gi_ea", "E");
		strings.put("s_gcs_gi_we", "W");
		strings.put("s_gcs_gi_sp", "Speed");
		strings.put("s_gcs_gi_co", "Course");
		strings.put("s_gcs_gi_alt", "Altitude");
		strings.put("s_gcs_gi_qu", "Quality");
		strings.put("s_gcs_gi_sa", "No. of Sat.");
		strings.put("s_gcs_gi_utme", "Easting UTM");
		strings.put("s_gcs_gi_utmn", "Northing UTM");
		strings.put("s_gcs_gi_utmz", "Zone UTM");
		// Quality texts exist only for the suffixes q0, q1, q2 and q6; the numbering has no
		// entries for 3 to 5.
		strings.put("s_gcs_gi_q0", "invalid");
		strings.put("s_gcs_gi_q1", "GPS");
		strings.put("s_gcs_gi_q2", "DGPS");
		strings.put("s_gcs_gi_q6", "estimated");
		strings.put("s_gcs_gi_vs", "Valid?/Status");
		strings.put("s_gcs_gi_acc", "Accuracy H/V");
		strings.put("s_gl_ns", "Your phone supports neither Bluetooth (external GPS) nor internal GPS (Location API)! Info at game-portal.example");
		strings.put("s_gl_i", "Select 'Blueooth GPS' for external GPS receiver, 'Internal GPS' for internal GPS module.");
		// {0} is placed before "m", so the argument is the accuracy figure alone, without a unit.
		strings.put("s_lac_cv", "Internal GPS active, provides data.\nAccuracy: {0} m");
		strings.put("s_lac_ci", "Internal GPS active, provides no data currently.");
		strings.put("s_lac_nc", "Internal GPS not active, provides no data.");
		strings.put("s_lac_cb", "Connected with Bluetooth GPS.");
		strings.put("s_lac_nmp", "No matching LocationProvider found.");
		// The gps_status entries and accuracy have no s_ prefix and are separate from the s_lac_
		// status sentences above; they hold short labels for a status field and its three states.
		strings.put("gps_status", "GPS Status");
		strings.put("gps_status_not_connected", "Not available");
		strings.put("gps_status_connected_notvalid", "No usable data");
		strings.put("gps_status_connected_valid", "Valid data");
		strings.put("accuracy", "Accuracy");
		strings.put("s_a_i", "Version: {0}\n"
                           + "Copyright \u00A9 Sample Studio GmbH 2004-2012. All rights reserved.\n\n"
		                   + "Further information and registration: www.game-portal.example\n"
		                   + "This software is intellectual property of Sample Studio and is solely intended for private, non-commercial use. Information about commercial usage licences at www.game-portal.example. Jallarex and the Jallarex logo are registered trademarks of Sample Studio.\n\n"
		                   + "This app needs an internet connection to work. Use it only if you have an adequate data plan from your provider - a flat rate is highly recommended.\n\n"
		                   + "Tiles Courtesy of MapQuest. Web: www.mapquest.com\n\n"
		                   + "Map data: Copyright \u00A9 OpenStreetMap and its contributors. Licensed under the terms of the Creative Commons Attribution-ShareAlike (CC-by-sa) license, see http://creativecommons.org/licenses/by-sa/2.0/\n\n"
		                   + "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.\n\n"
		                   + "You can open the Terms Of Use from the menu.\n\n"
		                   + "See menu for third party software licence information.");
		// {0} is the session total and {1} the running total, both followed by kB; s_a_dtr names
		// the reset that clears the running figure.
		strings.put("s_a_dt", "Transmitted data:\nSession: {0} kB.\nTotal: {1} kB");
		strings.put("s_a_dtr", "reset from within the menu");
		// A long fixed text with no placeholders; the "----------" lines, with \n\n around them,
		// separate the notices for each included library.
		strings.put("about_thirdparty", "This product includes certain software originating from third parties that is subject to the GNU Lesser General Public License (LGPL). The LGPL is available at http://www.gnu.org/licenses/lgpl.html. Please refer to the exact terms of the LGPL regarding your rights under said license. You may obtain a complete corresponding machine-readable copy of the source code of such software under the LGPL at the URLs provided below or by sending an e-mail to info@game-portal.example.\n\n"
				+ "This product includes certain open source software originating from third parties that is subject to different and/or additional copyright licenses, disclaimers and notices.\n\n"
				+ "----------\n"
				+ "Uses kXML, Copyright \u00A9 2002,2003, Alex Sample, Sampletown. http://kxml.sourceforge.net/\n\n"
				+ "Permission is hereby granted, free of charge, to any person obtaining a copy of this software and associated documentation files (the \"Software\"), to deal in the Software without restriction, including without limitation the rights to use, copy, modify, merge, publish, distribute, sublicense, and/or sell copies of the Software, and to permit persons to whom the Software is furnished to do so, subject to the following conditions:\n\n"
				+ "The above copyright notice and this permission notice shall be included in all copies or substantial portions of the Software.\n\n"
				+ "----------\n"
				+ "Uses the GZIP library by Java4Ever distributed under the GNU Lesser General Public License (LGPL). http://www.java4ever.com/.\n\n"
				+ "----------\n"
				+ "Uses the floating-point library copyright \u00A9 2002-2005 by Chris Sample, http://floatlib.example.");
		strings.put("about_thirdparty_command", "Third party software");
		// The s_ng_ questions are the steps of creating a new game, from solo or group play
		// through teams, game mode and the number of spots.
		strings.put("s_ng_somq", "Do you play alone or with others?");
		strings.put("s_ng_pvsptvstq", "Player vs. Player or Team vs. Team?");
		strings.put("s_ng_pvp_t", "The maximum number of players to participate?");
		strings.put("s_ng_tvt_t", "Max. number of players in how many teams?");
		strings.put("s_ng_cgm_t", "Which game mode?");
		strings.put("s_ng_sdq_t", "How many spots to reach and difficulty?");
		// The _tr variant asks for spots per lap and laps, matching the lap-based RACE mode;
		// s_ng_sdq_t asks for a plain spot count instead.
		strings.put("s_ng_sdq_tr", "Spots per lap, laps and difficulty?");
		strings.put("s_ng_sfgc", "Searching for Game Sets.\n\nPlease wait...");
		strings.put("s_ng_ggc", "Generating Game Sets.\n\nPlease wait...");
		// In the s_ng_gcscc_ texts, the letters after the underscore list what was relaxed: d for
		// difficulty, s for spot count, r for spots per lap and laps, m for mobility. The new
		// values fill the low indexes and the requested ones come later.
		strings.put("s_ng_gcscch", "ADJUSTED SEARCH CRITERIA");
		strings.put("s_ng_gcscc_d", "Search criteria changed:\n\u25CF variable difficulty\n\nCould not find any Game Sets according to your settings with difficulty {0}.");
		strings.put("s_ng_gcscc_s", "Search criteria changed:\n\u25CF Spots to reach: {0} \n\nCould not find any Game Sets according to your settings with {1} spots to reach.");
		strings.put("s_ng_gcscc_r", "Search criteria changed:\n\u25CF Spots per lap: {0}\n\u25CF Laps: {1}\n\nCould not find any Game Sets according to your settings with {2} Spots per lap and {3} laps.");
		strings.put("s_ng_gcscc_ds", "Search criteria changed:\n\u25CF variable difficulty\n\u25CF Spots to reach: {0}\n\nCould not find any Game Sets according to your settings with difficulty {1} and {2} spots to reach.");
		strings.put("s_ng_gcscc_dr", "Search criteria changed:\n\u25CF variable difficulty\n\u25CF Spots per lap: {0}\n\u25CF Laps: {1}\n\nCould not find any Game Sets according to your settings with difficulty {2}, {3} Spots per lap and {4} laps.");
		strings.put("s_ng_gcscc_dsm", "Search criteria changed:\n\u25CF variable difficulty\n\u25CF Spots to reach: {0}\n\u25CF variable mobility\n\nCould not find any Game Sets according to your settings with difficulty {1} and {2} spots to reach at a {3} mobility.");
		// Takes six arguments. If the search fell back to 5 spots per lap and 3 laps after a
		// request for difficulty Pro, 8 spots per lap and 4 laps, then {0}=5, {1}=3, {2}=Pro,
		// {3}=8, {4}=4 and {5} is the requested mobility, so the same quantity appears twice with
		// different numbers.
		strings.put("s_ng_gcscc_drm", "Search criteria changed:\n\u25CF variable difficulty\n\u25CF Spots per lap: {0}\n\u25CF Laps: {1}\n\u25CF variable mobility\n\nCould not find any Game Sets according to your settings with difficulty {2}, {3} Spots per lap and {4} laps at a {5} mobility.");
		strings.put("s_ng_ngcfh", "No Game Sets");
		// Each piece ends with a space before its closing quote; without that, the sentences
		// joined by + would run together.
		strings.put("s_ng_ngcft", "No Game Sets that approximately matched your settings were found! " +
				                      "Please consider that your NEW GAME settings, and especially your current position and you filter settings (can be changed at Settings/Filter) narrow down the available Game Sets. " +
				                      "Please adjust you settings accordingly.");
		// s_ng_nogfs and s_ng_nogfp are singular and plural forms; unlike the s_gcs_f1d pair, both
		// take the count in {0}.
		strings.put("s_ng_nogfs", "{0} Game Set found");
		strings.put("s_ng_nogfp", "{0} Game Sets found");
		strings.put("s_ng_sh", "Game settings");
		strings.put("s_ng_sso", "Spots Overview");
		strings.put("s_ng_shs", "Check and commit your game settings!");
		strings.put("s_ng_wcg", "Your game is being created. \n\nPlease wait...");
		strings.put("s_jg_sfg", "Searching for games. \n\nPlease wait.");
		// {0}'s game is also stored under t_gi_og, so the two keys must be edited together to keep
		// the wording the same.
		strings.put("s_jg_og", "{0}'s game");
		// s_jg_cps is the one-player form with no placeholder; s_jg_cpp takes the count in {0}.
		// s_jg_fgs and s_jg_fg below split singular and plural the same way, with the suffix
		// marking the singular.
		strings.put("s_jg_cps", "1 player waiting");
		strings.put("s_jg_cpp", "{0} players waiting");
		strings.put("s_jg_lod", "Please wait to load details...");
		strings.put("s_jg_sftd", "Loading team information. \n\nPlease wait...");
		strings.put("s_jg_ngfh", "Selection of open games");
		// {0} receives the player's location; the rest of the text is fixed advice about the
		// radius and mobility filters.
		strings.put("s_jg_ngf", "Currently no joinable open games in your area are found matching your settings that you can join. Your location: {0}.\n\nConsider that your radius and mobility settings narrow down the search result.\nCustomize the playing field settings to find more open games or create a new game yourself!");
		strings.put("s_jg_fg", "{0} open games");
		strings.put("s_jg_fgs", "{0} open game");
		// {0} is the number of teams and {1} the name of the game's owner.
		strings.put("s_jg_ft", "{0} teams in {1}'s game");
		strings.put("s_jg_jip", "Joining {0}'s game. \nPlease wait...");
		strings.put("s_jg_cg", "Select a game!");
		strings.put("s_jg_ct", "Select a team!");
		strings.put("s_jg_tif", "MAX. NUMBER OF PLAYERS REACHED");
		strings.put("se_roos_h", "NOT SUCCESSFUL");
		// {0} is the code shown at the end in parentheses; se_roos_h is its heading.
		strings.put("se_roos", "Action could not be performed because the open game has already been started, the max. number of players (for the selected team) has been reached or the open game doesn't exist any more. (Code: {0})");
		strings.put("s_gr_sgm", "Your game is being started.\n\nPlease wait...");
		strings.put("s_gr_sgo", "{0}'s game is being started.\n\nPlease wait...");
		strings.put("s_gr_nspgc", "New singleplayer game created.");
		strings.put("s_gr_nmpgc", "New multiplayer game created.");
		strings.put("s_gr_nophs", "You're alone in the game.");
		// Stored with the s_ng_ prefix although it pairs with s_gr_nophs, the one-player form;
		// lookups for the plural must use the s_ng_ key.
		strings.put("s_ng_nophp", "{0} players in the game.");
		strings.put("s_gr_jxg", "Joined {0}'s game!");
		// {0} is the player's name in the join and leave messages; the team variants place the
		// team in {1}.
		strings.put("s_gr_apj", "{0} comes.");
		strings.put("s_gr_apjat", "{0} joins team {1}.");
		strings.put("s_gr_apl", "{0} leaves.");
		strings.put("s_gr_aplat", "{0} leaves team {1}.");
		strings.put("s_gr_ocph", "GAME CANCELED");
		strings.put("s_gr_ocp", "{0}, the owner of the game, canceled the game!\nBecause a game cannot be started without an owner please create your own game or join another game.");
		strings.put("s_gr_cphe", "CANCEL GAME?");
		// Body for the heading under s_gr_cphe; this pair does not follow the _h naming.
		strings.put("s_gr_cop", "You are the owner of the game! If you cancel the game will be ABORTED FOR ALL PLAYERS already in the Game Room!\nDo you really want to quit?");
		strings.put("s_gr_cmpp", "Do you really want to quit and leave {0}'s game?");
		strings.put("s_gr_cpsp", "Do you really want to quit your singleplayer game?");
		strings.put("s_gr_gsfph", "STARTING GAME FAILED!");
		strings.put("s_gr_gsfnep", "Starting the game is not possible because there are not enough players for your multiplayer game\n\nPlease wait for further players...");
		strings.put("s_gr_gdh", "Settings");
		strings.put("s_gr_ph", "Players List");
		strings.put("s_gr_lh", "Log");
		strings.put("s_g_qqh", "QUIT GAME");
		strings.put("s_g_qq", "Do you really want to quit and leave the current game?");
		strings.put("s_g_oqch", "QUIT GAME");
		strings.put("s_g_oqc", "You are the owner of the game!\n\nDo you really want to quit?");
		strings.put("s_g_rgdh", "EVALUATE DIFFICULTY");
		// The difficulty prompt and the Game Set prompt both refer to a 'Skip' command, whose
		// label is stored under skip.
		strings.put("s_g_rgd", "You can rate the difficulty of this game. This serves for the improvement of the quality of the Game Sets. Press 'Skip' if you don't want to evaluate the difficulty.");
		strings.put("s_g_tv_h", "EVALUATE GAME SET");
		// The 1 to 5 points named here match the five rating labels t_gt_v1 to t_gt_v5.
		strings.put("s_g_tv", "You can rate the quality of the Game Set. Award 1 to 5 points or press 'Skip' if you don't want to evaluate the Game Set.");
		// Short status labels for the game screen; s_g_nsd is the "NEXT" that help_gs_tgt
		// describes next to the distance.
		strings.put("s_g_nsd", "NEXT");
		strings.put("s_g_lt", "Lap Time");
		strings.put("s_g_ltb", "Best Lap");
		strings.put("s_g_st", "Section");
		strings.put("s_g_stb", "Best sect.");
		strings.put("s_g_rs", "Spots");
		strings.put("s_g_lap", "Lap");
		strings.put("s_gm_pn", "Display player names");
		strings.put("s_gm_tn", "Display team names");
		strings.put("s_gm_sp", "Display spot names");
		strings.put("s_gm_pi", "Display points of interest");
		strings.put("s_gm_dl", "Display direct line");
		strings.put("s_gm_bg", "Background");
		// The background choices are numbered 1 to 3 under the s_gm_bg heading.
		strings.put("s_gm_bg1", "MonoLite");
		strings.put("s_gm_bg2", "TrueBlue");
		strings.put("s_gm_bg3", "NightVision");
		strings.put("s_gm_ge", "Game events");
		strings.put("s_gm_bl", "Backlight");
		strings.put("s_gm_au", "Audio");
		strings.put("s_gm_vi", "Vibration");
		strings.put("s_gm_ti_c", "Cockpit");
		strings.put("s_gm_ti_t", "Timer");
		strings.put("s_gm_ti_r", "Ranking");
		strings.put("s_gm_ti_p", "Performance");
		// Short toggle labels; s_gmt_to_tn and s_gmt_to_sp use the s_gmt_ prefix, unlike their
		// s_gm_to_ neighbours, and must be looked up that way.
		strings.put("s_gm_to_pn", "Player Names");
		strings.put("s_gmt_to_tn", "Team Names");
		strings.put("s_gmt_to_sp", "Spot Names");
		strings.put("s_gm_to_pi", "Points Of Interest");
		strings.put("s_gm_to_dl", "Direct Line");
		strings.put("s_gm_to_bg", "Background");
		strings.put("s_gm_to_ge", "Game Events");
		strings.put("s_gm_to_bl", "Backlight");
		strings.put("s_gm_to_au", "Audio");
		strings.put("s_gm_to_vi", "Vibration");
		// The s_gm_tt_ labels name menu commands; s_gm_tt_s and s_gm_sl hold the same text under
		// different keys.
		strings.put("s_gm_tt_q", "Quit");
		strings.put("s_gm_tt_g", "Game Set");
		strings.put("s_gm_tt_hi", "History");
		strings.put("s_gm_tt_he", "Help");
		strings.put("s_gm_tt_pl", "Players");
		strings.put("s_gm_tt_s", "Spot Targets");
		strings.put("s_gm_tt_po", "Points Of Interest");
		strings.put("s_gm_so", "Mission Map");
		strings.put("s_gm_sl", "Spot Targets");
		strings.put("s_gm_np", "No points of interest in this game");
		strings.put("s_gs_tr", "Ranking");
		// {0} is the size of the ranking shown, for example "Top 10".
		strings.put("s_gs_ttn", "Top {0}");
		strings.put("s_gs_s", "Score");
		strings.put("s_gs_td", "Time & Distance");
		strings.put("s_gs_p", "Performance");
		strings.put("s_gs_h", "History");
		strings.put("gs_st", "Start");
		strings.put("gs_et", "End");
		strings.put("gs_du", "Duration");
		strings.put("gs_wi", "Winner");
		strings.put("gs_le", "Leader");
		strings.put("gs_re", "Record time");
		strings.put("gs_rh", "Record holder");
		strings.put("gs_di", "Distance");
		strings.put("gs_sp", "Speed");
		strings.put("gs_alt", "Altitude");
		strings.put("gs_au", "uphill");
		strings.put("gs_ad", "downhill");
		strings.put("gs_spa", "Avg. speed");
		strings.put("gs_sph", "Top speed.");
		strings.put("gs_alh", "Max. altitude");
		strings.put("gs_all", "Min. altitude");
		strings.put("gs_lap", "Lap");
		strings.put("gs_sec", "Section");
		strings.put("gs_myb", "My record");
		strings.put("gs_tod", "Time of day");
		strings.put("gs_rlc", "Lead - total.");
		strings.put("gs_rlo", "Last - total");
		// {0} is the rank number, followed by a period in the text, and {1} is the point since
		// which that rank has been held.
		strings.put("gs_rct", "{0}. rank since {1}");
		strings.put("gs_mpf", "My performance");
		strings.put("gs_mef", "My efficiency");
		strings.put("gs_mpft", "Team performance");
		strings.put("gs_meft", "Team efficiency");
		// Streak texts: gs_cwis and gs_clos are the one-game forms with no placeholder, gs_cwi and
		// gs_clo carry the count, and gs_cna covers having neither.
		strings.put("gs_mcwi", "Vict. in a row max.: {0}");
		strings.put("gs_mclo", "Losses in a row max.: {0}");
		strings.put("gs_cwi", "{0} vict. in a row");
		strings.put("gs_cwis", "1 victory");
		strings.put("gs_clo", "{0} losses in a row");
		strings.put("gs_clos", "1 loss");
		strings.put("gs_cna", "Currently no vict./losses");
		// gs_xpyt takes the player count in {0} and the team count in {1}; gs_xp and gs_1p are the
		// team-less plural and single forms.
		strings.put("gs_xpyt", "{0} in {1} teams");
		strings.put("gs_xp", "{0} players");
		strings.put("gs_1p", "1 player");
		strings.put("gs_yato", "You are the owner of the game!");
		strings.put("gs_rank", "Ranking");
		strings.put("gs_frank", "Final result");
		strings.put("gs_wc", "Winning condition");
		strings.put("gs_aol", "All others have left the game");
		// In the event_ messages, suffix _m addresses the player, _o an opponent, _mt the player's
		// own team and _ot an opposing team; the number of arguments changes with the variant.
		strings.put("event_gs_om", "Your game \"{0}\" starts!");
		strings.put("event_gs_oo", "{0}'s game \"{1}\" starts!");
		strings.put("event_sr_m", "You reached: {0}");
		strings.put("event_sr_o", "Opponent {0} reaches: {1}");
		strings.put("event_sr_mt", "{0} reaches for our team: {1}");
		strings.put("event_sr_mtme", "You reached for our team: {0}");
		// Three arguments: {0} the player, {1} the opposing team and {2} the spot reached,
		// following the order of event_sr_o with the team inserted.
		strings.put("event_sr_ot", "{0} reaches for opposing team {1}: {2}");
		strings.put("event_nl_m", "You have taken the lead!");
		strings.put("event_nl_o", "Opponent {0} has taken the lead.");
		strings.put("event_nl_mt", "Our team has taken the lead!");
		strings.put("event_nl_ot", "Opposing team {0} has taken the lead.");
		strings.put("event_nloo_m", "You are on the last position. STEP ON IT!");
		strings.put("event_nloo_o", "Opponent {0} is on the last place.");
		strings.put("event_nloo_mt", "Our team {0} is on the last place. TEAM SPIRIT!");
		strings.put("event_nloo_ot", "Opposing team {0} is on the last place.");
		strings.put("event_nr_m", "TERRIFIC! New record: {0}");
		strings.put("event_nr_o", "Player {0} established new record: {1}");
		// The remaining-player count is always the last argument: {1} here, but {2} in
		// event_pe_ot, where the team takes {1}.
		strings.put("event_pe_o", "Opponent {0} quit! {1} players remaining.");
		strings.put("event_pe_mt", "{0} from our team quit! {1} players remaining.");
		strings.put("event_pe_ot", "Opponent {0} from team {1} quit! {2} players remaining.");
		// The \n\n after "GAME CANCELED!" puts the explanation in its own paragraph; {0} is the
		// owner who left.
		strings.put("event_ownerexited", "GAME CANCELED!\n\n{0} has dropped out of the game as the owner.\nBefore leaving the game you still can view the current statistics.");
		strings.put("event_gocp", "GAME CANCELED!\n\nAll other players have left the game! The game lasted too short a time be count as a victory for you, sorry.\nYou may still check out the current statistics though.");
		strings.put("event_goct", "GAME CANCELED!\n\nAll other teams have left the game! The game lasted too short a time to be count as a victory for your team, sorry.\nYou may still check out the current statistics though.");
		strings.put("event_go_s", "Game duration: {0}");
		strings.put("event_go_m", "You won the game!");
		strings.put("event_go_o", "Winner: {0}");
		strings.put("event_go_mt", "Our team won the game!");
		strings.put("event_go_ot", "Winning team: {0}");
		strings.put("event_go_osp", "All other players surrendered, you are the winner!");
		strings.put("event_go_ost", "All other teams surrendered, you are the winners!");
		// sevent_ and sevnet_ pairs hold a body and a heading ending in _h; several headings
		// contain \n so they break over two lines.
		strings.put("sevent_nologin_nr", "User name and/or password are wrong.\n\nPlease try again.");
		strings.put("sevent_nologin_nr_h", "LOGIN FAILED");
		strings.put("sevent_nologin_ali", "User {0} is already logged in.\n\nPlease try again with another user name.");
		strings.put("sevent_nologin_ali_h", "LOGIN FAILED");
		strings.put("sevent_nologin_cmh", "LOGIN NOT POSSIBLE");
		strings.put("sevent_nologin_cm", "Login not possible.\nReason: {0}");
		strings.put("sevent_nologin_dupe_h", "LOGIN FAILED");
		strings.put("sevent_nologin_dupe", "Demo-Login not possible, because the maximum number of concurrent demo users are logged in.\n\nPlease try again later.");
		strings.put("sevent_con_failed_h", "NO\nCONNECTION");
		strings.put("sevent_con_failed", "Connection to the Jallarex Server could not be established.\nError: {0}\n\nPlease try again later.");
		strings.put("sevnet_con_est_h", "CONNECTION ESTABLISHED");
		strings.put("sevnet_con_est", "Connection to the Jallarex Server successfully established!");
		strings.put("sevent_con_lost_h", "CONNECTION\nFAILED");
		strings.put("sevent_con_lost", "Connection to the Jallarex Server interrupted! (Reason: {0}) Starting new connection attempt...");
		strings.put("sevent_con_dead_h", "NO CONNECTION\n- GIVING UP");
		// {0} is the number of failed reconnect attempts.
		strings.put("sevent_con_dead", "Attempts to reconnect to the Jallarex Server failed {0} times.\nSince you need a connection for playing Jallarex, please log in again.");
		strings.put("sevent_con_dead_i_h", "NO CONNECTION\n- GIVING UP");
		strings.put("sevent_con_dead_i", "The data connection to the Jallarex Server was interrupted and could not be re-established.\nSince you need a connection for playing Jallarex you unfortunately can no longer participate in the game.");
		strings.put("sevent_con_rest_h", "CONNECTION RE-\nESTABLISHED");
		strings.put("sevent_con_rest", "The connection to the Jallarex Server was successfully re-established.");
		strings.put("sevent_gcon_failed_h", "NO GPS CONNECTION");
		strings.put("sevent_gcon_failed", "Error connecting to GPS receiver: {0}\nPlease try again.");
		strings.put("sevnet_gcon_est_h", "GPS CONNECTION RE-ESTABLISHED");
		strings.put("sevnet_gcon_est", "Connection to GPS receiver ({0}) was successfully re-established!");
		strings.put("sevent_gcon_lost_h", "GPS CONNECTION INTERRUPTED");
		strings.put("sevent_gcon_lost", "Connection to GPS receiver interrupted! Started new connection attempt...");
		strings.put("sevnet_gcon_dead_h", "NO GPS CONNECTION");
		strings.put("sevnet_gcon_dead", "Re-establishing connection to GPS receiver failed.");
		strings.put("sevent_gcon_rest_h", "GPS CONNECTION RE-ESTABLISHED");
		strings.put("sevent_gcon_rest", "Connection to GPS receiver successfully re-established.");
		strings.put("sevnet_gnf_h", "GPS: NO FIX");
		strings.put("sevnet_gnf", "The GPS receiver cannot provide valid data currently.");
		strings.put("sevnet_gfh", "GPS: FIX");
		// {0} is the signal quality and {1} the number of satellites; sevnet_gfla is the
		// internal-GPS form, with the location method in {0}.
		strings.put("sevnet_gf", "The GPS receiver provides valid data again! :-)\nQuality of the signal: {0}. Number of satellites: {1}.");
		strings.put("sevnet_gfla", "The internal GPS receiver provides valid data again! :-)\nLocation method: {0}.");
		strings.put("sevnet_la_st_h", "NO INTERNAL GPS CONNECTION");
		strings.put("sevnet_la_st", "The receiving of updates from the location provider was stopped.");
		strings.put("sevnet_la_apoosh", "INTERNAL GPS NOT AVAILABLE");
		strings.put("sevnet_la_apoos", "All location providers are currently out of service.\nError: {0}");
		strings.put("sevnet_la_seh", "INTERNAL GPS: NO PERMISSION");
		strings.put("sevnet_la_se", "The application does not have a permission to query the location information.\nError: {0}");
		strings.put("sevnet_la_scnsh", "INTERNAL GPS: NO SPEED & COURSE");
		strings.put("sevnet_la_scns", "Information about speed and course cannot be provided by your mobile phone! To play Jallarex both speed and course are required.");
		strings.put("sevent_ur_h", "REGION UNKNOWN");
		strings.put("sevent_ur", "You are in a region of the world that is not yet supported by Jallarex. That means you will NOT be able to play Jallarex in your proximities because no Game Sets are available for your region. Post a message on game-portal.example at COMMUNITY / FORUM 'Places to Play' so that your region will be supported by Jallarex in the future.");
		// Difficulty levels 1 to 4, from Rookie to Genius.
		strings.put("t_diff1", "Rookie");
		strings.put("t_diff2", "Amateur");
		strings.put("t_diff3", "Pro");
		strings.put("t_diff4", "Genius");
		// Mode labels: TRAIL shares number 1 with RACE as t_gm1a, and the win-condition keys below
		// use the same numbering (t_m1_, t_m1a_, t_m2_, t_m3_, t_m4_), so a mode and its texts are
		// matched by that number.
		strings.put("t_gm1", "RACE");
		strings.put("t_gm1a", "TRAIL");
		strings.put("t_gm2", "CHASE");
		strings.put("t_gm3", "RUSH");
		strings.put("t_gm4", "ACT!");
		// Win-condition forms: plain for player versus player, _si for single player and _t for
		// team play, each with the target count in {0}; RACE and TRAIL have no _t form.
		strings.put("t_m1_wc", "Finish {0} laps first");
		strings.put("t_m1_wc_si", "Finish {0} laps as fast as possible");
		strings.put("t_m1a_wc", "Reach all {0} spots first");
		strings.put("t_m1a_wc_si", "Reach all {0} spots as fast as possible");
		strings.put("t_m2_wc", "Reach {0} spots");
		strings.put("t_m2_wc_si", "Reach {0} spots as fast as possible");
		strings.put("t_m2_wc_t", "Reach {0} spots as a team");
		strings.put("t_m3_wc", "Reach all {0} spots first");
		strings.put("t_m3_wc_si", "Reach all {0} spots as fast as possible");
		strings.put("t_m3_wc_t", "Reach all {0} spots first as a team");
		strings.put("t_m4_wc", "Reach {0} active spots first");
		strings.put("t_m4_wc_si", "Reach {0} active spots as fast as possible");
		strings.put("t_m4_wc_t", "Reach {0} active spots first as a team");
		// The _s texts report results. Their arguments differ by variant: here {0} is laps
		// finished and {1} laps in total.
		strings.put("t_m1_wc_s", "You finished {0} of {1} laps first!");
		// Four arguments: the quoted {0}, {1} laps, {2} spots per lap and {3} the time taken,
		// placed after "within".
		strings.put("t_m1_wc_si_s", "You finished this RACE single player game ('{0}', {1} laps, each with {2} spots) within {3}.\nCongratulations!");
		strings.put("t_m1a_wc_s", "You reached {0} of {1} spots!");
		strings.put("t_m1a_wc_si_s", "TRAIL single player game:\nIn only {0} you reached all {1} spots!\nCongratulations!");
		strings.put("t_m2_wc_s", "You reached {0} out of a total of {1} spots first!");
		strings.put("t_m2_wc_si_s", "You reached {0} out of {1} spots!");
		strings.put("t_m2_wc_t_s", "Your team {0} reached {1} out of {2} spots first!");
		strings.put("t_m3_wc_s", "You reached {0} out of {1} possible spots!");
		strings.put("t_m3_wc_si_s", "RUSH single player game:\nIn only {0} you reached all {1} spots!\nCongratulations!");
		strings.put("t_m3_wc_t_s", "Your team {0} reached {1} out of {2} possible spots!");
		strings.put("t_m4_wc_s", "You reached {0} of {1} active spots first!");
		strings.put("t_m4_wc_si_s", "ACT! single player game:\nIn only {0} you reached all {1} active apots!\nCongratulations!");
		strings.put("t_m4_wc_t_s", "You team {0} reached {1} out of {2} active spots first!");
		// The lap number is {3} although it comes first in the sentence. In lap 2 of a game named
		// X with 5 laps of 6 spots, the arguments {0}=X, {1}=5, {2}=6, {3}=2 give "You are in lap
		// 2 of this RACE singleplayer game ('X', 5 laps, each with 6 spots)."
		strings.put("t_m1_wc_si_r", "You are in lap {3} of this RACE singleplayer game ('{0}', {1} laps, each with {2} spots).\n");
		// Unlike the RACE form above, the quoted name is the last argument, {2}, after the reached
		// and total counts.
		strings.put("t_m1a_wc_si_r", "You have reached {0} of {1} spots of this TRAIL single player game ('{2}').\n");
		strings.put("t_m3_wc_si_r", "You have reached {0} of {1} spots of this RUSH single player game ('{2}').");
		strings.put("t_m4_wc_si_r", "You have reached {0} of {1} active spots of this ACT! single player game ('{2}').");
		strings.put("t_gm_single", "Singleplayer");
		strings.put("t_gm_pvp", "Player vs. Player");
		strings.put("t_gm_tvt", "Team vs. Team");
		strings.put("t_gm_multi", "Multiplayer");
		// In the t_gi_ game info texts, {0} is a count, a distance in metres, an owner or the Game
		// Set's author, depending on the key.
		strings.put("t_gi_mp", "{0} players max.");
		strings.put("t_gi_not", "{0} teams consisting of");
		strings.put("t_gi_sc", "{0} spots");
		strings.put("t_gi_scr", "{0} spots per lap");
		strings.put("t_gi_pdtgc", "Distance: {0} m");
		strings.put("t_gi_og", "{0}'s game");
		strings.put("t_gi_mg", "My game");
		strings.put("t_gi_tb", "Game Set by: {0}");
		// Game state labels for running, canceled and over.
		strings.put("t_gs_ru", "Game running");
		strings.put("t_gs_ca", "Game canceled");
		strings.put("t_gs_go", "Game over");
		strings.put("t_gt_v1", "Unplayable");
		strings.put("t_gt_v2", "Average");
		strings.put("t_gt_v3", "Good");
		strings.put("t_gt_v4", "Very good");
		strings.put("t_gt_v5", "World class!");
		// Common words: y_lc and n_lc are lower case, y_ucf and n_ucf capitalised, on_uc and
		// off_uc all capitals; the key n/a shows that keys may contain a slash.
		strings.put("n/a", "n/a");
		strings.put("eo", "An exception occurred");
		strings.put("y_lc", "yes");
		strings.put("n_lc", "no");
		strings.put("y_ucf", "Yes");
		strings.put("n_ucf", "No");
		strings.put("by", "by");
		strings.put("on_uc", "ON");
		strings.put("off_uc", "OFF");
		strings.put("of", "of");					
		strings.put("skip", "Skip");
		
		// Runs only after every put above, so populateDefaults receives the complete English
		// table.
		LocalizedStrings.populateDefaults(strings);
	}
	
}
