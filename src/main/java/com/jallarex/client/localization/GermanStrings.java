/*
 * Loads German display text into a Hashtable the caller passes in, mapping fixed string ids to
 * German words and sentences. The one static method returns nothing and writes straight into that
 * table, so the caller owns it and sees every entry once the call returns. Each put replaces any
 * value already stored under the same key. Calling it on a table that already holds entries
 * therefore switches those keys to the German text and leaves all other keys untouched.
 */
package com.jallarex.client.localization;

import java.util.Hashtable;

/**
 * Declared final and holds no state; its only member is static, so no instance is needed to use
 * it.
 */
public final class GermanStrings {
	/**
	 * The raw Hashtable takes keys and values as Object, so readers must cast results back to
	 * String. A null registry throws NullPointerException at the first put, before anything is
	 * stored. Each put is synchronized on its own, but the fill as a whole is not, so a thread
	 * reading at the same time can see a partly filled table.
	 */
	public static void fillTranslations(Hashtable registry) {
		// Hashtable matches keys with String.equals, so ids are case-sensitive. For example, the
		// colour keys below begin with a capital letter and would not be found under "red".
		registry.put("app_name", "Jallarex");
		registry.put("menu", "Menü");
		registry.put("ok", "OK");
		registry.put("cancel", "Abbrechen");
		registry.put("select", "Auswählen");
		registry.put("clear", "Löschen");
		registry.put("back", "Zurück");
		registry.put("close", "Schließen");
		registry.put("quit", "Beenden");
		registry.put("help", "Hilfe");
		// "back" was already stored a few lines up. This put replaces it with identical text, so
		// the table still holds a single entry with the same value.
		registry.put("back", "Zurück");
		registry.put("or", "oder");
		registry.put("na", "k.A.");
		
		// Unlike the lowercase ids around them, these keys are the English colour words
		// themselves. A lookup with the English colour name as spelled here returns the German one
		// directly.
		registry.put("Red", "Rot");
		registry.put("Green", "Grün");
		registry.put("Blue", "Blau");
		registry.put("Yellow", "Gelb");
		registry.put("Orange", "Orange");
		registry.put("Purple", "Violett");
		registry.put("Turquoise", "Türkis");
		registry.put("Brown", "Braun");
		
		registry.put("error", "Fehler");
		registry.put("closing_text", "Jallarex wird beendet...");
		// Same case as "back": "help" was stored earlier with the same text, so this replacement
		// changes nothing in the result.
		registry.put("help", "Hilfe");
		registry.put("logout", "Ausloggen");
		
		registry.put("new_game", "Neues Spiel");
		registry.put("join_game", "Spiel beitreten");
		registry.put("mainmenu_popup_play_head", "Ohne Anmeldung spielen!");
		registry.put("mainmenu_popup_play", "Dein Spielername:");
		registry.put("mainmenu_popup_prefcolor", "Bevorzugte Farbe (optional):");
		registry.put("mainmenu_popup_prefteam", "Bevorzugtes Team (optional):");
		registry.put("playername", "Spielername");
		// The minimum of 3 characters exists only as wording here. Nothing in this method checks a
		// name's length, so if the real limit changes, this text has to be edited to match.
		registry.put("err_playername_tooshort", "Dein Spielername (Nickname) muss mindestens aus 3 Zeichen bestehen");
		registry.put("reset_data_transfer", "Daten zurück setzen");
		registry.put("aboutpage_title", "Über");
		registry.put("start_game", "Spiel starten");
		registry.put("gpspage_title", "GPS Einstellungen");
		
		registry.put("please_wait", "Bitte warten...");
		registry.put("refresh", "Aktualisieren");
		registry.put("join", "Beitreten");
		
		registry.put("loginpage_title", "Login");
		registry.put("username", "Username");
		registry.put("password", "Passwort");
		registry.put("login", "Einloggen");
		registry.put("loginpage_autologin", "Automatisch einloggen");
		registry.put("loginpage_error_head", "Login nicht möglich");
		// The argument continues on the next line but is still one string literal, so the key maps
		// to a single sentence.
		registry.put("loginpage_error_username_pw",
				"Bitte gib deinen Username und dein Passwort ein, um dich bei Jallarex anzumelden.");
		registry.put("important", "Wichtig");
		registry.put("login_internet_advice",
				"Es wird nun eine Internetverbindung aufgebaut.");
		
		registry.put("quit_header", "Beenden?");
		registry.put("quit_text", "Möchtest du die App jetzt beenden?");
		registry.put("search", "Suchen");
		registry.put("apply", "Anwenden");
		registry.put("filter", "Filter");
		registry.put("generate", "Generieren");
		
		registry.put("detailsform_title", "Details");
		registry.put("filterform_title", "Filter");
		registry.put("gamemode", "Spielmodus");
		registry.put("all", "Alle");
		registry.put("laps", "Runden");
		registry.put("spots_to_reach", "Zu erreich. Spots");
		registry.put("only_next_visible", "Nur der nächste Spot sichtbar");
		// The tab after the comma is only whitespace between arguments and does not become part of
		// the value.
		registry.put("newgamepage_players_per_team",	"Wie viele Spieler max. pro Team?");
		registry.put("newgamepage_players_max",	"Wie viele Spieler maximal?");
		registry.put("newgamepage_teams_max",	"Wie viele Teams maximal?");
		registry.put("newgamepage_more_templates","Kein passendes Game Set dabei?");
		registry.put("newgamepage_generate_btn","Neues Game Set erzeugen");
	
		registry.put("newgamepage_wait_creating", "Dein Spiel wird angelegt.");
		
		registry.put("settingspage_title", "Einstellungen");
		registry.put("language", "Sprache");
		registry.put("radius", "Radius");
		registry.put("mobility", "Mobilität");
		registry.put("radius_short", "Rad.");
		registry.put("mobility_short", "Mob.");
		registry.put("playing_field", "Spielfeld");
		registry.put("but_activate_int_gps","Aktiviere int. GPS");
		registry.put("but_bluetooth_gps","Bluetooth GPS");
		registry.put("but_internal_gps","Internes GPS");
		registry.put("but_gpsinfo_status","GPS Info / Status");
		registry.put("but_connect_last_device","Verbinde mit letztem Gerät");
		registry.put("but_start_btdiscovery","Starte Bluetooth Suche");
		
		registry.put("gadgets","Gadgets");
		registry.put("gadgets_avail_gold", "Verfügbares Gold");
		registry.put("gadget_jumper", "Jumper");
		registry.put("gadget_jumper_desc",
				"Du erreichst den nächsten Spot sofort.");
		registry.put("gadget_blinder", "Blinder");
		registry.put("gadget_blinder_desc",
		"Blende die Mitspieler für 2 Minuten.");
		registry.put("gadget_agent", "Geheimagent");
		registry.put("gadget_agent_desc",
				"Gibt dir einen Tipp, wo die Diebesbeute versteckt ist.");
		registry.put("gadget_more", "Weitere Gadgets im Multiplayer-Modus.");
		registry.put("gadget_only_full", "In der Vollversion verfügbar:");
				
		registry.put("congratulation","Gratulation!");
		registry.put("your_rank","Dein Rang");
		registry.put("winner","Gewinner");
		
		// Game Room
		registry.put("gameroompage_btn_start","Starten");
		
		// Game Events
		registry.put("gev_goodie_gold","Du hast {0} Gold gefunden!");
		// Numbered markers such as {0} are stored as plain characters. This method does no
		// substitution, so a translation must keep each marker if the code reading it expects to
		// fill it in.
		registry.put("gev_goodie_thief","Du wurdest vom Dieb um {0} bestohlen!");
		registry.put("gev_goodie_thief0","Ein Dieb beraubt keine pleiten Typen. Nächstes mal..");
		registry.put("gev_goodie_hideout","Du hast das Versteck gefunden und bekommst {0} Gold!");
		registry.put("gev_goodie", "Goodie");
		registry.put("gev_spot", "Spot");
		registry.put("gev_record", "Rekord");
		registry.put("gev_ranking", "Rangliste");
		
		// GameSet summary
		registry.put("gameset_spotwincond_race_single", "{0} Spots | Ziel: {1} Runde");
		registry.put("gameset_spotwincond_race_plural", "{0} Spots | Ziel: {1} Runden");
		registry.put("gameset_spotwincond_actchase", "{0} Spots | Ziel: Err. {1} Spots");

		registry.put("diameter_short", "Durchm."); // diameter
		registry.put("summary", "Zusammenfassung");
		registry.put("launching", "Starte Jallarex");
		
		// Both gameover_gold values start with the same text and one number marker. The second
		// adds a note in brackets, so they cannot be merged without changing what is shown.
		registry.put("gameover_gold", "Gold erspielt: {0}");
		registry.put("gameover_gold_free", "Gold erspielt: {0} (Wird nur in der Vollversion gespeichert)");
		
		registry.put("menuitem_gameconf_subheader", "Die Einstellungen des Game Sets");
		registry.put("menuitem_players_subheader", "Alle Mitspieler und Teams im Spiel");
		registry.put("menuitem_history_subheader", "Was bisher im Spiel passiert ist");
		registry.put("menuitem_pois_subheader", "Interessante Orte im Spiel");
		registry.put("but_upgrade","Upgrade");
		registry.put("but_more", "Mehr...");
		registry.put("upgrade_popup_head","Jallarex Free");
		registry.put("upgrade_popup_text","Diese Funktionalität steht dir in der Vollversion zur Verfügung. Klicke auf Upgrade um weitere Infos zu erhalten.");
		registry.put("but_to_market","Zur Vollversion");
		registry.put("free_version","Free Version");
		registry.put("ovi_store_ad","Klicken, um Jallarex Vollversion herunter zu laden");
		registry.put("android_market_cw_ad","Mehr Android Apps von Beispiel Software");
		
		registry.put("loading_page", "Lade Seite...");
		registry.put("select_mail_app", "Wähle eine e-Mail-Anwendung aus:");
		// The value ends with a space, so text appended after this prefix stays separated from the
		// closing bracket.
		registry.put("contact_mail_subject", "[Jallarex App] ");
		
		registry.put("http_req_security_ex",
				"Netzwerkzugriff wurde für diese Sitzung nicht erlaubt. Die Seite konnte nicht geöffnet werden. Bitte beende die App und probiere es erneut.");
		registry.put("http_req_security_ex_head", "Sicherheitsfehler");
		// The sentence ends with "Code: {0}", so any value placed there comes last, after the
		// advice text.
		registry.put("http_req_io_ex",
				"Die Seite konnte auf Grund eines Verbindungsfehlers nicht geladen werden. Bitte stelle sicher, dass eine Internetverbindung verfügbar ist. Code: {0}");
		
		registry.put("attention", "Achtung");
		// Punctuation is stored like any other text. A lookup of "comma" returns the character
		// itself, which lets it be looked up alongside the other strings.
		registry.put("comma", ",");

		
		// Monetization
		
		registry.put("currency", "Währung");
		registry.put("entry_fee", "Stargeld");
		
		registry.put("entry_fee_per_player", "Startgeld pro Spieler");
		registry.put("paypal_form_title", "Stargeld");
		registry.put("paypal_form_subtitle", "Bitte gibt deine PayPal Daten an.");
		
		registry.put("preapproval_for_paypal", "Bewilligung für PayPal");
		registry.put("paypal_form_header1", "1) Wenn du gewinnst");
		registry.put("paypal_form_header2", "2) Wenn du verlierst");
		registry.put("pp_email_desc", "Falls du das Spiel gewinnst, wird das Preisgeld an folgende e-Mail-Adresse überwiesen (du musst bei PayPal registriert sein):");
		registry.put("pp_email_popup", "Bitte gib eine gültige e-Mail-Adresse an!");
		
		// The + joins two literals into one compile-time constant. The leading space of the second
		// part is what separates the sentence before it from the one that follows.
		registry.put("pp_preapproval_desc", "Für den Fall, dass du das Spiel verlierst, musst du folgenden Betrag als dein Stargeld für Jallarex bewilligen." +
				" Damit wird sichergestellt, dass das Spiel finanziert ist und das Preisgeld nach Beendigung ausbezahlt werden kann:");
		
		registry.put("entry_fee_popup_desc", "Jeder Mitspieler muss das Startgeld zahlen, der Gewinner des Spiels bekommt" +
				" den Einsatz abzüglich Transaktionsgebühren ausbezahlt. Bei Abbruch des Spiels werden keine Gebühren fällig und das Startgeld bleibt bei dir.");
		
		registry.put("paypal_memo", "Danke dass du Jallarex spielst, wir hoffen du hast Spass!");
		registry.put("item_entry_fee", "Geldspiel?");
		// Same joining as above. The trailing asterisk stays in the text, and the footnote stored
		// under newgame_paypal_footnote begins with a matching asterisk.
		registry.put("item_entry_fee_info", "Aktiviere, um ein Startgeld für das Spiel festzulegen. Der Gewinner des Spiels bekommt" +
				" den Einsatz der Verlierer (erfordert PayPal-Konten für alle Spieler).*");
		
		registry.put("item_activate_goodies", "Goodies aktivieren?");
		registry.put("item_activate_goodies_info", "In einem Game Set kann sich unter so genannten 'Goodie Spots' etwas Spezielles verbergen. Goodies können Gold, Diebe oder Verstecke sein.");
		
		registry.put("item_activate_gadgets", "Gadgets aktivieren?");
		// The continuation line is concatenated before the put, so the key still gets one value.
		// The space at the end of the first part keeps the two sentences apart.
		registry.put("item_activate_gadgets_info", "Gadgets sind virtuelle Gegenstände, die du während dem Spiel für Gold kaufen und aktivieren kannst. "
																+"Gadgets sind Jumper, Blinder und der Geheimagent.");
		
		// \n is a real line-feed character inside the value, so the stored text spans two lines
		// wherever it is shown as is.
		registry.put("wait_prepare_preapproval", "Bereite Bewilligung für das Startgeld vor.\nBitte warten...");
		registry.put("gameover_bet_won", "Du hat {0} gewonnen!");
		registry.put("gameover_bet_lost", "Von deinem PayPal-Konto wurden {0} eingezogen.\nHol dir dein Startgeld bei einer Revanche zurück!");
		registry.put("paypal_error", "PayPal Error");
		// This value holds two markers, {0} on the first line and {1} after the line break, so it
		// needs two values filled in, not one.
		registry.put("payment_not_preapproved", "Die Bewilligung für das Startgeld konnte nicht gebeben gegeben werden: {0}\nStatus: {1}");
		
		registry.put("paypal_not_initialized_header", "Bezahl-Komponente - Fehler");
		registry.put("paypal_not_initialized", "Die PayPal-Funktionaliät konnt nicht erfolgreich initialisiert werden. Bitte starten sie Jallarex neu.");
		registry.put("newgame_paypal_footnote", "* Transaktionsgebühren fallen an. Wenn du diese Funktionalität verwendest stimmst du den Jallarex Nutzungsbedingungen für Geldspiele zu.");
		
		registry.put("monetize_header", "Geldspiel:");
		registry.put("money_game_entry_fee", "Geldspiel: Startgeld {0}");
		registry.put("money_ingame", "Geldspiel: {0}");
		registry.put("money_game", "Geldspiel");
		registry.put("money_game_anonymous_info", "Dieses Spiel ist als Geldspiel mit einem Startgeld definiert. Um beitreten zu " +
						"können musst du dich mit einem registrieren Benutzer einloggen (in der Pro-Version verfügbar).");
		registry.put("money_game_android", "Dieses Spiel ist als Geldspiel mit einem Startgeld definiert. Geldspiele sind derzeit" +
				" nur mit der Android-Version von Jallarex möglich.");
		registry.put("game_feature_not_supported", "Dieses Spiel benutzt eine Funktionalität, welche auf dieser Plattform nicht unterstützt wird.");
		// The two \n escapes split the value into three numbered lines within a single table
		// entry.
		registry.put("paypal_screen_header", "1. Zahle Stargeld\n2. Besiege deine Gegner\n3. Gewinne Preisgeld!");
		
		// Other
		registry.put("heyzap_checkin_mainmenu", "Ich spiele gerade die Jallarex Schnitzeljagd. Komm raus und spiel mit! (Download über download.example)");
		// Last entry written. Since the method neither returns early nor catches anything, a
		// normal return means every key above is present in the table.
		registry.put("heyzap_checkin_gameover", "Ich habe gerade das Game Set '{0}' in Jallarex beendet! Wer nimmt es als nächster mit mir auf? :)");
	}
}
