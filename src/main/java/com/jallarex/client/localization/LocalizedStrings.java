/*
 * Fills a caller-supplied Hashtable with the app's English display text, mapping each lookup key
 * to its string. populateDefaults is the only entry point: it only writes to the table and never
 * reads or clears it. Keys it sets replace any value already stored under the same name, while all
 * other keys stay as they were. Several values hold numbered markers such as {0} and {1}, and some
 * hold \n line breaks; both are stored as plain characters and left for the caller to fill in or
 * render.
 */
package com.jallarex.client.localization;

import java.util.Hashtable;

// Default (English) strings of the app, keyed by their lookup names.

public final class LocalizedStrings
{
	/**
	 * Takes a raw Hashtable, so keys and values go in as Object and readers must cast back to
	 * String. Hashtable.put rejects null keys and values with a NullPointerException; every entry
	 * here is a non-null literal. Each put overwrites any earlier entry with an equal key. A
	 * caller that layers translated text over these defaults must therefore add it after this call
	 * returns, or this method replaces it.
	 */
	public static void populateDefaults(Hashtable h)
	{
		// General
		h.put("app_name", "Jallarex");
		h.put("menu", "Menu");
		h.put("ok", "OK");
		h.put("cancel", "Cancel");
		h.put("select", "Select");
		h.put("clear", "Clear");
		h.put("back", "Back");
		h.put("close", "Close");
		h.put("quit", "Quit");
		h.put("help", "Help");
		
		// Writes "back" a second time. Hashtable.put replaces the earlier value, and because both
		// values are "Back" the table ends up the same either way.
		h.put("back", "Back");

		// Global terms
		h.put("or","or");
		// One key covers both readings noted beside it, so a screen cannot show different text for
		// "not available" and "not applicable".
		h.put("na","n/a"); // not available, not applicable
		
		// String keys compare case-sensitively, so "Red" and a lowercase "red" are separate
		// entries. These color keys are capitalised like their values, and lookups must use
		// exactly this spelling.
		h.put("Red","Red");
		h.put("Green","Green");
		h.put("Blue","Blue");
		h.put("Yellow","Yellow");
		h.put("Orange","Orange");
		h.put("Purple","Purple");
		h.put("Turquoise","Turquoise");
		h.put("Brown","Brown");
		
		
		h.put("error","Error");
		
		// Shown text that names the app is written out literally. It does not read the "app_name"
		// entry, so changing that entry leaves strings like this one unchanged.
		h.put("closing_text","Jallarex is being closed...");

		// Context Menu
		h.put("help", "Help");
		h.put("logout", "Logout");
		h.put("new_game", "New Game");
		h.put("join_game", "Join Game");
		
		// Main Menu Messages
		h.put("mainmenu_popup_play_head", "Play without registration!");
		h.put("mainmenu_popup_play", "Your player name:");
		h.put("mainmenu_popup_prefcolor", "Preferred color (optional):");
		h.put("mainmenu_popup_prefteam", "Preferred team (optional):");

		h.put("playername", "Player Name");
		// The minimum of 3 characters appears only in this message text. Changing the length limit
		// that the code enforces also needs this string edited to match.
		h.put("err_playername_tooshort", "Your playser name (nickname) must contain at least 3 characters");
		
		// Data transfer
		h.put("reset_data_transfer", "Reset data transfer");

		// About Page
		h.put("aboutpage_title", "About");

		// Start Game Page
		h.put("start_game", "Start game");

		// GPS Settings Page
		h.put("gpspage_title", "GPS Settings");

		// General
		h.put("please_wait", "Please wait...");

		// My Games Page
		h.put("refresh", "Refresh");
		h.put("join", "Join");

		// Login Page
		h.put("loginpage_title", "Login");
		h.put("username", "Username");
		h.put("password", "Password");
		h.put("login", "Log in");
		h.put("loginpage_autologin", "Log in automatically");
		h.put("loginpage_error_head", "Login not possible");
		h.put("loginpage_error_username_pw", "Please enter your username and password to log in to Jallarex.");
		
		h.put("important", "Important");
		h.put("login_internet_advice", "The app will now open an internet connection.");
		
		// Quit Page
		h.put("quit_header", "Quit?");
		h.put("quit_text", "Do you want to quit the app now?");

		// Details Form
		h.put("search", "Search");
		h.put("apply", "Apply");
		h.put("filter", "Filter");
		h.put("generate", "Generate");
		h.put("detailsform_title", "Details");
		h.put("filterform_title", "Filter");

		// New Game Form
		h.put("gamemode", "Game Mode");
		h.put("all", "All");
		h.put("laps", "Laps");
		h.put("spots_to_reach", "Spots to reach");
		h.put("only_next_visible", "Only the next spot is visible");

		h.put("newgamepage_players_per_team", "How many players max. per team?");
		h.put("newgamepage_players_max", "How many players max.?");
		h.put("newgamepage_teams_max", "How many teams max.?");
		h.put("newgamepage_more_templates", "No adequate Game Set?");
		h.put("newgamepage_generate_btn", "Generate new Game Set");
		h.put("newgamepage_wait_creating", "Your game is being created.");

		// Settings Page
		h.put("settingspage_title", "Settings");
		h.put("language", "Language");
		h.put("radius", "Radius");
		h.put("mobility", "Mobility");
		h.put("radius_short", "Rad.");
		h.put("mobility_short", "Mob.");

		// Settings Form
		h.put("playing_field", "Playing field");
		h.put("but_activate_int_gps", "Activate int. GPS");
		h.put("but_bluetooth_gps", "Bluetooth GPS");
		h.put("but_internal_gps", "Internal GPS");
		h.put("but_gpsinfo_status", "GPS Info / Status");
		
		h.put("but_connect_last_device", "Connect to last device");
		h.put("but_start_btdiscovery", "Start Bluetooth Discovery");

		// Gadgets
		h.put("gadgets", "Gadgets");
		h.put("gadgets_avail_gold", "Available gold");
		h.put("gadget_jumper", "Jumper");
		h.put("gadget_jumper_desc", "You will reach the next spot instantly.");
		h.put("gadget_blinder", "Blinder");
		h.put("gadget_blinder_desc", "Blind your co-players for 2 minutes.");
		h.put("gadget_agent", "Secret Agent");
		h.put("gadget_agent_desc", "Gives you a hint to where the loot is hidden.");
		h.put("gadget_more", "Further gadgets in multiplayer mode.");
		h.put("gadget_only_full", "Available in the full version:");

		// End dialog
		h.put("congratulation", "Congratulation!");
		h.put("your_rank", "Your rank");
		h.put("winner", "Winner");

		// GameRoom Page
		h.put("gameroompage_btn_start", "Start");
		
		// Game Event View
		h.put("gev_goodie_gold", "You discovered {0} gold!");
		// {0} is the amount of gold taken. The caller formats the number into the marker, and this
		// table only stores the template.
		h.put("gev_goodie_thief", "You were robbed {0} gold by a thief!");
		h.put("gev_goodie_thief0", "A thief won't rob broken fellows. Beware next time..");
		h.put("gev_goodie_hideout", "You found the hide-out and get {0} gold!");
		h.put("gev_goodie", "Goodie");
		h.put("gev_spot", "Spot");
		h.put("gev_record", "Record");
		h.put("gev_ranking", "Ranking");
		
		// GameSet Info Flags
		h.put("gameset_spotwincond_race_single", "{0} Spots | Goal: {1} lap");
		// The two "race" keys differ only in "lap" versus "laps". The string holds no plural
		// logic, so the caller picks the key by count. For example, {1}=1 goes with the _single
		// key and {1}=3 with the _plural key.
		h.put("gameset_spotwincond_race_plural", "{0} Spots | Goal: {1} laps");
		h.put("gameset_spotwincond_actchase", "{0} Spots | Goal: Reach {1} Spots");
		
		// Short forms
		h.put("diameter_short","Diam.");
		
		// Summary Frame
		h.put("summary", "Summary");
		h.put("launching", "Launching Jallarex");
		h.put("gameover_gold", "Gold gained: {0}");
		// Shares the {0} gold slot with "gameover_gold" above. Only the trailing note differs, so
		// either key can be chosen with the same argument.
		h.put("gameover_gold_free", "Gold gained: {0} (Will be saved in full version only)");		

		// Menu Item subheaders
		h.put("menuitem_gameconf_subheader", "The configuration of the Game Set");
		h.put("menuitem_players_subheader", "All co-players and teams in the game");
		h.put("menuitem_history_subheader", "What happened in the game so far");
		h.put("menuitem_pois_subheader", "Interesting spots in the game");
		
		// Upgrade message
		h.put("but_upgrade", "Upgrade");
		h.put("but_more", "More...");

		h.put("upgrade_popup_head", "Jallarex Free");
		h.put("upgrade_popup_text", "This functionality is available in the full version of Jallarex. Click on Upgrade to get more information.");
		h.put("but_to_market", "Go to full version");
		
		h.put("free_version", "Free Version");
		
		h.put("ovi_store_ad", "Click to download full Jallarex version");

		h.put("android_market_cw_ad", "More Android apps by Sample Apps Studio");
		
		// Browser Component
		h.put("loading_page", "Loading page...");
		
		// Email link
		h.put("select_mail_app", "Select an e-mail application:");
		// Ends with a space, so text added straight after this prefix in the mail subject is set
		// apart from the bracketed tag.
		h.put("contact_mail_subject", "[Jallarex App] ");
		
		// Networking
		h.put("http_req_security_ex", "Network access was disallowed for this session. Page could no be opened. Please close the app and try again.");
		h.put("http_req_security_ex_head", "Security error");
		// {0} carries a code shown after the connection message. Whatever value the caller formats
		// in appears verbatim at the end of the sentence.
		h.put("http_req_io_ex", "The page could not be loaded due to a connection error. Please make your that an internet connection is available. Code: {0}");
		
		// General Attentions
		h.put("attention", "Attention");
		h.put("comma", ".");
		
		// PayPal form
		h.put("currency", "Currency");
		h.put("entry_fee", "Entry Fee");
		h.put("entry_fee_per_player", "Entry fee per player");
		// {0} is filled with the game's value when the form title is built. The same one-slot
		// shape recurs in "money_ingame" and "money_game_entry_fee".
		h.put("paypal_form_title", "Money Game: {0}");
		h.put("paypal_form_subtitle", "Please provide your PayPal payment details.");
		h.put("preapproval_for_paypal", "Preapproval for PayPal");
		h.put("paypal_form_header1", "In case you win: Enter PayPal E-Mail");
		h.put("paypal_form_header2", "In case you lose: Preapprove Entry Fee");
		h.put("pp_email_desc", "If you win the game the prize money will be transferred to the provided e-mail address (this must be your PayPal account e-mail address):");
		h.put("pp_email_popup", "Please enter a valid e-mail address.");
		h.put("pp_preapproval_desc", "In case you lose this game you need to preapprove the entry fee to Jallarex with PayPal. This is to make sure that the game is properly funded and the prize money can be paid to the winner after the game:");
		h.put("entry_fee_popup_desc", "Every player must pay an entry fee and the winner of the game will get the stake less transaction fees paid out. If the game is canceled everybody will keep the entry fee and no fees are due.");
		h.put("paypal_memo", "Thank your for playing Jallarex, we hope you have fun!");
		
		// New Game Form, Template selection
		h.put("item_entry_fee", "Money Game?");
		h.put("item_entry_fee_info", "Enable to set an entry fee for the game. The winner of the game will get the entry fee of the losers. Requires PayPal accounts of all players.*");
		h.put("item_activate_goodies", "Activate Goodies?"); 
		h.put("item_activate_goodies_info", "In a game set, so called 'Goodie Spots' can appear, concealing something special. Goodies can be amounts of Gold, Thiefs or a Hide Out.");
		h.put("item_activate_gadgets", "Activate Gadgets?");
		h.put("item_activate_gadgets_info", "Gadgets are virtual items or tools that you can buy, activate, and use during the game in exchange for gold. Gadgets are Jumper, Blinder and Secret Agent.");
		// The embedded \n splits the message over two lines when the text component honours line
		// breaks. Otherwise it shows as it is stored.
		h.put("wait_prepare_preapproval", "Preparing preapproval for the entry fee.\nPlease wait...");
		
		// Game over
		h.put("gameover_bet_won", "You won {0}!");
		// Combines a {0} amount with an embedded \n. A caller must substitute the charged value
		// and keep the break intact to get the two-line layout.
		h.put("gameover_bet_lost", "Your PayPal account was charged {0}.\nGet your Entry Fee back in a revenge!");
		
		// Errors
		h.put("paypal_error", "PayPal Error");
		// Takes two arguments in order: {0} the failure detail on the first line, and {1} the
		// status after the \n. Passing them swapped puts each one on the wrong line.
		h.put("payment_not_preapproved", "The payment could not be preapproved: {0}\nStatus: {1}");
		h.put("paypal_not_initialized_header", "Payment Component - Error");
		h.put("paypal_not_initialized", "The PayPal functionality could not be initialized successfully. Please re-start Jallarex.");
		
		// Footnote for the money game option
		h.put("newgame_paypal_footnote", "* Transaction fees apply. If you use this feature you are bound to the Jallarex Money Game Terms and Conditions.");
		
		// Paypal in strings
		h.put("monetize_header", "Money Game:");
		h.put("money_game_entry_fee", "Money Game: Entry Fee {0}");
		h.put("money_ingame", "Money Game: {0}");
		h.put("money_game", "Money Game");
		h.put("money_game_anonymous_info", "This game is defined as a Money Game with an Entry Fee. In order to join you need to log in with a registered user (available in the pro version).");

		h.put("money_game_android", "This game is defined as a Money Game with an Entry Fee. Money Games are currently only available with the Android version of Jallarex.");
		h.put("game_feature_not_supported", "This game uses a feature which is not supported by this platform.");
		
		// Paypal Screen
		h.put("paypal_screen_header", "1. Place Entry Fee\n2. Beat Your Opponents\n3. Win Prize Money");
		
		// Heyzap
		h.put("heyzap_checkin_mainmenu", "I'm playing the Jallarex scavenger hunt game right now. Come outside and play with me! (Download at huntgame.example)");
		// {0} sits inside single quotes in the message. Some formatters treat a single quote as an
		// escape character, so the caller's substitution method decides whether the quotes and the
		// name appear as written.
		h.put("heyzap_checkin_gameover", "I successfully finished Game Set '{0}' in Jallarex! Who takes on me next? :)");
				
	}
}
