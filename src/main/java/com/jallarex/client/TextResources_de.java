/*
 * Builds the German text table for the client by filling the `strings` collection inherited from
 * `LocalizedResources`, mapping short keys to user-visible German text. All the work happens in
 * the constructor, which runs one `put` per entry and then passes the same table to
 * `GermanStrings.fillTranslations` for further entries. The values cover several areas: help
 * pages, terms of use, login, GPS setup, new-game and join-game dialogs, the game room, in-game
 * menus and statistics, game and connection events, win conditions, and short shared words. Many
 * values carry numbered placeholders such as `{0}` and `{1}`, so any caller that formats one must
 * supply at least as many arguments as the highest index plus one. Keys are looked up elsewhere
 * exactly as written, so a key can only be renamed together with its callers.
 */
package com.jallarex.client;

import com.jallarex.client.statistics.LocalizedResources;

/**
 * German main translations.
 */
public class TextResources_de extends LocalizedResources
{

	/**
	 * Filling happens only here, so every new instance builds the whole table again. The order is
	 * fixed: all literal entries go in first, and the delegated fill at the end receives a table
	 * that already holds them. A key's text can be changed freely, but the key itself must stay as
	 * written, or lookups for it will find nothing.
	 */
	public TextResources_de()
	{
		// Short heading paired with the long help body in the next entry. The same pairing of a
		// short title with a long text recurs across the help, terms and event entries below.
		strings.put("help_gs_tgt_h", "Spielaufgabe");
		// Help body explaining the five game modes (RUSH, TRAIL, CHASE, ACT!, RACE), the green
		// arrow with its "NEXT: x.yy m" distance readout, goodies and thieves, and a warning to
		// obey local laws. `\n\n` separates paragraphs, `●` marks bullets, and `\"` escapes the
		// embedded quotes. The mode names also appear as standalone labels under the `t_gm` keys
		// further down, so renaming a mode means editing both places.
		strings.put("help_gs_tgt", "In Jallarex ist es deine Aufgabe, aktive grüne Spots so schnell wie möglich bzw. vor den Mitspielern zu erreichen, um Punkte zu machen und Gold zu sammeln. Dabei gibt es verschiedene Spielmodi:\n\n● RUSH: Besuche als erster alle Spots im Spiel! Bestimme die Reihenfolge selbst.\n● TRAIL: Erreiche die Spots in der vorgegebenen Reihenfolge, vom Start bis ins Ziel (von A nach B).\n● CHASE: Alle Spots sind beim Start \"aktiv\". Versuche mehr aktive Spots als die anderen durch Erreichen für dich einzufärben!\n● ACT!: Alle Spots sind beim Start \"deaktiviert\", bis auf einen. Sobald der einzige aktive Spot erreicht wird, wird dieser deaktiviert, und ein (zufällig gewählter) anderer Spot aktiv. Erreiche mehr aktive Spots als jeder andere!\n● RACE: Beende alle Runden schneller als deine Mitspieler, indem du die Spots in der vorgegebenen Reihenfolge erreichst (in ganzen Runden, von A nach A).\n\nDer grüne Pfeil sowie der Text \"NEXT: x.yy m\" im oberen Displaybereich weisen dabei auf den von dir aus nächsten aktiven Spot hin. Um zu gewinnen, musst du möglichst viele aktive grüne Spots erreichen.\n\nOrange Sterne, die auftauchen und wieder verschwinden, verbergen GOODIES. Ein Goodie kann ein Goldschatz oder ein Dieb sein, der dir bereits gesammeltes Gold wieder wegnimmt und ins Versteck bringt. Das Versteck ist irgendwo im Spielfeld verborgen, wer es entdeckt, darf das gesamte dort gehortete Gold an sich nehmen!\n\nWICHTIG: Halte dich während dem Spiel immer an die gesetzlichen Bestimmungen deines Landes (insbesondere Verkehrsregeln, Grundbesitz). Musterwerk übernimmt keinerlei Haftung für Unfälle oder Schäden, die während der Benutzung von Jallarex entstehen!");
		strings.put("help_gs_se_h", "Displayaufbau");
		// Describes the three screen regions (STATUS at the top, SPIELBEREICH in the middle, MENU
		// at the bottom), the zoom buttons, the re-centre button after a swipe, and the five menu
		// views by name.
		strings.put("help_gs_se", "Jallarex ist in 3 Bereiche unterteilt:\n\n● STATUS (oben)\n● SPIELBEREICH (Mitte)\n● MENU (unten)\n\nIm STATUS steht wichtige Info zu deiner Platzierung bzw. Rundenzeit, Anzahl der erreichten Spots bzw. zurückgelegten Runden, die Entfernung zum nächsten aktiven Spot sowie die Spieldauer.\n\nIm SPIELBEREICH siehst du deine eigene Position, sowie alles was in einem von der Zoomstufe abhängigen Bereich um dich herum passiert. Das sind die zu erreichenden Spots, Mitspieler, automatisch auftauchende und wieder verschwindende Goodies und wahlweise auch Points of Interest. Der grüne Pfeil zeigt dir den direkten Weg zum nächsten aktiven Spot.\nMit den Zoombuttons kannst du in der Karte zoomen. Wenn du den Kartenausschnitt mit einer Wischbewegung verschiebst, kannst du mit dem Button, der dann oben links erscheint, deine eigene Position wieder zentrieren.\n\nMit Hilfe der MENU BUTTONS am unteren Ende des Displays kannst du zwischen verschiedenen Ansichten KARTE, GADGETS, INFO, SETTINGS und SYSTEM umschalten.");
		strings.put("help_gs_hand_h", "Bedienung");
		// The hotkeys listed here (`*`, `#`, `0`, `8`, `5`) are plain text. This string binds no
		// keys, so a change to key handling has to be mirrored in this text by hand.
		strings.put("help_gs_hand", "Jallarex bedienst du mit dem MENU BUTTONS am unteren Ende des Displays, mit welchen du zwischen verschiedenen Ansichten umschalten kannst.\nDas MENU ist in fünf Kategorien eingeteilt:\n\n● KARTE (Symbol Welt) Zeigt das Spielfeld auf dem sich die gesamte Action abspielt.\n● GADGETS (Symbol Hut) Zeigt dir, welche Gadget Tools du gegen Gold einsetzen kannst.\n● INFO (Symbol \"i\") Zeigt dir die Mission Map als Übersicht an zu erreichenden Spots unter Spot Targets, sowie aktuelle Infos zur Geschwindigkeit oder deiner Performance.\n● SETTINGS (Symbol Zahnrad) Hier kannst du Spieleinstellungen vornehmen.\n● SYSTEM (Symbol Pfeil) Spiel beenden oder weitere Infos zum Spiel ansehen.\n\nHOTKEYS:\n● *: Zoomlevel min.\n● #: Zoomlevel max.\n● 0: Mission Map (Spot Ziele)\n● 8: Points Of Interest\n● 5: Spieler und Teams Übersicht (nur bei Multiplayer)");

		// Heading for the terms text that follows.
		strings.put("su_pth", "Nutzungsbedingungen");
		// Terms text stating that location data is recorded and sent to the server and to other
		// users together with the username. It ends by telling the user to confirm with 'OK', so
		// the quoted label should stay in step with whatever the confirm button shows.
		strings.put("su_pt", "Diese Software (\"Jallarex\") zeichnet laufend Daten über deinen geografischen Aufenthaltsort auf und übermittelt diese Daten an Jallarex Server und andere Benutzer. Diese Daten sind in Verbindung mit deinem Usernamen sowie deinem Jallarex Profil für andere Benutzer einsehbar und werden auf Jallarex Servern gespeichert. Durch Starten und die Verwendung von Jallarex bestätigst du, dies verstanden zu haben und stimmst dieser Bedingung explizit zu.\n\nWeiters verpflichtest du dich, während der Verwendung dieser Software die Regeln und Gesetze deines Landes einzuhalten (insbesondere Verkehrsregeln, Grundbesitz). Musterwerk übernimmt keinerlei Haftung für Unfälle oder Schäden, die während der Benutzung dieses Programms entstehen.\n\nStarte Jallarex mit 'OK' NUR, wenn du dich damit einverstanden erklärst!");

		// Login screen texts: prompt, missing-password notice, waiting message and failure
		// message, then upper-case field labels for user name and password.
		strings.put("s_li_lit", "Logge Dich mit deinem User und Passwort ein.");
		strings.put("s_li_litp", "Bitte gib dein Passwort ein!");
		strings.put("s_li_liw", "Login - Du wirst jetzt am Server angemeldet.\n\nBitte warten...");
		strings.put("s_li_lia", "Login fehlgeschlagen! Bitte versuche es nochmals.");
		strings.put("s_li_ud", "USERNAME");
		strings.put("s_li_pd", "PASSWORT");
		strings.put("s_mm_lit", "Login um zu starten");
		// Greeting whose only placeholder `{0}` receives the name to greet, e.g. `{0}` = "Anna"
		// gives "Hallo, Anna!".
		strings.put("s_mm_wct", "Hallo, {0}!");
		// Both values start with a space and a line break, so the visible wording begins on a
		// second line. These leading characters belong to the value and are not stray whitespace.
		strings.put("s_mm_pwt", " \nBitte warten...");
		strings.put("s_mm_pwq", " \nJallarex wird beendet...");
		strings.put("s_mm_gsph", "KEINE GPS VERBINDUNG");
		// Two variants of the missing-GPS message. This one ends with a yes/no question offering
		// to open the GPS settings dialog; the next one instead points the user to 'Einstellungen'
		// and asks nothing.
		strings.put("s_mm_gspt", "Um Jallarex spielen zu können muss GPS aktiviert sein und Positionsdaten liefern. Bitte überprüfe das und begib dich ins Freie. Jetzt zum GPS Einstellungs-Dialog wechseln?");
		strings.put("s_mm_gspta", "Um Jallarex spielen zu können muss das integrierte GPS aktiviert sein und Positionsdaten liefern. Bitte überprüfe das und begib dich ins Freie. GPS-Status unter 'Einstellungen'.");
		strings.put("s_m_v_h", "JALLAREX VERSIONSCHECK");
		// Mandatory-update notice: `{0}` receives the installed version and `{1}` the required
		// version. The optional-update text after it uses the same two indices for the installed
		// and the new version.
		strings.put("s_m_v_um", "Es gibt ein wichtiges Update von Jallarex!\nBitte aktualisiere Jallarex über den App Store/Market. Weitere Infos findest du auf www.spotgame.example.\nDeine Version: {0}\nErforderliche Version: {1}");
		strings.put("s_m_v_uo", "Es gibt ein Update von Jallarex!\nUm alle neuen Features und Verbesserungen zu nutzen, lade dir bitte von spotgame.example die neue Version herunter und installiere Jallarex neu!\nDeine Version: {0}\nNeue Version: {1}");
		strings.put("s_m_p_gdh", "NEUE VERSION HERUNTERLADEN?");
		strings.put("s_m_p_gd", "Willst du get.spotgame.example öffnen und das Update installieren? Achtung: Dadurch können zusätzliche Kosten für die Datenübertragung entsehen!");
		strings.put("s_m_p_uweh", "UPDATE FEHLGESCHLAGEN!");
		// `{0}` receives the page that could not be opened and `{1}` the error detail shown in
		// parentheses.
		strings.put("s_m_p_uwe", "Die Seite {0} konnte nicht geöffnet werden ({1}). Bitte führe ein manuelles Update durch.");
		strings.put("s_m_p_qh", "JALLAREX BEENDEN?");
		strings.put("s_m_p_q", "Willst du Jallarex wirklich beenden?");
		strings.put("s_m_p_lsh", "QUALITY FEEDBACK");
		strings.put("s_m_p_ls", "Technische Informationen über den Status von Jallarex wurden an den Server übermittelt. Es wurden keine persönlichen Daten übermittelt.");
		strings.put("s_m_p_dth", "DATENTRANSFER INFORMATION");
		strings.put("s_m_b_login", "Login");
		strings.put("s_m_b_play", "Spielen");
		strings.put("s_m_b_set", "Einstellungen");
		strings.put("s_se_sht", "Hier kannst du Jallarex konfigurieren");
		strings.put("s_se_lht", "Derzeit eingestellte Sprache: {0}");
		strings.put("s_se_fht", "Diese Einstellungen filtern gefundene Spiele");
		// Seven radius filter labels, numbered 1 to 7 from the smallest distance (500 m) to the
		// largest (">10 km"). These are labels only; the distances used for filtering are not
		// defined by these strings.
		strings.put("s_se_fr1", "500 m");
		strings.put("s_se_fr2", "1 km");
		strings.put("s_se_fr3", "2 km");
		strings.put("s_se_fr4", "3 km");
		strings.put("s_se_fr5", "5 km");
		strings.put("s_se_fr6", "10 km");
		strings.put("s_se_fr7", ">10 km");
		// Three speed labels in rising order: slow, medium, fast.
		strings.put("s_se_fm1", "langsam");
		strings.put("s_se_fm2", "mittel");
		strings.put("s_se_fm3", "schnell");
		// Bluetooth GPS discovery and connection texts. In `s_gcs_nctlg`, `s_gcs_enog`, `s_gcs_cw`
		// and `s_gcs_cwd`, `{0}` receives the receiver's name.
		strings.put("s_gcs_ngs", "Kein Bluetooth GPS Empfänger ausgewählt.");
		strings.put("s_gcs_sg", "Suche nach Bluetooth GPS-Empfänger.\n\nBitte warten...");
		strings.put("s_gcs_nctlg", "Keine Verbindung zu {0}");
		strings.put("s_gcs_eng_h", "GPS NICHT GEFUNDEN");
		strings.put("s_gcs_eng", "Es konnte kein Bluetooth GPS-Empfänger gefunden werden.\n\nBitte stelle sicher, dass Bluetooth auf deinem Handy aktiviert und der Bluetooth GPS-Empfänger eingeschaltet ist.");
		strings.put("s_gcs_enog", "Es konnte kein weiterer Bluetooth GPS-Empfänger gefunden werden.\nEs besteht aber bereits eine Verbindung zum GPS-Empfänger '{0}'.");
		strings.put("s_gcs_cw", "Mit {0} verbunden.");
		strings.put("s_gcs_cwd", "Verbindung mit {0} wird hergestellt.\n\nBitte warten...");
		strings.put("s_gcs_dd", "GERÄTE DETAILS");
		strings.put("s_gcs_dn", "Name");
		strings.put("s_gcs_da", "Adresse");
		strings.put("s_gcs_td", "Vertraut");
		strings.put("s_gcs_a", "Autorisiert");
		strings.put("s_gcs_cncph", "KEINE BLUETOOTH VERBINDUNG");
		// `{0}` receives the error code of the failed Bluetooth connection, shown in parentheses.
		strings.put("s_gcs_cncp", "Die Bluetooth Verbindung zum GPS-Empfänger konnte nicht hergestellt werden. (Fehlercode: {0})");
		strings.put("s_gcs_enso", "Das Gerät bietet keine Services");
		strings.put("s_gcs_sd", "Wähle GPS Gerät");
		// Singular and plural pair. The one-device text has no placeholder, so a count must choose
		// between the two keys. For example, 1 gives "1 Gerät gefunden" and 3 fills `{0}` to give
		// "3 Geräte gefunden".
		strings.put("s_gcs_f1d", "1 Gerät gefunden");
		strings.put("s_gcs_fnd", "{0} Geräte gefunden");
		// Labels for the position readout. The compass letters are German abbreviations, so east
		// is "O" rather than "E".
		strings.put("s_gcs_gi_lon", "Geogr. Länge");
		strings.put("s_gcs_gi_lat", "Geogr. Breite");
		strings.put("s_gcs_gi_no", "N");
		strings.put("s_gcs_gi_so", "S");
		strings.put("s_gcs_gi_ea", "O");
		strings.put("s_gcs_gi_we", "W");
		strings.put("s_gcs_gi_sp", "Geschwd.");
		strings.put("s_gcs_gi_co", "Kurs");
		strings.put("s_gcs_gi_alt", "Höhe");
		strings.put("s_gcs_gi_qu", "Qualität");
		strings.put("s_gcs_gi_sa", "Anzahl Sat.");
		strings.put("s_gcs_gi_utme", "Rechtsw. UTM");
		strings.put("s_gcs_gi_utmn", "Hochw. UTM");
		strings.put("s_gcs_gi_utmz", "Zone UTM");
		// Fix-quality labels exist only for the suffixes 0, 1, 2 and 6. No entry is put here for
		// any other suffix.
		strings.put("s_gcs_gi_q0", "ungültig");
		strings.put("s_gcs_gi_q1", "GPS");
		strings.put("s_gcs_gi_q2", "DGPS");
		strings.put("s_gcs_gi_q6", "geschätzt");
		strings.put("s_gcs_gi_vs", "Gültig?/Status");
		strings.put("s_gcs_gi_acc", "Genauig. H/V");
		strings.put("s_gl_ns", "Dein Handy unterstützt weder Bluetooth (ext. GPS) noch internes GPS (Location API)! Infos auf spotgame.example");
		strings.put("s_gl_i", "Wähle 'Blueooth GPS' für externen GPS Empfänger, 'Internal GPS' für internes GPS Modul.");
		strings.put("s_lac_cv", "Internes GPS aktiviert, liefert Daten.");
		strings.put("s_lac_ci", "Internes GPS aktiviert, liefert derzeit keine Daten.");
		strings.put("s_lac_nc", "Internes GPS nicht aktiviert, liefert keine Daten.");
		strings.put("s_lac_cb", "Mit Bluetooth GPS verbunden.");
		strings.put("s_lac_nmp", "Kein passender LocationProvider gefunden.");
		// Heading plus three status labels for the GPS state, ordered from unavailable, to
		// connected without usable data, to usable data.
		strings.put("gps_status", "GPS Status");
		strings.put("gps_status_not_connected", "Nicht verfügbar");
		strings.put("gps_status_connected_notvalid", "Keine brauchbaren Daten");
		strings.put("gps_status_connected_valid", "Brauchbare Daten");
		strings.put("accuracy", "Genauigkeit");
		strings.put("s_a_i", "Version: {0}\nCopyright © Musterwerk GmbH, 2004-2012. Alle Rechte vorbehalten.\n\nWeitere Information sowie Registrierung: www.spotgame.example\nDiese Software ist geistiges Eigentum von Musterwerk und ist ausschließlich zum privaten, nicht-kommerziellen Gebrauch bestimmt. Informationen zu gewerblichen Nutzungslizenzen auf www.spotgame.example. Jallarex und das Jallarex-Logo sind eingetragene Warenzeichen von Musterwerk.\n\nDiese App benötigt eine Internetverbindung um zu funktionieren. Verwende sie nur wenn du über ein ensprechendes Datenpaket bei deinem Anbieter verfügst, wir empfehlen eine Flatrate.\n\nDieses Produkt verwendet die MapQuest APIs. Web: www.mapquest.com\n\nKartendaten: Quelle bzw. Rechteinhaber ist OpenStreetMap bzw. dessen Mitwirkende. Lizenz: Creative Commons Attribution-ShareAlike (CC-by-sa), siehe http://creativecommons.org/licenses/by-sa/2.0/\n\nDIE SOFTWARE WIRD OHNE JEDE SPEZIELLE ODER IMPLIZIERTE GARANTIE VERGEBEN, DIES SCHLIESST DIE GARANTIE ZUR BENUTZUNG FÜR EINEN BESTIMMTEN ZWECK UND RECHTSVERLETZUNG EIN, IST ABER NICHT DARAUF BESCHRÄNKT. AUF KEINEN FALL SIND DIE AUTOREN ODER COPYRIGHTINHABER FÜR JEGLICHEN SCHADEN VERANTWORTLICH, OB IN EINEM VERTRAG, DELIKT ODER ANDERS, WELCHER DURCH DIE BENUTZUNG DER SOFTWARE ENTSTEHT.\n\nDie Nutzungsbedingungen kannst du über das Menü aufrufen.\n\nInformationen über Software-Lizenzen von Drittanbietern kannst du ebenfalls über das Menü aufrufen.");
		// Transferred-data counter: `{0}` receives the session amount and `{1}` the total, both
		// already in KB as the text states.
		strings.put("s_a_dt", "Übertragene Daten:\nSession: {0} KB.\nGesamt: {1} KB");
		strings.put("s_a_dtr", "zurücksetzen über das Menü");
		// Third-party licence notices for bundled libraries, including an LGPL notice and an
		// MIT-style permission notice that stays in English. Sections are separated by lines of
		// dashes.
		strings.put("about_thirdparty", "Dieses Produkt beinhaltet bestimmte Software die der GNU Lesser General Public License (LGPL) unterliegt. Die LGPL ist unter http://www.gnu.org/licenses/lgpl.html verfügbar. Die exakten Bedingungen und eine maschinenlesbare Kopie des Quellcodes der genannten Software erhalten Sie unter den unten genannten URLs oder indem Sie ein e-Mail an info@spotgame.example schicken.\n\nDieses Produkt beinhaltet bestimmte Open Source Software von Drittanbietern die anderen und/oder zusätzlichen Urheberrechten und Lizenzen unterliegt.\n\n----------\nVerwendet kXML, Copyright © 2002,2003, Max Mustermann, Musterstadt, Germany. http://kxml.sourceforge.net/\n\nPermission is hereby granted, free of charge, to any person obtaining a copy of this software and associated documentation files (the \"Software\"), to deal in the Software without restriction, including without limitation the rights to use, copy, modify, merge, publish, distribute, sublicense, and/or sell copies of the Software, and to permit persons to whom the Software is furnished to do so, subject to the following conditions:\n\nThe above copyright notice and this permission notice shall be included in all copies or substantial portions of the Software.\n\n----------\nVerwendet die GZIP Bibliothek von Java4Ever, die unter der GNU Lesser General Public License (LGPL) bereit gestellt wird. http://www.java4ever.com/.\n\n----------\nVerwendet die Gleitkomma-Bibliothek Copyright © 2002-2005 by Erika Musterfrau, http://floatlib.example.\n\n");
		strings.put("about_thirdparty_command", "Drittanbieter");
		// Questions for the new-game steps in order: alone or with others, each against each or
		// team against team, player count, team split, game mode, then spot count and difficulty.
		// The `_tr` variant asks for spots per round and rounds instead of a spot count.
		strings.put("s_ng_somq", "Spielst Du alleine oder mit anderen?");
		strings.put("s_ng_pvsptvstq", "Jeder gegen Jeden oder Team gegen Team?");
		strings.put("s_ng_pvp_t", "Wie viele Spieler nehmen maximal teil?");
		strings.put("s_ng_tvt_t", "Wie viele Spieler max. in wie vielen Teams?");
		strings.put("s_ng_cgm_t", "Welcher Spielmodus?");
		strings.put("s_ng_sdq_t", "Wieviel zu erreichende Spots bei welcher Schwierigkeit?");
		strings.put("s_ng_sdq_tr", "Spots pro Runde, Runden und Schwierigkeit?");
		strings.put("s_ng_sfgc", "Suche nach Game Sets.\n\nBitte warten...");
		strings.put("s_ng_ggc", "Generiere Game Sets.\n\nBitte warten...");
		strings.put("s_ng_gcscch", "SUCHKRITERIEN ANGEPASST");
		// Messages shown when the game-set search widened the criteria. In each one, the first
		// placeholders receive the adjusted values listed as bullets, and the later ones the
		// user's original settings. Here there is only `{0}`, the original difficulty.
		strings.put("s_ng_gcscc_d", "Suchkriterien wurden geändert:\n● Schwierigkeit variabel\n\nZu deinen Einstellungen mit Schwierigkeit {0} wurden leider keine Game Sets gefunden.");
		// `{0}` receives the adjusted number of spots and `{1}` the number the user asked for.
		strings.put("s_ng_gcscc_s", "Suchkriterien wurden geändert:\n● zu erreichende Spots: {0} \n\nZu deinen Einstellungen mit {1} zu erreichenden Spots wurden leider keine Game Sets gefunden.");
		// `{0}` and `{1}` receive the adjusted spots per round and rounds, while `{2}` and `{3}`
		// receive the requested ones. For example, with arguments (5, 2, 8, 3) the bullets read
		// "5" and "2", and the sentence reads "8 Spots pro Runde und 3 Runden".
		strings.put("s_ng_gcscc_r", "Suchkriterien wurden geändert:\n● Spots pro Runde: {0}\n● Runden: {1}\n\nZu deinen Einstellungen mit {2} Spots pro Runde und {3} Runden wurden leider keine Game Sets gefunden.");
		// Three arguments: `{0}` is the adjusted spot count, `{1}` the original difficulty and
		// `{2}` the original spot count.
		strings.put("s_ng_gcscc_ds", "Suchkriterien wurden geändert:\n● Schwierigkeit variabel\n● Zu erreichende Spots: {0}\n\nZu deinen Einstellungen mit Schwierigkeit {1} und {2} zu erreichenden Spots wurden leider keine Game Sets gefunden.");
		// Five arguments: `{0}` and `{1}` are the adjusted spots per round and rounds, then `{2}`
		// difficulty, `{3}` spots per round and `{4}` rounds from the user's settings.
		strings.put("s_ng_gcscc_dr", "Suchkriterien wurden geändert:\n● Schwierigkeit variabel\n● Spots pro Runde: {0}\n● Runden: {1}\n\nZu deinen Einstellungen mit Schwierigkeit {2}, {3} Spots pro Runde und {4} Runden wurden leider keine Game Sets gefunden.");
		// Adds mobility to the set of relaxed criteria, so `{3}` receives the user's original
		// mobility after the same three indices as the spot-count variant.
		strings.put("s_ng_gcscc_dsm", "Suchkriterien wurden geändert:\n● Schwierigkeit variabel\n● Zu erreichende Spots: {0}\n● Mobilität variabel\n\nZu deinen Einstellungen mit Schwierigkeit {1} und {2} zu erreichenden Spots bei Mobilität {3} wurden leider keine Game Sets gefunden.");
		// The largest of these messages, needing six arguments, with `{5}` for the original
		// mobility after the five used by the round-based variant.
		strings.put("s_ng_gcscc_drm", "Suchkriterien wurden geändert:\n● Schwierigkeit variabel\n● Spots pro Runde: {0}\n● Runden: {1}\n● Mobilität variabel\n\nZu deinen Einstellungen mit Schwierigkeit {2}, {3} Spots pro Runde und {4} Runden bei Mobilität {5} wurden leider keine Game Sets gefunden.");
		strings.put("s_ng_ngcfh", "KEINE GAME SETS");
		strings.put("s_ng_ngcft", "Es wurden leider keine Game Sets gefunden, die deinen Einstellungen annähernd entsprechen!\nBitte bedenke, dass neben deinen \"New Game\" Einstellungen vor allem deine aktuelle Position und die Filtereinstellungen unter \"Settings/Filter\" die gefundenen Game Sets einschränken.\nBitte passe deine Einstellungen entsprechend an!");
		// Singular and plural pair. Unlike the device pair above, both carry `{0}`, so the count
		// is inserted either way and only the noun form differs.
		strings.put("s_ng_nogfs", "{0} Game Set gefunden");
		strings.put("s_ng_nogfp", "{0} Game Sets gefunden");
		strings.put("s_ng_sh", "Spieleinstellungen");
		strings.put("s_ng_sso", "Spots-Übersicht");
		strings.put("s_ng_shs", "Kontrolliere und bestätige deine Spieleinstellungen!");
		strings.put("s_ng_wcg", "Dein Spiel wird angelegt.\n\nBitte warten...");
		strings.put("s_jg_sfg", "Suche nach offenen Spielen in Umgebung.\n\nBitte warten...");
		// `{0}` receives the owner's name; the apostrophe-s follows it directly in the value.
		strings.put("s_jg_og", "{0}'s Spiel");
		// Waiting-player count as a singular and plural pair, where only the plural text takes
		// `{0}`.
		strings.put("s_jg_cps", "1 Spieler wartet");
		strings.put("s_jg_cpp", "{0} Spieler warten");
		strings.put("s_jg_lod", "Details werden nachgeladen..");
		strings.put("s_jg_sftd", "Lade Team-Informationen.\n\nBitte warten...");
		strings.put("s_jg_ngfh", "Auswahl offener Spiele");
		// `{0}` receives a description of the user's current location, inserted into the middle of
		// the no-open-games explanation.
		strings.put("s_jg_ngf", "Es gibt derzeit keine zu deinen Einstellungen passenden offenen Spiele in deiner Umgebung, denen du beitreten kannst.\n\nDein Standort: {0}.\n\nBedenke, dass Radius- und Mobilitäts-Einstellungen die gefundenen Spiele einschränken. Passe deine Spielfeld-Einstellungen an oder erstelle doch selbst ein neues Spiel!");
		strings.put("s_jg_fg", "{0} offene Spiele");
		strings.put("s_jg_fgs", "{0} offenes Spiel");
		// `{0}` receives the number of teams and `{1}` the owner's name.
		strings.put("s_jg_ft", "{0} Teams in {1}'s Spiel");
		strings.put("s_jg_jip", "Trete {0}'s Spiel bei.\n\nBitte warten...");
		strings.put("s_jg_cg", "Wähle ein Spiel aus!");
		strings.put("s_jg_cg", "Wähle ein Spiel aus!");
		strings.put("s_jg_ct", "Wähle Dein Team!");
		strings.put("s_jg_tif", "MAX. ANZAHL AN SPIELERN ERREICHT");
		strings.put("se_roos_h", "NICHT ERFOLGREICH");
		// `{0}` receives the reason code for why joining or acting on an open game failed.
		strings.put("se_roos", "Aktion konnte nicht durchgeführt werden, da offenes Spiel bereits gestartet wurde, die maximale Spieleranzahl (für gewähltes Team) erreicht ist oder das offene Spiel nicht mehr existiert. (Grundcode: {0})");
		strings.put("s_gr_sgm", "Dein Spiel wird gestartet!\n\nBitte warten...");
		strings.put("s_gr_sgo", "Das Spiel von {0} wird gestartet.\n\nBitte warten...");
		strings.put("s_gr_nspgc", "Neues Singleplayer Spiel erzeugt.");
		strings.put("s_gr_nmpgc", "Neues Multiplayer Spiel erzeugt.");
		strings.put("s_gr_nophs", "Du bist alleine im Spiel.");
		strings.put("s_ng_nophp", "{0} Spieler im Spiel.");
		strings.put("s_gr_jxg", "{0}'s Spiel beigetreten!");
		// Game-room log lines about players. `{0}` is always the player, and in the team variants
		// `{1}` is the team.
		strings.put("s_gr_apj", "{0} kommt.");
		strings.put("s_gr_apjat", "{0} tritt Team {1} bei.");
		strings.put("s_gr_apl", "{0} geht.");
		strings.put("s_gr_aplat", "{0} verlässt Team {1}.");
		strings.put("s_gr_ocph", "SPIEL ABGEBROCHEN");
		// `{0}` receives the owner who cancelled; the text explains that a game cannot start
		// without its owner.
		strings.put("s_gr_ocp", "{0}, der Besitzer des Spiels, hat das Spiel abgebrochen!\nDa ein Spiel nicht ohne Besitzer gestartet werden kann, erstelle bitte selbst ein neues Spiel oder trete einem anderen bei.");
		strings.put("s_gr_cphe", "SPIEL ABBRECHEN?");
		// Confirmation shown to the owner, warning that cancelling ends the game for every player
		// already in the game room.
		strings.put("s_gr_cop", "Du bist der Besitzer des Spiels. Wenn du das Spiel abbrichst, wird das Spiel für ALLE Mitspieler, die bereits im GameRoom sind, ABGEBROCHEN!\nWillst du wirklich abbrechen?");
		strings.put("s_gr_cmpp", "Willst du wirklich abbrechen und von {0}'s Spiel aussteigen?");
		strings.put("s_gr_cpsp", "Willst du wirklich dein Singleplayer-Spiel abbrechen?");
		strings.put("s_gr_gsfph", "SPIELSTART FEHLGESCHLAGEN!");
		strings.put("s_gr_gsfnep", "Start nicht möglich, da nicht genügend Spieler deinem Multiplayerspiel beigetreten sind!\n\nWarte auf weitere Spieler...");
		strings.put("s_gr_gdh", "Einstellungen");
		strings.put("s_gr_ph", "Spielerliste");
		strings.put("s_gr_lh", "Log");
		strings.put("s_g_qqh", "SPIEL BEENDEN");
		strings.put("s_g_qq", "Willst du wirklich beenden und aus dem aktuellen Spiel aussteigen?");
		strings.put("s_g_oqch", "SPIEL BEENDEN");
		strings.put("s_g_oqc", "Du bist der Besitzer des Spiels!\n\nWillst du wirklich abbrechen?");
		strings.put("s_g_rgdh", "SCHWIERIGKEIT BEWERTEN");
		// Rating prompts for difficulty and game-set quality. Both refer to the button text
		// 'Überspringen', which matches the value under the `skip` key at the end.
		strings.put("s_g_rgd", "Du kannst die Schwierigkeit dieses Spiels bewerten. Dies dient zur Verbesserung der Qualität der Game Sets. Drücke 'Überspringen' wenn du keine Bewertung abgeben willst.");
		strings.put("s_g_tv_h", "GAME SET BEWERTEN");
		// The 1 to 5 point scale here corresponds to the five `t_gt_v` labels further down, from
		// "Unspielbar" up to "Weltklasse!".
		strings.put("s_g_tv", "Du kannst die Qualität des Game Sets bewerten. Vergib 1 bis 5 Punkte oder drücke 'Überspringen' wenn du keine Bewertung abgeben willst.");
		// The help text quotes this word as part of the "NEXT: x.yy m" readout, so changing one
		// without the other makes the help inaccurate.
		strings.put("s_g_nsd", "NEXT");
		strings.put("s_g_lt", "Rd.zeit");
		strings.put("s_g_ltb", "Beste Runde");
		strings.put("s_g_st", "Sektion");
		strings.put("s_g_stb", "Bestzeit");
		strings.put("s_g_rs", "Spots");
		strings.put("s_g_lap", "Runde");
		// Longer option labels for the map settings, followed by background names that stay
		// untranslated.
		strings.put("s_gm_pn", "Zeige Spielernamen");
		strings.put("s_gm_tn", "Zeige Teamnamen");
		strings.put("s_gm_sp", "Zeige Spotnamen");
		strings.put("s_gm_pi", "Zeige Points Of Interest");
		strings.put("s_gm_dl", "Zeige direkte Linie");
		strings.put("s_gm_bg", "Hintergrund");
		strings.put("s_gm_bg1", "MonoLite");
		strings.put("s_gm_bg2", "TrueBlue");
		strings.put("s_gm_bg3", "NightVision");
		// Further option labels (game events, display light, sound, vibration), then the names of
		// the four info tabs.
		strings.put("s_gm_ge", "Spielereignisse");
		strings.put("s_gm_bl", "Disp.Beleuchtung");
		strings.put("s_gm_au", "Ton");
		strings.put("s_gm_vi", "Vibration");
		strings.put("s_gm_ti_c", "Cockpit");
		strings.put("s_gm_ti_t", "Timer");
		strings.put("s_gm_ti_r", "Rangliste");
		strings.put("s_gm_ti_p", "Performance");
		// Short toggle labels that mirror the longer option labels above one for one. Each is
		// looked up under exactly the key written here.
		strings.put("s_gm_to_pn", "Spieler-Namen");
		strings.put("s_gmt_to_tn", "Team-Namen");
		strings.put("s_gmt_to_sp", "Spot-Namen");
		strings.put("s_gm_to_pi", "Points Of Interest");
		strings.put("s_gm_to_dl", "Direkte Linie");
		strings.put("s_gm_to_bg", "Hintergrund");
		strings.put("s_gm_to_ge", "Game Events");
		strings.put("s_gm_to_bl", "Disp.Beleuchtung");
		strings.put("s_gm_to_au", "Audio");
		strings.put("s_gm_to_vi", "Vibration");
		// Menu entry titles for quitting, the game set, history, help, players, spot targets and
		// points of interest.
		strings.put("s_gm_tt_q", "Beenden");
		strings.put("s_gm_tt_g", "Game Set");
		strings.put("s_gm_tt_hi", "History");
		strings.put("s_gm_tt_he", "Hilfe");
		strings.put("s_gm_tt_pl", "Spieler");
		strings.put("s_gm_tt_s", "Spot Ziele");
		strings.put("s_gm_tt_po", "Points Of Interest");
		strings.put("s_gm_so", "Mission Map");
		strings.put("s_gm_sl", "Spot Ziele");
		strings.put("s_gm_np", "Keine Points Of Interest in diesem Spiel");
		strings.put("s_gs_tr", "Rangliste");
		// `{0}` receives how many leading entries the ranking shows, e.g. 10 gives "Top 10".
		strings.put("s_gs_ttn", "Top {0}");
		strings.put("s_gs_s", "Score");
		strings.put("s_gs_td", "Zeit & Distanz");
		strings.put("s_gs_p", "Performance");
		strings.put("s_gs_h", "History");
		// Labels for the game statistics: start and end, duration, winner and leader, record,
		// distance, speed, altitude, lap and section figures.
		strings.put("gs_st", "Start");
		strings.put("gs_et", "Ende");
		strings.put("gs_du", "Spielzeit");
		strings.put("gs_wi", "Gewinner");
		strings.put("gs_le", "Führender");
		strings.put("gs_re", "Rekordzeit");
		strings.put("gs_rh", "Rekordhalter");
		strings.put("gs_di", "Distanz");
		strings.put("gs_sp", "Geschw.");
		strings.put("gs_alt", "Höhe");
		strings.put("gs_au", "bergauf");
		strings.put("gs_ad", "bergab");
		strings.put("gs_spa", "Durchschn.g.");
		strings.put("gs_sph", "Höchstgeschw.");
		strings.put("gs_alh", "Max. Höhe");
		strings.put("gs_all", "Min. Höhe");
		strings.put("gs_lap", "Runde");
		strings.put("gs_sec", "Sektion");
		strings.put("gs_myb", "Mein Rekord");
		strings.put("gs_tod", "Uhrzeit");
		strings.put("gs_rlc", "Führung ges.");
		strings.put("gs_rlo", "Letzter ges.");
		// `{0}` receives the rank and `{1}` the time since it was held, e.g. (2, "12:05") gives
		// "2. Rang seit 12:05".
		strings.put("gs_rct", "{0}. Rang seit {1}");
		strings.put("gs_mpf", "Meine Performance");
		strings.put("gs_mef", "Meine Effizienz");
		strings.put("gs_mpft", "Team-Performance");
		strings.put("gs_meft", "Team-Effizienz");
		// Win and loss streak texts. The two "max." forms and the plural forms take `{0}`, while
		// the single-win and single-loss forms are fixed text.
		strings.put("gs_mcwi", "Wins in Folge max.: {0}");
		strings.put("gs_mclo", "Losts in Folge max.: {0}");
		strings.put("gs_cwi", "{0} Wins in Folge");
		strings.put("gs_cwis", "1 Win");
		strings.put("gs_clo", "{0} Losts in Folge");
		strings.put("gs_clos", "1 Lost");
		strings.put("gs_cna", "Akt. keine Wins/Losts");
		// `{0}` receives the player count and `{1}` the team count. The two entries after it cover
		// the no-team case and exactly one player.
		strings.put("gs_xpyt", "{0} in {1} Teams");
		strings.put("gs_xp", "{0} Spieler");
		strings.put("gs_1p", "1 Spieler");
		strings.put("gs_yato", "Du bist der Besitzer des Spiels!");
		strings.put("gs_rank", "Rangliste");
		strings.put("gs_frank", "Endergebnis");
		strings.put("gs_wc", "Gewinnbedingung");
		strings.put("gs_aol", "Alle anderen haben das Spiel verlassen");
		// Event texts follow the same wording pattern. The `_m` forms address the user ("Du"),
		// `_o` names an opponent in `{0}`, `_mt` speaks of "unser Team", and `_ot` names the
		// opposing team.
		strings.put("event_gs_om", "Dein Spiel \"{0}\" startet!");
		// `{0}` receives the owner and `{1}` the game name, in that order.
		strings.put("event_gs_oo", "Das Spiel von {0} \"{1}\" startet!");
		strings.put("event_sr_m", "Soeben erreicht: {0}");
		strings.put("event_sr_o", "Gegner {0} erreicht: {1}");
		strings.put("event_sr_mt", "{0} erreicht für unser Team: {1}");
		strings.put("event_sr_mtme", "Du erreichst für unser Team: {0}");
		// Three arguments: `{0}` the player, `{1}` the opposing team and `{2}` the spot reached.
		strings.put("event_sr_ot", "{0} erreicht für gegnerisches Team {1}: {2}");
		strings.put("event_nl_m", "Du hast die Führung übernommen!");
		strings.put("event_nl_o", "Gegner {0} hat die Führung übernommen.");
		strings.put("event_nl_mt", "Wir haben die Führung übernommen!");
		strings.put("event_nl_ot", "Gegnerisches Team {0} hat Führung übernommen.");
		strings.put("event_nloo_m", "Du bist am letzten Platz. GIB GAS!");
		strings.put("event_nloo_o", "Gegner {0} ist am letzten Platz.");
		strings.put("event_nloo_mt", "Unser Team {0} ist am letzten Platz. TEAMSPIRIT!");
		strings.put("event_nloo_ot", "Gegnerisches Team {0} ist am letzten Platz.");
		strings.put("event_nr_m", "SUPER! Neuer Rekord: {0}");
		strings.put("event_nr_o", "Spieler {0} hat neuen Rekord aufgestellt: {1}");
		// The remaining-player count comes last: `{1}` when only a player is named, and `{2}` when
		// a team is also named.
		strings.put("event_pe_o", "Gegner {0} ist ausgestiegen! Verbleibende Spieler: {1}.");
		strings.put("event_pe_mt", "{0} aus unserem Team ist ausgestiegen! Verbleibende Spieler: {1}.");
		strings.put("event_pe_ot", "Gegner {0} aus Team {1} ist ausgestiegen! Verbleibende Spieler: {2}.");
		// Multi-paragraph abort messages. The first takes the owner in `{0}`; the other two take
		// no arguments.
		strings.put("event_ownerexited", "SPIELABBRUCH!\n\n{0} hat als Besitzer das Spiel vorzeitig abgebrochen.\nVor Verlassen des Spiels kannst du dir noch die aktuellen Statistiken ansehen.");
		strings.put("event_gocp", "SPIELABBRUCH!\n\nAlle anderen Spieler haben das Spiel verlassen! Das Spiel lief zu kurz, um dies als Sieg für dich zu werten.\nVor Verlassen des Spiels kannst du dir noch die aktuellen Statistiken ansehen.");
		strings.put("event_goct", "SPIELABBRUCH!\n\nAlle anderen Teams haben das Spiel verlassen! Das Spiel lief zu kurz, um dies als Sieg für euer Team zu werten.\nVor Verlassen des Spiels kannst du dir noch die aktuellen Statistiken ansehen.");
		strings.put("event_go_s", "Benötigte Spieldauer: {0}");
		strings.put("event_go_m", "Du hast das Spiel gewonnen!");
		strings.put("event_go_o", "Gewinner: {0}");
		strings.put("event_go_mt", "Unser Team hat das Spiel gewonnen!");
		strings.put("event_go_ot", "Game Over! Gewinnerteam: {0}");
		strings.put("event_go_osp", "Alle Mitspieler haben aufgegeben, du bist der Gewinner!");
		strings.put("event_go_ost", "Alle anderen Teams haben aufgegeben, ihr seid die Gewinner!");
		// Server login and connection events, each body paired with a `_h` heading. `{0}` carries
		// the user, the reason or the error detail, depending on the entry.
		strings.put("sevent_nologin_nr", "Der Benutzername und/oder das Passwort sind falsch.\n\nBitte versuche es nochmals.");
		strings.put("sevent_nologin_nr_h", "LOGIN FEHLGESCHLAGEN");
		strings.put("sevent_nologin_ali", "Benutzer {0} ist bereits eingeloggt.\n\nBitte versuche es nochmals mit einem anderen Benutzernamen.");
		strings.put("sevent_nologin_ali_h", "LOGIN FEHLGESCHLAGEN");
		strings.put("sevent_nologin_cmh", "LOGIN NICHT MÖGLICH");
		strings.put("sevent_nologin_cm", "Login konnte nicht durchgeführt werden.\nGrund: {0}");
		strings.put("sevent_nologin_dupe_h", "LOGIN NICHT MÖGLICH");
		strings.put("sevent_nologin_dupe", "Demo-Login nicht möglich, da derzeit die max. Anzahl an Demo User gleichzeitig eingeloggt ist.\n\nBitte versuche es später wieder.");
		strings.put("sevent_con_failed_h", "KEINE VERBINDUNG");
		strings.put("sevent_con_failed", "Verbindung zum Jallarex Server fehlgeschlagen.\nFehler: {0}\n\nBitte versuche es später wieder.");
		strings.put("sevnet_con_est_h", "VERBINDUNG HERGESTELLT");
		strings.put("sevnet_con_est", "Verbindung zum Jallarex Server erfolgreich hergestellt!");
		strings.put("sevent_con_lost_h", "VERBINDUNGSABBRUCH");
		strings.put("sevent_con_lost", "Verbindung zum Jallarex Server unterbrochen! (Grund: {0}) Erneuter Verbindungsversuch gestartet...");
		strings.put("sevent_con_dead_h", "VERBINDUNG NICHT MÖGLICH");
		// `{0}` receives how many reconnection attempts failed, e.g. 3 gives "ist 3 mal
		// fehlgeschlagen".
		strings.put("sevent_con_dead", "Die Verbindungswiederherstellung zum Jallarex Server ist {0} mal fehlgeschlagen.\nDa du für Jallarex eine Verbindung zum Server brauchst, versuche bitte, dich erneut einzuloggen.");
		strings.put("sevent_con_dead_i_h", "DATENVERBINDUNG ABGEBROCHEN");
		strings.put("sevent_con_dead_i", "Die Datenverbindung zum Jallarex Server wurde unterbrochen und konnte nicht wieder hergestellt werden.\nDa zum Spielen eine Verbindung notwendig ist, ist das Spiel für dich leider beendet.");
		// The embedded line break splits the hyphenated heading across two lines.
		strings.put("sevent_con_rest_h", "VERBINDUNG WIEDER-\nHERGESTELLT");
		strings.put("sevent_con_rest", "Verbindung zum Jallarex Server erfolgreich wiederhergestellt.");
		// GPS receiver connection events, each with a heading and a body. Only the
		// established-connection body takes an argument: `{0}`, the receiver's name.
		strings.put("sevent_gcon_failed_h", "KEINE GPS-VERBINDUNG");
		strings.put("sevent_gcon_failed", "Verbindungsaufbau zum GPS-Empfänger fehlgeschlagen.\nFehler: {0}\nBitte versuche es nochmals.");
		strings.put("sevnet_gcon_est_h", "GPS-VERBINDUNG HERGESTELLT");
		strings.put("sevnet_gcon_est", "Verbindung zum GPS-Empfänger \"{0}\" erfolgreich hergestellt!");
		strings.put("sevent_gcon_lost_h", "GPS-VERBINDUNG UNTERBROCHEN");
		strings.put("sevent_gcon_lost", "Verbindung zum GPS-Empfänger unterbrochen! Erneuter Verbindungsversuch gestartet...");
		strings.put("sevnet_gcon_dead_h", "KEINE GPS-VERBINDUNG");
		strings.put("sevnet_gcon_dead", "Wiederherstellung der Verbindung zum GPS-Empfänger fehlgeschlagen.");
		strings.put("sevent_gcon_rest_h", "GPS-VERBINDUNG WIEDER HERGESTELLT");
		strings.put("sevent_gcon_rest", "Verbindung zum GPS-Empfänger erfolgreich wiederhergestellt.");
		strings.put("sevnet_gnf_h", "GPS: KEINE ORTUNG");
		strings.put("sevnet_gnf", "Der GPS-Empfänger kann derzeit keine nutzbaren Daten liefern.");
		strings.put("sevnet_gfh", "GPS: ORTUNG VERFÜGBAR");
		// `{0}` receives the fix quality and `{1}` the satellite count. The next entry holds
		// identical text, so a wording change has to be made to both.
		strings.put("sevnet_gf", "Der GPS-Empfänger kann wieder nutzbare Daten liefern!\nQualität der Messung: {0}. Anzahl der erfassten Satelliten: {1}.");
		strings.put("sevnet_gfla", "Der GPS-Empfänger kann wieder nutzbare Daten liefern!\nQualität der Messung: {0}. Anzahl der erfassten Satelliten: {1}.");
		strings.put("sevnet_la_st_h", "KEINE INTERNE GPS VERBINDUNG");
		strings.put("sevnet_la_st", "Das Empfangen von Standort-Updates über die das interne GPS wurde beendet.");
		strings.put("sevnet_la_apoosh", "INTERNES GPS NICHT VERFÜGBAR");
		// Built-in location errors: `{0}` receives the error detail in the out-of-service and
		// permission messages.
		strings.put("sevnet_la_apoos", "Alle Location Provider sind derzeit außer Betrieb.\nFehler: {0}");
		strings.put("sevnet_la_seh", "INTERNES GPS: KEINE ERLAUBNIS");
		strings.put("sevnet_la_se", "Die Anwendung hat keine Erlaubnis, die Standortinformationen abzufragen.\nFehler: {0}");
		strings.put("sevnet_la_scnsh", "INTERNES GPS: KEINE GESCHW. & KURS");
		strings.put("sevnet_la_scns", "Informationen über Geschwindigkeit und Kurs können von deinem Handy nicht bereitgestellt werden! Um Jallarex zu spielen ist dies jedoch notwendig.");
		strings.put("sevent_ur_h", "AUFENTHALTSORT UNBEKANNT");
		strings.put("sevent_ur", "Du befindest dich an einem für Jallarex (noch) unbekannten Ort. Das heisst, du wirst in deiner Umgebung keine Spiele anlegen oder finden können, da es hier noch keine Game Sets gibt. Setze dich auf spotgame.example unter COMMUNITY / FORUM 'Jallarex in meiner Umgebung' mit einem Posting für dein Gebiet ein, dass es bald unterstützt wird.");
		// Four difficulty names, numbered 1 to 4 from easiest to hardest.
		strings.put("t_diff1", "Rookie");
		strings.put("t_diff2", "Amateur");
		strings.put("t_diff3", "Pro");
		strings.put("t_diff4", "Genius");
		// Mode labels. The suffix numbers do not follow the order of the help text: RACE is 1,
		// TRAIL is 1a, CHASE is 2, RUSH is 3 and ACT! is 4.
		strings.put("t_gm1", "RACE");
		strings.put("t_gm1a", "TRAIL");
		strings.put("t_gm2", "CHASE");
		strings.put("t_gm3", "RUSH");
		strings.put("t_gm4", "ACT!");
		// Win conditions per mode. The plain form is for players competing, `_si` is for a single
		// player and `_t` is for teams; each takes the target count in `{0}`.
		strings.put("t_m1_wc", "Beende {0} Runden als Erster");
		strings.put("t_m1_wc_si", "Beende möglichst schnell {0} Runden");
		strings.put("t_m1a_wc", "Erreiche als Erster alle {0} Spots");
		strings.put("t_m1a_wc_si", "Erreiche möglichst schnell alle {0} Spots");
		strings.put("t_m2_wc", "Färbe {0} Spots für Dich ein");
		strings.put("t_m2_wc_si", "Färbe möglichst schnell {0} Spots ein");
		strings.put("t_m2_wc_t", "Färbt {0} Spots als Team ein");
		strings.put("t_m3_wc", "Erreiche als Erster alle {0} Spots");
		strings.put("t_m3_wc_si", "Erreiche möglichst schnell alle {0} Spots");
		strings.put("t_m3_wc_t", "Erreicht als Team alle {0} Spots zuerst");
		strings.put("t_m4_wc", "Erreiche als Erster {0} aktive Spots");
		strings.put("t_m4_wc_si", "Erreiche möglichst schnell {0} aktive Spots");
		strings.put("t_m4_wc_t", "Erreicht als Team {0} aktive Spots zuerst");
		// Result texts (`_s`) report progress as `{0}` achieved of `{1}` total, e.g. (2, 3) gives
		// "Du hast 2 von 3 Runden als Erster beendet!".
		strings.put("t_m1_wc_s", "Du hast {0} von {1} Runden als Erster beendet!");
		// Four arguments: `{0}` the game set name inside quotes, `{1}` rounds, `{2}` spots per
		// round and `{3}` the time taken.
		strings.put("t_m1_wc_si_s", "Du hast dieses RACE Singleplayer Spiel ('{0}', {1} Runden mit jeweils {2} Spots) innerhalb von {3} beendet.\nHerzlichen Glückwunsch!");
		strings.put("t_m1a_wc_s", "Du hast {0} von insgesamt {1} Spots erreicht!");
		// Singleplayer results for TRAIL, RUSH and ACT! put the time first in `{0}` and the spot
		// count in `{1}`.
		strings.put("t_m1a_wc_si_s", "TRAIL Singleplayer Spiel:\nDu hast in {0} alle {1} Spots erreicht!\nHerzlichen Glückwunsch!");
		strings.put("t_m2_wc_s", "Du hast {0} von {1} Spots für Dich eingefärbt!");
		strings.put("t_m2_wc_si_s", "Du hast {0} von {1} Spots eingefärbt!");
		// Team results name the team in `{0}`, then give achieved in `{1}` and total in `{2}`.
		strings.put("t_m2_wc_t_s", "Ihr habt als Team {0} {1} von {2} Spots eingefärbt!");
		strings.put("t_m3_wc_s", "Du hast {0} von insgesamt {1} möglichen Spots erreicht!");
		strings.put("t_m3_wc_si_s", "RUSH Singleplayer Spiel:\nDu hast in {0} alle {1} Spots erreicht!\nHerzlichen Glückwunsch!");
		strings.put("t_m3_wc_t_s", "Ihr habt als Team {0} {1} von insgesamt {2} möglichen Spots erreicht!");
		strings.put("t_m4_wc_s", "Du hast {0} von {1} aktiven Spots als Erster erreicht!");
		strings.put("t_m4_wc_si_s", "ACT! Singleplayer Spiel:\nDu hast in {0} alle {1} aktiven Spots erreicht!\nHerzlichen Glückwunsch!");
		strings.put("t_m4_wc_t_s", "Ihr habt als Team {0} {1} von {2} aktiven Spots zuerst erreicht!");
		// Placeholders are numbered by argument, not by where they appear in the sentence, so
		// `{3}` (the current round) comes first. For example, arguments ("Park", 3, 5, 2) read "Du
		// bist in Runde 2 … ('Park', 3 Runden mit jeweils 5 Spots)."
		strings.put("t_m1_wc_si_r", "Du bist in Runde {3} dieses RACE Singleplayer Spiels ('{0}', {1} Runden mit jeweils {2} Spots).");
		// Here the game set name is the last argument, `{2}`, after reached `{0}` and total `{1}`.
		// The next two entries use the same order.
		strings.put("t_m1a_wc_si_r", "Du hast {0} von {1} Spots dieses TRAIL Singleplayer Spiels ('{2}') erreicht.");
		strings.put("t_m3_wc_si_r", "Du hast {0} von {1} Spots dieses RUSH Singleplayer Spiels ('{2}') erreicht.");
		strings.put("t_m4_wc_si_r", "Du hast {0} von {1} aktiven Spots dieses ACT! Singleplayer Spiels ('{2}') erreicht.");
		strings.put("t_gm_single", "Singleplayer");
		strings.put("t_gm_pvp", "Player vs. Player");
		strings.put("t_gm_tvt", "Team vs. Team");
		strings.put("t_gm_multi", "Multiplayer");
		// Game-info labels: `{0}` receives the maximum players, the team count or the spot count,
		// depending on the entry.
		strings.put("t_gi_mp", "{0} Spieler max.");
		strings.put("t_gi_not", "{0} Teams zu je");
		strings.put("t_gi_sc", "{0} Spots");
		strings.put("t_gi_scr", "{0} Spots pro Runde");
		// `{0}` receives a distance, with the unit "m" fixed in the text.
		strings.put("t_gi_pdtgc", "Entf.: {0} m");
		strings.put("t_gi_og", "{0}'s Spiel");
		strings.put("t_gi_mg", "Mein Spiel");
		// `{0}` receives the name of the game set's author.
		strings.put("t_gi_tb", "Game Set von {0}");
		// Three game-state labels: running, cancelled and game over.
		strings.put("t_gs_ru", "Spiel läuft");
		strings.put("t_gs_ca", "Spiel abgebrochen");
		strings.put("t_gs_go", "Game over");
		// Quality rating words from 1 (worst) to 5 (best), matching the 1 to 5 point scale of the
		// game-set rating prompt.
		strings.put("t_gt_v1", "Unspielbar");
		strings.put("t_gt_v2", "Geht so");
		strings.put("t_gt_v3", "Gut");
		strings.put("t_gt_v4", "Sehr gut");
		strings.put("t_gt_v5", "Weltklasse!");
		// Shared short words. The `_lc` yes/no are lower case, `_ucf` capitalise the first letter,
		// and `on_uc`/`off_uc` are fully upper case. Both `by` and `of` map to "von".
		strings.put("n/a", "n.v.");
		strings.put("eo", "Ein Fehler ist aufgetreten");
		strings.put("y_lc", "ja");
		strings.put("n_lc", "nein");
		strings.put("y_ucf", "Ja");
		strings.put("n_ucf", "Nein");
		strings.put("by", "von");
		strings.put("on_uc", "EIN");
		strings.put("off_uc", "AUS");
		strings.put("of", "von");
		strings.put("skip", "Überspringen");
		
		
		// Runs only after every literal entry above, so the table it receives already contains
		// them all. It is called by its fully qualified name instead of through an import.
		com.jallarex.client.localization.GermanStrings.fillTranslations(strings);
	}

}
