/*
 * Runs a three-step new-game flow on one form, with the step chosen by pageId. Page 1 picks single
 * player or a multiplayer kind, page 2 sets the mode, spots, laps and difficulty filters, and page
 * 3 lists the game configurations held in dispatcher.pendingGames. Events come through a(...),
 * which edits the filter fields and then either sets pageId before navigateTo("NewGame", ...) or
 * calls sendGameConfig. sendGameConfig turns those fields into the arguments of
 * dispatcher.requestGameConfigs2, and onGameConfigsReceived then switches to page 3. Picking a
 * listed config opens showGameDetails, whose rows lead on to updateEntryFee and createGame3.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.a_2;
import com.sun.lwuit.ah;
import com.sun.lwuit.d_2;
import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.l;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.Region;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.statistics.TextUtils;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.AdComponent;
import com.jallarex.client.event.popup.BorderPainter;
import com.jallarex.client.event.popup.ItemListElement;
import com.jallarex.client.event.popup.MapComponent;
import com.jallarex.client.event.popup.TransLabel;
import com.jallarex.client.event.popup.TransTextArea;

import java.util.Vector;

public final class NewGamePage extends AbstractPage {

	private h_2[] modeCards;

	private a_2 singleButton;
	private a_2 teamModeButton;
	private a_2 pvpButton;
	private a_2 tvtButton;
	private a_2 playersUpButton;
	private a_2 teamsUpButton;

	private a_2 mode1Button;
	private a_2 mode2Button;
	private a_2 mode3Button;
	private a_2 mode4Button;

	private a_2 spotsDownButton;
	private a_2 lapsUpButton;
	private a_2 difficultyButton;

	private String difficultyText;
	private q difficultyIcon;

	private h_2 detailsPanel;
	private h_2 modesPanel;
	private h_2 rulesPanel;

	private a_2 generateButton;

	ToggleValueRow entryFeeItem;

	public GameConfig selectedGame;

	private q difficultyIcon1;
	private q difficultyIcon2;
	private q difficultyIcon3;
	private q difficultyIcon4;

	private q difficultyIcon1Active;
	private q difficultyIcon2Active;
	private q difficultyIcon3Active;
	private q difficultyIcon4Active;

	private q singleplayerIcon;
	private q pvpIcon;
	private q tvtIcon;

	private q playerCountIcon;
	private q teamCountIcon;

	private q raceIcon;
	private q chaseIcon;
	private q canvassIcon;
	private q actIcon;
	private q spotCountIcon;

	private q detailDifficultyIcon1;
	private q detailDifficultyIcon2;
	private q detailDifficultyIcon3;
	private q detailDifficultyIcon4;

	private q winningConditionIcon;
	private q infoIcon;
	private q templateIcon;

	q selectedIcon;

	private Vector selectedGames;

	h_2 gameListPanel;
	h_2 bottomPanel;
	h_2 lapsPanel;

	private a_2 filterButton;
	private a_2 applyButton;
	private a_2 selectButton;
	private a_2 summaryLine;
	private a_2 websiteLink;

	private com.sun.lwuit.ad modeList;
	private h_2 filterListPanel;

	/**
	 * These command objects are built once per page instance, and a(...) and the dialogs recognise
	 * them by identity, so the same instance must be reused wherever it is added.
	 */
	private final e_2 searchButton = new e_2(Localizer.translate("search"));
	private final e_2 generateCommand = new e_2(Localizer.translate("generate"));
	
	final e_2 selectCommand = new e_2(Localizer.translate("select"));
	private final e_2 filterCommand = new e_2(Localizer.translate("filter"));
	final e_2 applyCommand = new e_2(Localizer.translate("apply"));
	final e_2 cancelCommand = new e_2(Localizer.translate("cancel"));
	private final e_2 closeCommand = new e_2(Localizer.translate("close"));

	/**
	 * True after pvpButton and false after tvtButton. It only matters through isTeamMode, which
	 * ignores it when gameMode is 1.
	 */
	private boolean pvpMode = true;

	private int lastIndex = 0;
	/**
	 * Set to true by onGameConfigsReceived.
	 */
	private boolean configsLoaded = false;

	/**
	 * 1 means single player and 2 means multiplayer, as set in a(...). isSinglePlayer tests for
	 * exactly 1.
	 */
	private int gameMode = 1;

	/**
	 * Set from the popups to a value from 2 to 8 for players and from 2 to 5 for teams. They are
	 * sent as maxPlayers and maxTeams unless the mode overrides them.
	 */
	private int playerCount = 2;
	private int teamCount = 2;

	/**
	 * 0 means no mode filter, and 1 to 4 follow mode1Button to mode4Button. A value of 1 also adds
	 * the laps row and decides the mobility argument.
	 */
	int spotsFilter = 0;
	/**
	 * Always one of spotsPerLapOptions. 0 means unset and is sent as -1.
	 */
	int spotsPerLap = 0;

	/**
	 * Cycles from 0 to 4, where 0 means any difficulty and is sent as -1.
	 */
	private int difficultyFilter = 0;

	/**
	 * Kept between 0 and 10 by cycleLapsCount, wrapping at both ends.
	 */
	int lapsCount = 0;

	/**
	 * Read only when spotsFilter is 1: true sends mobility 0 and false sends 1.
	 */
	boolean mobilityFilter = false;

	/**
	 * The order cycleSpotsPerLap steps through. The leading 0 lets the cycle pass back through
	 * "unset".
	 */
	private int[] spotsPerLapOptions = new int[] {
		0, 3, 5, 8, 12, 15, 20, 25, 50
	};

	@Override
	protected final void buildContent() {

		// pageId 4 is an entry that is shown as page 3 but also fires a config request once the
		// page is built. fallBackPageId remembers that case after pageId has been rewritten.
		final int fallBackPageId;

		if (pageId == 4) {
			fallBackPageId = 4;
			pageId = 3;
		} else {
			fallBackPageId = pageId;
		}

		// Rebuilt on every build. Page 3 fills it, and it is passed to the server only when
		// generating.
		selectedGames = new Vector(5);
	
		// A failure while loading any image is logged and leaves that icon and all later ones
		// null, but the layout is still built.
		try {

			final UiImagePaths b = Configuration.getScreenBuffer();

			difficultyIcon1 = ResourceAccess.loadImage2(b.iconBigDiff01);
			difficultyIcon2 = ResourceAccess.loadImage2(b.iconBigDiff02);
			difficultyIcon3 = ResourceAccess.loadImage2(b.iconBigDiff03);
			difficultyIcon4 = ResourceAccess.loadImage2(b.iconBigDiff04);

			difficultyIcon1Active = ResourceAccess.loadImage2(b.iconBigDiff01Active);
			difficultyIcon2Active = ResourceAccess.loadImage2(b.iconBigDiff02Active);
			difficultyIcon3Active = ResourceAccess.loadImage2(b.iconBigDiff03Active);
			difficultyIcon4Active = ResourceAccess.loadImage2(b.iconBigDiff04Active);

			singleplayerIcon = ResourceAccess.loadImage2(b.iconSingleplayer);

			pvpIcon = ResourceAccess.loadImage2(b.iconPvpAlias);
			tvtIcon = ResourceAccess.loadImage2(b.iconTvtAlias);

			playerCountIcon = ResourceAccess.loadImage2(b.iconPlayerCount);
			teamCountIcon = ResourceAccess.loadImage2(b.iconTeamCount);

			raceIcon = ResourceAccess.loadImage2(b.iconRace);
			chaseIcon = ResourceAccess.loadImage2(b.iconChase);
			canvassIcon = ResourceAccess.loadImage2(b.iconCanvass);
			actIcon = ResourceAccess.loadImage2(b.iconAct);
			spotCountIcon = ResourceAccess.loadImage2(b.iconSpotCount);

			winningConditionIcon = ResourceAccess.loadImage2(b.iconWinningCondition);

			detailDifficultyIcon1 = ResourceAccess.loadImage2(b.iconDiff01);
			detailDifficultyIcon2 = ResourceAccess.loadImage2(b.iconDiff02);
			detailDifficultyIcon3 = ResourceAccess.loadImage2(b.iconDiff03);
			detailDifficultyIcon4 = ResourceAccess.loadImage2(b.iconDiff04);

			infoIcon = ResourceAccess.loadImage2(b.iconInfo);

			templateIcon = ResourceAccess.loadImage2(b.iconTemplateCreator);

			selectedIcon = ResourceAccess.loadImage2("/button-select.png");
		
		} catch (Exception e) {
			logger.error("NewGamePage/loadGraphics(), ex: " + e);
		}

		form.e("New Game");
		form.a(new com.sun.lwuit.f.a_2());

		// The layout must exist before updateSoftkeys, which adds commands according to the same
		// pageId.
		buildLayout();
		updateSoftkeys();

		// The request for entry 4 is sent only after the layout and softkeys are in place.
		if (fallBackPageId == 4) {
			sendGameConfig(false);
		}
	}

	private a_2 createButton(String label) {
		// The button is given this page, and a(...) later tells the buttons apart by comparing the
		// event source with these fields.
		final a_2 button = new a_2(label);
		button.a(this);

		button.am().b(0, 2);
		button.an().b(0, 2);
		button.al().b(0, 2);
		return button;
	}

	/**
	 * Page 1: single player opens the game mode page 2, the multiplayer buttons ask for the counts
	 * and search. Page 2 sets mode, spots, laps and difficulty and searches. Page 3 opens a listed
	 * game set, generates new ones or opens the playing field settings. Back leads to page 1 and
	 * from there to the main menu.
	 */
	public final void a(com.sun.lwuit.c.a_2 evt) {
		final Object source = evt.a();
		// Back from page 1 leaves for the main menu. From pages 2 and 3 it resets pageId to 1, so
		// back from page 3 skips page 2.
		if (isNavigationButton(evt.c())) {
			if (pageId == 1) {
				PageManager.navigateTo("MainMenu", 2);
			} else {
				pageId = 1;
				PageManager.navigateTo("NewGame", 2);
			}
		} else if (source == singleButton) {
			// Only single player passes through page 2. The multiplayer branch goes straight to a
			// request from the popups.
			gameMode = 1;
			pageId = 2;
			PageManager.navigateTo("NewGame", 1);
		} else if (source == pvpButton || source == tvtButton) {
			gameMode = 2;
			// tvtButton leaves pvpMode false, so showPlayerCountPopup(true) also asks for the team
			// count.
			pvpMode = source == pvpButton;
			showPlayerCountPopup(!pvpMode);
		} else if (source == mode1Button || source == mode2Button || source == mode3Button || source == mode4Button) {
			// The value follows the button pressed, not its place on screen. For example,
			// mode3Button gives 3 even though it is laid out first. These buttons never set the
			// filter back to 0.
			spotsFilter = source == mode1Button ? 1 : source == mode2Button ? 2 : source == mode3Button ? 3 : 4;
			refreshLabels();
		} else if (source == spotsDownButton) {
			// Steps backwards through spotsPerLapOptions, so the first press from 0 wraps to 50.
			cycleSpotsPerLap(false);
			refreshLabels();
		} else if (source == lapsUpButton) {
			cycleLapsCount(true);
			refreshLabels();
		} else if (source == difficultyButton) {
			// Cycles 0, 1, 2, 3, 4 and back to 0. For example, 4 + 1 = 5, and 5 % 5 = 0.
			difficultyFilter = (difficultyFilter + 1) % 5;
			refreshLabels();
		} else if (source == searchButton) {
			searchGameConfigs();
		} else if (source == generateCommand || source == generateButton) {
			// Generating sends the configs collected in selectedGames, while search sends none.
			sendGameConfig(true);
		} else if (source == summaryLine) {
			// The summary line on page 3 opens the Settings page at its page 2.
			PageManager.createPage("Settings").setPageId(2);
			PageManager.navigateTo("Settings", 1);
		} else if (source instanceof ItemListElement) {
			// The element hands back its GameConfig, which then drives the details form and the
			// later game creation.
			selectedGame = ((ItemListElement) source).activateInput();
			showGameDetails();
		}
	}

	/**
	 * The selected game set in a form of its own, with the goodies, gadgets and entry fee rows;
	 * ButtonActionListener creates the game or goes back.
	 */
	private void showGameDetails() {
		final TransLabel details = new TransLabel(Localizer.translate("detailsform_title"));
		details.a(new com.sun.lwuit.f.b_2(2));
		addNote(selectedGame.getName() + "\n" + selectedGame.getGoalText() + " | " + selectedGame.getSpotWinText(), details);
		// The three toggle rows start from and work on selectedGame.active, visible and hidden in
		// that order. The entry fee row is also kept in entryFeeItem.
		details.f(new ToggleValueRow(this, "item_activate_goodies", "y_ucf", "n_ucf", selectedGame.active, "item_activate_goodies_info", new ValueListener(this)));
		details.f(new ToggleValueRow(this, "item_activate_gadgets", "y_ucf", "n_ucf", selectedGame.visible, "item_activate_gadgets_info", new FlagListener(this)));
		entryFeeItem = new ToggleValueRow(this, "item_entry_fee", "y_ucf", "n_ucf", selectedGame.hidden, "item_entry_fee_info", new EntryFeeListener(this));
		details.f(entryFeeItem);
		details.g(selectCommand);
		details.g(PageManager.backCommand);
		details.d(PageManager.backCommand);
		// ButtonActionListener gets both this page and the details form, so it can act on either
		// one.
		details.a(new ButtonActionListener(this, details));
		details.ba();
	}

	private static void flattenButton(a_2 button) {
		button.am().b(4);
		button.an().b(4);
		button.al().b(4);

		button.o(1);
	}

	void updateEntryFee(ToggleValueRow row) {
		final h_2 content = new h_2(new com.sun.lwuit.f.b_2(2));

		final s amountLabel = new s("entry_fee_per_player");
		amountLabel.a("DialogBody");
		amountLabel.am().e(0);
		amountLabel.am().b(9, 4, 0, 0);
		content.f(amountLabel);

		// Ten amounts from 1.0 to 10.0 in steps of 1. Each LabeledValue carries the same number in
		// weight, which is what is compared and stored.
		final Vector amounts = new Vector(10);
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(1.0F), 1.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(2.0F), 2.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(3.0F), 3.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(4.0F), 4.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(5.0F), 5.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(6.0F), 6.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(7.0F), 7.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(8.0F), 8.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(9.0F), 9.0F));
		amounts.addElement(new LabeledValue(this, TextUtils.formatFloat(10.0F), 10.0F));

		final d_2 amountBox = new d_2(amounts);
		content.f(amountBox);

		final s currencyLabel = new s("currency");
		currencyLabel.a("DialogBody");
		currencyLabel.am().e(0);
		currencyLabel.am().b(9, 4, 0, 0);
		content.f(currencyLabel);

		final Vector currencies = new Vector(6);
		currencies.addElement(new e_2("EUR"));
		currencies.addElement(new e_2("GBP"));
		currencies.addElement(new e_2("USD"));

		final d_2 currencyBox = new d_2(currencies);
		content.f(currencyBox);

		final ah description = new ah(Localizer.translate("entry_fee_popup_desc"), 1, 30);
		description.a("DialogBody");
		description.a(false);
		description.am().b(4, 4, 0, 0);
		description.an().b(4, 4, 0, 0);
		description.am().e(0);
		description.an().e(0);
		content.f(description);

		// preselect the last used amount and currency
		try {
			// The saved amount is matched by exact float equality. For example, "3.0" selects
			// index 2. A value that is not in the list leaves the default choice. A parse error
			// jumps to the catch and also skips the currency preselection.
			final String savedAmount = Settings2.getSetting("bet_amount");
			if (savedAmount != null) {
				final float amount = Float.parseFloat(savedAmount);
				for (int i = 0; i < amounts.size(); i++) {
					if (((LabeledValue) amounts.elementAt(i)).weight == amount) {
						amountBox.d(i);
						break;
					}
				}
			}

			final String savedCurrency = Settings2.getSetting("bet_currency");
			if (savedCurrency != null) {
				for (int i = 0; i < currencies.size(); i++) {
					if (((e_2) currencies.elementAt(i)).b().equals(savedCurrency)) {
						currencyBox.d(i);
						break;
					}
				}
			}
		} catch (Exception ex) {
			logger.logError("NewGamePage/showBetAmountPopup() error setting prefs", ex);
			ex.printStackTrace();
		}

		final e_2 okCommand = new e_2(Localizer.translate("ok"));
		final e_2 cancelCommand = new e_2(Localizer.translate("cancel"));

		// Cancel switches the entry fee off again by clearing selectedGame.hidden and refreshing
		// the row. Any other result keeps the chosen amount and currency.
		if (UIHelper.buildDialog("entry_fee", content, null, new e_2[] {
			okCommand, cancelCommand
		}, 2, 0L, true) == cancelCommand) {
			selectedGame.hidden = false;

			if (row != null) {
				row.refreshValue();
			}

			form.ag();
		} else {
			// The chosen amount goes into selectedGame.speed and the currency code into
			// selectedGame.label.
			selectedGame.speed = ((LabeledValue) amountBox.aK()).weight;
			selectedGame.label = ((e_2) currencyBox.aK()).b();

			// String.valueOf writes a float such as "5.0", which Float.parseFloat reads back to
			// the same value, so the next popup preselects it.
			Settings2.putSetting("bet_amount", String.valueOf(selectedGame.speed));
			Settings2.putSetting("bet_currency", String.valueOf(selectedGame.label));

			if (row != null) {
				row.setText(Localizer.translate("monetize_header") + " "
					     + TextUtils.formatFloatWithUnit(selectedGame.speed, selectedGame.label));
			}

			l.b().n().ag();
		}
	}

	private static void addNote(String text, h_2 t) {
		final TransTextArea label = new TransTextArea(text);
		label.am().b(4);
		label.an().b(4);
		label.p(0);
		label.c(false);
		t.f(label);
	}

	private void showPlayerCountPopup(boolean team) {
		final h_2 content = new h_2(new com.sun.lwuit.f.b_2(2));

		final String titleKey;

		if (team) {
			titleKey = "newgamepage_players_per_team";
		} else {
			titleKey = "newgamepage_players_max";
		}

		final ah title = new ah(Localizer.translate(titleKey), 1, 30);
		title.a("DialogBody");
		title.a(false);
		title.am().e(0);
		title.an().e(0);
		content.f(title);

		// Seven options cover 2 to 8 players. options[i - 2] holds the value i, so index k means k
		// + 2 players, for example index 3 means 5.
		final e_2[] options = new e_2[7];
		final h_2 valuePanel = new h_2(new com.sun.lwuit.f.d_2(4, 2));
		valuePanel.p(false);

		for (int i = 2; i <= 8; i++) {

			options[i - 2] = new e_2(i + "");

			final a_2 item1 = new a_2(options[i - 2]);
			item1.am().b(4);
			item1.an().b(4);
			item1.al().b(4);
			valuePanel.f(item1);
		}

		content.f(valuePanel);

		// show dialog
		final e_2 cancelCommand = new e_2(Localizer.translate("cancel"));

		final e_2 result = UIHelper.buildDialog("Multiplayer", content, null, new e_2[] {
			cancelCommand
		}, 2, 0L, true);

		if (result != cancelCommand) {
			// Falls back to 2 if the result matches no option.
			int playerCount = 2;

			for (int i = 0; i < options.length; i++) {
				if (options[i] == result) {
					playerCount = i + 2;
					break;
				}
			}
	
			logger.debug("NewGamePage/showNumberOfPlayersPopup() players: " + playerCount);

			this.playerCount = playerCount;

			// For player-vs-player the request goes out at once. The team path asks a second
			// dialog first.
			if (!team) {
				sendGameConfig(false);
			} else {
				final h_2 content2 = new h_2(new com.sun.lwuit.f.b_2(2));
				final ah title2 = new ah(Localizer.translate("newgamepage_teams_max"), 1, 30);
				title2.a("DialogBody");
				title2.a(false);
				title2.am().e(0);
				title2.an().e(0);
				content2.f(title2);

				// Four options cover 2 to 5 teams, using the same index + 2 mapping as above.
				final e_2[] options2 = new e_2[4];
				final h_2 valuePanel2 = new h_2(new com.sun.lwuit.f.d_2(4, 2));
				valuePanel2.p(false);

				for (int i = 2; i <= 5; i++) {

					options2[i - 2] = new e_2(i + "");
		
					final a_2 item1 = new a_2(options2[i - 2]);
					item1.am().b(4);
					item1.an().b(4);
					item1.al().b(4);
					valuePanel2.f(item1);
				}

				content2.f(valuePanel2);

				// The same cancelCommand instance is reused so that the identity check below still
				// recognises it.
				final e_2 result2 = UIHelper.buildDialog("Multiplayer", content2, null, new e_2[] {
					cancelCommand
				}, 2, 0L, true);

				// Cancelling here keeps the new playerCount but sends no request.
				if (result2 != cancelCommand) {
					int teamCount = 2;
		
					for (int i = 0; i < options2.length; i++) {
						if (options2[i] == result2) {
							teamCount = i + 2;
							break;
						}
					}
	
					logger.debug("NewGamePage/showNumberOfPlayersPopup() teams: " + teamCount);

					this.teamCount = teamCount;

					sendGameConfig(false);
				}
			}
		}
	}

	/**
	 * Wraps in both directions: 10 + 1 becomes 0, and 0 - 1 becomes 10.
	 */
	void cycleLapsCount(boolean increment) {
		if (increment) {
			lapsCount++;

			if (lapsCount > 10) {
				lapsCount = 0;
			}
		} else {
			lapsCount--;

			if (lapsCount < 0) {
				lapsCount = 10;
			}
		}
	}

	final void sendGameConfig(boolean requestFilteredGames) {

		UIHelper.showWaitPopup2(requestFilteredGames ? "s_ng_ggc" : "s_ng_sfgc");

		// Single player always asks for 1 player. Only team mode sends teamCount, and every other
		// mode sends 1.
		final int maxPlayers = isSinglePlayer() ? 1 : playerCount;
		final int maxTeams = isTeamMode() ? teamCount : 1;

		final int mobility;
		// Mobility is only sent with mode 1. Every other mode sends -1.
		if (spotsFilter == 1) {
			if (mobilityFilter) {
				mobility = 0;
			} else {
				mobility = 1;
			}
		} else {
			mobility = -1;
		}

		final int scoreMax;
		// Each filter left at 0 is sent as -1.
		if (spotsFilter == 0) {
			scoreMax = -1;
		} else {
			scoreMax = spotsFilter;
		}

		final int scoreMin;
		if (spotsPerLap == 0) {
			scoreMin = -1;
		} else {
			scoreMin = spotsPerLap;
		}

		final int difficulty;
		if (difficultyFilter == 0) {
			difficulty = -1;
		} else {
			difficulty = difficultyFilter;
		}

		// The first argument is true for multiplayer. For example, tvt with 4 players, 3 teams,
		// spotsFilter 0, spotsPerLap 5 and difficulty 2 on search sends (true, 4, 3, -1, 5, -1, 2,
		// -1, null). Generating replaces the last two with 3 and selectedGames.
		if (requestFilteredGames) {
			dispatcher.requestGameConfigs2(
					isSinglePlayer() ? false : true,
					maxPlayers,
					maxTeams, scoreMax, scoreMin,
					mobility, difficulty, 3, selectedGames);

		} else {
			dispatcher.requestGameConfigs2(
					isSinglePlayer() ? false : true,
					maxPlayers,
					maxTeams, scoreMax, scoreMin,
					mobility, difficulty, -1, null);
		}
	}

	final void cycleSpotsPerLap(boolean increment) {
			
		// A value not found in the table is treated as index 0. For example, incrementing from 8
		// (index 3) gives 12, and decrementing from 0 gives 50.
		int index = 0;

		for (int i = 0; i < spotsPerLapOptions.length; i++) {
			if (spotsPerLapOptions[i] == spotsPerLap) {
				index = i;
				break;
			}
		}

		if (increment) {
			if (index == spotsPerLapOptions.length - 1) {
				spotsPerLap = spotsPerLapOptions[0];
			} else {
				spotsPerLap = spotsPerLapOptions[index + 1];
			}
		} else {
			if (index == 0) {
				spotsPerLap = spotsPerLapOptions[spotsPerLapOptions.length - 1];
			} else {
				spotsPerLap = spotsPerLapOptions[index - 1];
			}
		}
	}

	/**
	 * Does the same as the search command, with no generated-config list.
	 */
	void searchGameConfigs() {
		sendGameConfig(false);
	}

	private void updateSoftkeys() {
		form.bG();

		resetCommands();

		// Page 1 adds no commands after the reset. Page 2 adds search and generate, and page 3
		// adds filter.
		if (pageId == 1) {
		} else if (pageId == 2) {
			form.g(searchButton);
			form.g(generateCommand);
		} else if (pageId == 3) {
			form.g(filterCommand);
		}
	}

	final void scrollToSelected() {
		// Acts only when bottomPanel.i(lapsPanel) returns true.
		if (bottomPanel.i(lapsPanel)) {
			bottomPanel.g(lapsPanel);
		}
	}

	private void buildLayout() {
		
		// Page 1 has a note, the single player button, a second note, then the two multiplayer
		// buttons.
		if (pageId == 1) {
			form.s();
			
			gameListPanel = new h_2(new com.sun.lwuit.f.b_2(2));
			final int defaultHeight = UIHelper.getHeightEighth(form);
			gameListPanel.am().b(1, defaultHeight);
			gameListPanel.am().b(3, defaultHeight);
			gameListPanel.am().a(0, form.z() / 30);
			gameListPanel.n(false);
			gameListPanel.o(true);

			form.n(false);
			form.o(false);
			form.a((Object) "Center", (f_2) gameListPanel);

			addNote(LocalizedResources.getString("s_ng_somq"), gameListPanel);

			singleButton = createButton("t_gm_single");
			gameListPanel.f(singleButton);

			addNote(Localizer.translate("t_gm_multi"), gameListPanel);

			pvpButton = createButton("t_gm_pvp");
			tvtButton = createButton("t_gm_tvt");

			gameListPanel.f(pvpButton);
			gameListPanel.f(tvtButton);

			final int modeButtonHeight = form.z() / 20;
			
			singleButton.am().b(2, modeButtonHeight);
			singleButton.an().b(2, modeButtonHeight);
			singleButton.al().b(2, modeButtonHeight);
			
			pvpButton.am().b(2, modeButtonHeight);
			pvpButton.an().b(2, modeButtonHeight);
			pvpButton.al().b(2, modeButtonHeight);
			
			tvtButton.am().b(2, modeButtonHeight);
			tvtButton.an().b(2, modeButtonHeight);
			tvtButton.al().b(2, modeButtonHeight);

			modesPanel = new h_2(new com.sun.lwuit.f.b_2(2));
			gameListPanel.f(modesPanel);

			playersUpButton = createButton(" ");
			teamsUpButton = createButton(" ");

			refreshLabels();

			singleButton.ap();

			// The ad is added only on forms where form.z() is over 300, outside the main package
			// and off Android. Page 3 uses the same test.
			if (form.z() > 300 && !dispatcher.getPlatform().isMainPackage() && Configuration.isNotAndroid()) {
				final AdComponent adComponent = new AdComponent();
				form.a((Object) "South", (f_2) adComponent);
			}

		} else if (pageId == 2) {
			form.s();
			
			gameListPanel = new h_2(new com.sun.lwuit.f.b_2(2));
			final int defaultHeight = UIHelper.getHeightEighth(form);
			gameListPanel.ak().b(1, defaultHeight);
			gameListPanel.ak().b(3, defaultHeight);
			gameListPanel.p(false);

			form.n(false);
			form.o(true);
			form.a((Object) "Center", (f_2) gameListPanel);

			addNote(LocalizedResources.getString("s_ng_cgm_t"), gameListPanel);

			// The mode buttons get a blank label here, and refreshLabels fills in their text and
			// marks the chosen one.
			mode3Button = createButton(" ");
			gameListPanel.f(mode3Button);

			mode1Button = createButton(" ");
			gameListPanel.f(mode1Button);

			mode2Button = createButton(" ");
			gameListPanel.f(mode2Button);

			mode4Button = createButton(" ");
			gameListPanel.f(mode4Button);

			rulesPanel = new h_2(new com.sun.lwuit.f.b_2(2));
			gameListPanel.f(rulesPanel);

			// These three are created once per build. refreshLabels decides which of them go into
			// rulesPanel.
			spotsDownButton = createButton(" ");
			lapsUpButton = createButton(" ");
			difficultyButton = createButton(" ");

			refreshLabels();

		} else if (pageId == 3) {

			// Without pendingGames the current form content is left in place, and only the
			// softkeys and form.aK() run.
			if (dispatcher.pendingGames != null) {

				// Cleared first so that selectedGames holds only configs from this list.
				selectedGames.removeAllElements();

				form.s();
				form.p(false);

				// Lists of 0 or 1 use the singular text key, and longer lists use the plural one.
				final String countText = LocalizedResources.getString(dispatcher.pendingGames.size() <= 1 ? "s_ng_nogfs" : "s_ng_nogfp", new String[] { String
					     .valueOf(dispatcher.pendingGames.size())
				});

				final String title;

				// Only the spots filters add the "(filter)" suffix. The difficulty filter does
				// not.
				if (spotsFilter > 0 || spotsPerLap > 0) {
					title = countText + " (" + Localizer.translate("filter") + ")";
				} else {
					title = countText;
				}

				final s headerLabel = new s(title);
				headerLabel.am().a(Theme.getSelectedStyle());

				filterButton = new a_2(filterCommand);

				int r = GameManager.getSearchRadius();
				byte m = GameManager.getMobility();

				StringBuffer sb = new StringBuffer();
				sb.append(Localizer.translate("playing_field"));
				sb.append(": ");

				final Region region = dispatcher.getGame().getRegion();
				// The area is shown only when its name is non-null and non-empty and its id is not
				// 0. Names over 12 characters are cut to 10 characters plus "...". For example, a
				// 15-character name shows as 13 characters.
				if (region != null && region.getAreaName() != null && region.getAreaName().length() > 0 && region.getAreaId() != 0L) {
					final String areaName = region.getAreaName();

					if (areaName.length() > 12) {
						sb.append(areaName.substring(0, 10) + "...");
					} else {
						sb.append(areaName);
					}
					sb.append(", ");
				}

				sb.append(Localizer.translate("radius_short"));
				sb.append(": ");
				sb.append(SettingsPage.localizedRadius(String.valueOf(r)));
				sb.append(", ");

				sb.append(Localizer.translate("mobility_short"));
				sb.append(": ");
				sb.append(SettingsPage.localizedMobility(String.valueOf(m)));

				summaryLine = new a_2(sb.toString());

				summaryLine.a("ClickableLine");
				summaryLine.am().b(0, 0, 0, 0);
				summaryLine.an().b(0, 0, 0, 0);
				summaryLine.al().b(0, 0, 0, 0);
				summaryLine.am().a(4, 4, 4, 1);
				summaryLine.an().a(4, 4, 4, 1);
				summaryLine.al().a(4, 4, 4, 1);
				// Events from this line reach a(...), which opens the Settings page.
				summaryLine.a(this);

				final h_2 header = buildHeader(headerLabel, filterButton, summaryLine);

				form.a((Object) "North", (f_2) header);

				filterListPanel = new h_2(new com.sun.lwuit.f.b_2(2));
				filterListPanel.n(false);
				filterListPanel.o(true);

				// Each config is added to the list in server order, with this page as its
				// listener, so a(...) can take the selected element.
				for (int i = 0; i < dispatcher.pendingGames.size(); i++) {
					final GameConfig gc = (GameConfig) dispatcher.pendingGames.elementAt(i);

					final ItemListElement element = new ItemListElement((byte) 0);

					element.setItem(gc);
					element.addListener(this);

					filterListPanel.f(element);

					// Only configs for which isJallarex() is true are collected, and the contains
					// check keeps each one from being added twice.
					if (gc.isJallarex() && !selectedGames.contains(gc)) {
						selectedGames.addElement(gc);
					}
				}
				
				filterListPanel.am().a(0xffffff);
				filterListPanel.am().e(0xff);
				
				final int margins = form.y() / 30;

				final h_2 moreTemplatesPanel = new h_2(new com.sun.lwuit.f.b_2(2));
				moreTemplatesPanel.p(false);
				moreTemplatesPanel.a("TGameConfigListElement");
				final BorderPainter p = new BorderPainter(true, false, 0xaaaaaa);
				moreTemplatesPanel.am().a(p);
				moreTemplatesPanel.am().b(0, 0, 0, 0);
				moreTemplatesPanel.am().a(3, 3, margins, margins);
				
				final TransTextArea moreInfoTextArea = new TransTextArea(Localizer.translate("newgamepage_more_templates"), 1, 30);
				moreInfoTextArea.aQ();
				moreInfoTextArea.c(false);
				moreInfoTextArea.am().b(4);

				moreTemplatesPanel.f(moreInfoTextArea);
				
				generateButton = new a_2("newgamepage_generate_btn");
				
				generateButton.am().b(4);
				generateButton.an().b(4);
				generateButton.al().b(4);

				// Handled in a(...) exactly like generateCommand.
				generateButton.a(this);

				moreTemplatesPanel.f(generateButton);
				
				filterListPanel.f(moreTemplatesPanel);

				form.a((Object) "Center", (f_2) filterListPanel);

				if (form.z() > 300 && !dispatcher.getPlatform().isMainPackage() && Configuration.isNotAndroid()) {
					final AdComponent adComponent = new AdComponent();
					form.a((Object) "South", (f_2) adComponent);
				}
			}

			// Runs whether or not the list was built.
			updateSoftkeys();

			form.aK();
		}
	}

	private void refreshLabels() {

		if (pageId == 1) {

		} else if (pageId == 2) {

			// The current mode button gets a ">> " prefix. The other three show the plain
			// translated label.
			if (spotsFilter == 3) {
				mode3Button.e(">> " + Localizer.translate("t_gm3"));
			} else {
				mode3Button.e(Localizer.translate("t_gm3"));
			}
			
			if (spotsFilter == 1) {
				mode1Button.e(">> " + Localizer.translate("t_gm1"));
			} else {
				mode1Button.e(Localizer.translate("t_gm1"));
			}

			if (spotsFilter == 2) {
				mode2Button.e(">> " + Localizer.translate("t_gm2"));
			} else {
				mode2Button.e(Localizer.translate("t_gm2"));
			}

			if (spotsFilter == 4) {
				mode4Button.e(">> " + Localizer.translate("t_gm4"));
			} else {
				mode4Button.e(Localizer.translate("t_gm4"));
			}
			
			// Mode 1 is the only mode that shows the laps row. Its spots label says "Spots per
			// Lap", while the other modes say "Spots".
			if (spotsFilter == 1) {

				final String note = LocalizedResources.getString("s_ng_sdq_tr");

				spotsDownButton.e("Spots per Lap: " + spotsPerLap);
				lapsUpButton.e("Laps : " + lapsCount);

				// The rows are re-added only when rulesPanel.aO() is not 4. This branch adds four
				// items (note, spots, laps, difficulty), and the other branch adds three when aO()
				// is not 3.
				if (rulesPanel.aO() != 4) {
					rulesPanel.s();

					addNote(note, rulesPanel);
					rulesPanel.f(spotsDownButton);
					rulesPanel.f(lapsUpButton);
					rulesPanel.f(difficultyButton);
				}

			} else {
				final String note = LocalizedResources.getString("s_ng_sdq_t");

				spotsDownButton.e("Spots: " + spotsPerLap);

				if (rulesPanel.aO() != 3) {
					rulesPanel.s();

					addNote(note, rulesPanel);

					rulesPanel.f(spotsDownButton);
					rulesPanel.f(difficultyButton);
				}
			}

			// When difficultyFilter is 0 no branch matches, so the icon stays
			// difficultyIcon1Active.
			q icon = difficultyIcon1Active;

			// When active is true the "Active" icon set is used instead of the plain one. The text
			// keys are the same in both sets.
			final boolean active = this.difficultyButton != null
				     && this.difficultyButton == this.form.bC();

			String text2 = null;

			if (!active) {
				if (difficultyFilter == 1) {
					icon = difficultyIcon1;
					text2 = LocalizedResources.getString("t_diff1");
				} else if (difficultyFilter == 2) {
					icon = difficultyIcon2;
					text2 = LocalizedResources.getString("t_diff2");
				} else if (difficultyFilter == 3) {
					icon = difficultyIcon3;
					text2 = LocalizedResources.getString("t_diff3");
				} else if (difficultyFilter == 4) {
					icon = difficultyIcon4;
					text2 = LocalizedResources.getString("t_diff4");
				}
			} else if (active) {
				if (difficultyFilter == 1) {
					icon = difficultyIcon1Active;
					text2 = LocalizedResources.getString("t_diff1");
				} else if (difficultyFilter == 2) {
					icon = difficultyIcon2Active;
					text2 = LocalizedResources.getString("t_diff2");
				} else if (difficultyFilter == 3) {
					icon = difficultyIcon3Active;
					text2 = LocalizedResources.getString("t_diff3");
				} else if (difficultyFilter == 4) {
					icon = difficultyIcon4Active;
					text2 = LocalizedResources.getString("t_diff4");
				}
			}

			difficultyText = text2;
			difficultyIcon = icon;

			difficultyButton.e("Difficulty: " + difficultyText);
		}

		// Runs for every pageId, including page 1, where there are no labels to change.
		form.aK();
	}

	private boolean isSinglePlayer() {
		return gameMode == 1;
	}

	private boolean isTeamMode() {
		// True only for multiplayer reached through tvtButton.
		return !isSinglePlayer() && !pvpMode;
	}

	protected final void buildContentOnInit() {
	}

	public final String getPageName() {
		return "NewGame";
	}

	/**
	 * Sets mode, counts and filters back to their starting values.
	 */
	final void resetSettings() {
		// pageId and selectedGame are left untouched.
		pvpMode = true;
		gameMode = 1;
		playerCount = 2;
		teamCount = 2;
		spotsFilter = 0;
		spotsPerLap = 0;
		difficultyFilter = 0;
		lapsCount = 0;
		mobilityFilter = false;
	}

	/**
	 * Shows the wait popup and creates the selected game on its own thread.
	 */
	final void createGame3() {
		UIHelper.showWaitPopup2("please_wait");
		// The task gets the selectedGame reference as it is at the time of this call.
		new Thread(new DelayedDialogTask(this, selectedGame)).start();
	}

	/**
	 * Runs on the EDT once the server sent the game sets; dispatcher.pendingGames already holds
	 * them, so page 3 lists them.
	 */
	final void onGameConfigsReceived(Vector configs, String info) {
		// Closes the wait popup that sendGameConfig opened before page 3 is built.
		UIHelper.disposeCurrentPopup2();
		configsLoaded = true;
		// The page must be 3 before navigating, so that buildLayout builds the list.
		pageId = 3;
		PageManager.navigateTo("NewGame", 1);
	}
}
