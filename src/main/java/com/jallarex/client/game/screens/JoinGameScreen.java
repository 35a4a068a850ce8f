/*
 * Drives a four-state join-game page whose state is kept in pageId. Page 0 shows a wait container
 * while open games are searched, page 1 reports that none were found, page 2 shows one tab per
 * open game, and page 3 shows one tab per team of the chosen game. onOpenGamesDiscovered moves the
 * page from 0 to 1 or 2. On page 2 each game tab first shows a loading line, and updateGameDetails
 * later swaps in the full details and caches the summary in gamesById. Selecting a game joins it
 * directly, asks for its teams first, or starts a background task for money games, and
 * handleErrorCode drops a failing game. Each state change calls buildView and then updateCommands.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.ad;
import com.sun.lwuit.ah;
import com.sun.lwuit.e_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.sun.lwuit.q;
import com.sun.lwuit.s;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.AdComponent;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.popup.html.HtmlBuilder;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.statistics.TextUtils;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.GameSummary;
import com.jallarex.client.game.GameTeam;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

public final class JoinGameScreen extends AbstractPage implements com.sun.lwuit.e.q {

  private static final c.a.a.d_2 logger = c.a.a.d_2.a();
  /**
   * Delay in milliseconds, as java.util.Timer.schedule takes it, before a DelayedTask for a newly
   * shown game runs; 5000 means five seconds after page 2 is built.
   */
  private static int refreshDelay = 5000;
  private q iconSpotSeven;
  private q iconSpotEight;
  private q iconSpotNine;
  private q iconSpotEleven;
  private q iconSpotTwelve;
  private q iconSpotThirteen;
  private q iconSpotFourteen;
  private q iconSpotTen;
  private q iconSpotFifteen;
  private q iconSpotSixteen;
  private q iconSpotSeventeen;
  private q rankIcon;
  private q trendIcon;
  private q levelIcon;
  private q spotIcon;
  private q iconPlayers;
  /**
   * The page 3 build reads and writes these five fields for each team color, so a repeated color
   * reuses the stored image instead of loading it again.
   */
  private q iconTeamBulls;
  private q iconTeamSnakes;
  private q iconTeamSharks;
  private q iconTeamHornets;
  private q iconTeamEagles;
  /**
   * Holds one panel per entry of openGames at the same index; updateGameDetails finds a game's
   * panel through indexOfGame and rewrites the details component inside it.
   */
  private h_2[] gamePanels;
  /**
   * The most recently scheduled DelayedTask; scheduleRefresh clears the active flag of the older
   * one before replacing it.
   */
  DelayedTask refreshTask;
  private h_2[] teamPanels;
  DelayedTask previousRefreshTask;
  /**
   * The tabs of page 2 are added in openGames order, so the aT() value doubles as an index into
   * openGames in getSelectedGame and has to stay aligned when a game is removed.
   */
  private ad gameTabs;
  private ad teamTabs;
  /**
   * The open games taken from the GameManager in onOpenGamesDiscovered; a null or empty list leads
   * to page 1.
   */
  private Vector openGames;
  /**
   * Summaries whose details have arrived, keyed by Integer id; this stays null until the first
   * updateGameDetails call, and selectCommand uses membership to decide whether it can join at
   * once.
   */
  private Hashtable gamesById;
  private String productName;
  /**
   * The region label used in the headlines of pages 1 and 2, set in onOpenGamesDiscovered.
   */
  private String regionName;

  /**
   * Makes gameId the selected game and puts a new task on refreshTimer. Only the newest task keeps
   * active true; the older one is not removed from the timer. selectCommand passes a delay of 0 so
   * that missing details are scheduled at once.
   */
  private void scheduleRefresh(int gameId, int delay) {
    selectedGameId = gameId;
    previousRefreshTask = refreshTask;
    if (previousRefreshTask != null) {
      previousRefreshTask.active = false;
      previousRefreshTask = null;
    }
    refreshTask = new DelayedTask(this, gameId);
    refreshTimer.schedule(refreshTask, delay);
  }

  /**
   * Used for money games (summary.selected). It shows the wait popup first, then runs
   * LocationUpdateRunnable for the game on its own thread, so the caller returns at once.
   */
  private void startJoinTask(GameSummary selectedGame) {
    UIHelper.showWaitPopup2("wait_prepare_preapproval");
    final LocationUpdateRunnable joinTask = new LocationUpdateRunnable(this, selectedGame);
    final Thread thread = new Thread(joinTask);
    thread.start();
  }

  /**
   * Builds the HTML for one game's tab and sets it on addTo. The points line, the players line
   * and, for money games, the entry fee line always appear. With detailsLoaded false, a single
   * loading line ends the body; with true, the mode, goal, spot, win condition, difficulty, host
   * and template lines follow. Page 2 calls this with false and updateGameDetails calls it with
   * true on the same component.
   */
  private void buildGameDetails(GameSummary summary, com.sun.lwuit.e.s addTo, boolean detailsLoaded) {
    HtmlBuilder builder = new HtmlBuilder();

    UiImagePaths paths = imagePaths;
    String egPath = paths.iconDistanceFromGame;
    builder.addImage(egPath);
    builder.addText(summary.getPointsText());
    // line spacer
    builder.lineBreak();

    String pingtext = null;
    // A getMaxPlayers value of 1 picks the singular string; any other value, including 0, is
    // passed in as a count, so 4 gives s_jg_cpp with "4".
    int cp = summary.getMaxPlayers();
    if (cp == 1) {
      pingtext = LocalizedResources.getString("s_jg_cps");
    } else {
      pingtext = LocalizedResources.getString("s_jg_cpp", String.valueOf(cp));
    }
    String iconPlayers = paths.iconPlayersWaiting;
    builder.addImage(iconPlayers);
    builder.addText(pingtext);
    builder.lineBreak();

    // money game: entry fee
    if (summary.selected) {
      // Here selected marks a money game; the fee is ratio, formatted with label as its unit.
      builder.addImage("/icon-moneygame.png");
      String text = Localizer.format("money_game_entry_fee", TextUtils.formatFloatWithUnit(summary.ratio, summary.label));
      builder.addText(text);
      builder.lineBreak();
    }

    // Without loaded details only the loading text is shown, so the mode, goal and host getters
    // below are not read in that case.
    if (!detailsLoaded) {
      builder.addText(LocalizedResources.getString("s_jg_lod"));
      builder.lineBreak();
    } else {
      // single/pvp/tvt
      if (summary.getPlayerSlots() == 1) {
        // One player slot means single player; otherwise one team slot means player versus player
        // with a player count line, and any other case is team versus team with both a team count
        // line and a player count line.
        String iconModePvE = paths.iconSingleplayer;
        builder.addImage(iconModePvE);
        builder.addText(summary.getModeText());
        builder.lineBreak();
      } else if (summary.getTeamSlots() == 1) {
        String iconPvPToggle = paths.iconPvpAlias;
        builder.addImage(iconPvPToggle);
        builder.addText(summary.getModeText());
        builder.lineBreak();
        String iconPlayerCount = paths.iconPlayerCount;
        builder.addImage(iconPlayerCount);
        builder.addText(summary.getMultiplayerText());
        builder.lineBreak();
      } else {
        String iconTvTToggle = paths.iconTvtAlias;
        builder.addImage(iconTvTToggle);
        builder.addText(summary.getModeText());
        builder.lineBreak();
        String iconTeamCount = paths.iconTeamCount;
        builder.addImage(iconTeamCount);
        builder.addText(summary.getNotText());
        builder.lineBreak();
        String iconPlayerCount = paths.iconPlayerCount;
        builder.addImage(iconPlayerCount);
        builder.addText(summary.getMultiplayerText());
        builder.lineBreak();
      }
      // goal type
      String iconPlayerCount = null;
      // Modes 1 to 4 pick the race, chase, canvass and act icons; any other mode leaves the path
      // null, and it is still passed to addImage.
      switch (summary.getGameMode()) {
        case 1:
          iconPlayerCount = paths.iconRace;
          break;
        case 2:
          iconPlayerCount = paths.iconChase;
          break;
        case 3:
          iconPlayerCount = paths.iconCanvass;
          break;
        case 4:
          iconPlayerCount = paths.iconAct;
          break;
        default:
          break;
      }
      builder.addImage(iconPlayerCount);
      builder.addText(summary.getGoalText());
      builder.lineBreak();

      // required Spots
      String iconSpots = paths.iconSpotCount;
      builder.addImage(iconSpots);
      builder.addText(summary.getScoreText());
      builder.lineBreak();

      // win condition
      String iconWinCond = paths.iconWinningCondition;
      builder.addImage(iconWinCond);
      builder.addText(summary.getWinConditionText());
      builder.lineBreak();

      // difficulty
      String iconDifficulty = null;
      // Difficulties 1 to 4 each pick their own icon; any other value leaves the path null, as
      // with the goal type.
      switch (summary.getDifficulty()) {
        case 1:
          iconDifficulty = paths.iconDiff01;
          break;
        case 2:
          iconDifficulty = paths.iconDiff02;
          break;
        case 3:
          iconDifficulty = paths.iconDiff03;
          break;
        case 4:
          iconDifficulty = paths.iconDiff04;
          break;
        default:
          break;
      }
      builder.addImage(iconDifficulty);
      builder.addText(summary.getDifficultyText());
      builder.lineBreak();

      // host
      String iconInfo = paths.iconInfo;
      // The host line reads the description, then a colon, then the host name.
      builder.addImage(iconInfo);
      builder.addText(summary.getDescription());
      builder.addText(": ");
      builder.addText(summary.getHost());
      builder.lineBreak();

      // template text
      String iconTemplate = paths.iconTemplateCreator;
      builder.addImage(iconTemplate);
      builder.addText(LocalizedResources.getString("t_gi_tb", summary.getSummary()));
      builder.lineBreak();
    }

    builder.endBody();

    // The full HTML is logged on every build, so each tab shown and each details update adds one
    // log entry.
    String oggHtml = builder.getHtml();
    logger.b("JoinGamePage/initTabDetailsOGG() \n" + oggHtml);
    com.sun.lwuit.e.s oldV;

    oldV = addTo;
    oldV.am().a(0, 0, 5, 5);
    oldV.an().a(0, 0, 5, 5);
    oldV.e(oggHtml);
  }

  /**
   * Remembers gameId as selected and asks the GameManager for its teams; showGameTeams builds page
   * 3 from the same selectedGameId, so the id set here must not change before then.
   */
  private void requestTeamDetails(int gameId) {
    this.selectedGameId = gameId;
    final GameManager game1 = game;
    game1.requestGameTeams(gameId);
  }

  /**
   * Searches openGames linearly by id and returns the shared tab and panel index, or -1 when the
   * id is absent; updateGameDetails calls it only for an id it has just found in openGames.
   */
  private int indexOfGame(int gameId) {
    for (int i = 0; i < openGames.size(); i++) {
      GameSummary g = (GameSummary) openGames.elementAt(i);
      if (g.getId() == gameId) {
        return i;
      }
    }
    return -1;
  }
  GameManager game = GameManager.getInstance();
  private UiImagePaths imagePaths = Configuration.getScreenBuffer();
  /**
   * A single timer that every DelayedTask of this page is scheduled on.
   */
  private Timer refreshTimer = new Timer();

  public static void init() {
  }
  /**
   * The id of the game the current action refers to. It is set by scheduleRefresh,
   * requestTeamDetails, updateGameDetails and showGameTeams, and read by page 3, joinCommand and
   * handleErrorCode.
   */
  private int selectedGameId = 0;
  /**
   * Set when selectCommand finds the game's details missing; updateGameDetails completes the join
   * once it is called for pendingJoinId, then clears both fields.
   */
  private boolean pendingJoin = false;
  private int pendingJoinId = 0;

  /**
   * After form.bG() and resetCommands(), offers just the command of the current page: refresh on
   * page 1, select on page 2 and join on page 3, with none on page 0 while the search runs.
   */
  private void updateCommands() {
    form.bG();
    resetCommands();
    if (pageId != 0) {
      if (pageId == 1) {
        form.g(refreshCommand);
      } else if (pageId == 2) {
        form.g(selectCommand);
      } else if (pageId == 3) {
        form.g(joinCommand);
      }
    }
  }
  private boolean loadPending = true;
  private e_2 refreshCommand = new e_2(Localizer.translate("refresh"));
  private e_2 selectCommand = new e_2(Localizer.translate("select"));
  private e_2 joinCommand = new e_2(Localizer.translate("join"));

  /**
   * Rebuilds the whole form for pageId, starting from form.s() and a fresh layout and ending with
   * form.aK(). Callers therefore set pageId first and call updateCommands afterwards. Page 2
   * expects openGames to be non-null, and page 3 expects gamesById to hold selectedGameId together
   * with its teams.
   */
  private void buildView() {
    this.form.s();
    this.form.a(new com.sun.lwuit.f.a_2());
    this.form.p(false);
    final com.sun.lwuit.b.a_2 gridBagLayout = new com.sun.lwuit.b.a_2();

    if (pageId == 0) {
      final f_2 waitPanel = UIHelper.createWaitContainer("s_ng_sfgc");
      // The wait panel is offset by two tenths of form.z(), counted in whole tenths: a z of 325
      // gives 32 * 2 = 64.
      waitPanel.am().b(0, (form.z() / 10) * 2);
      form.a((Object) "Center", (f_2) waitPanel);
    } else if (pageId == 1) {
      final s headline = new s("s_jg_ngfh");
      headline.am().a(Theme.getSelectedStyle());

      h_2 mainPanel = new h_2(new com.sun.lwuit.f.a_2());
      mainPanel.p(false);
      form.a((Object) "Center", (f_2) mainPanel);

      // headline
      String headline1Text = LocalizedResources.getString("s_jg_fg", new String[]{"0", regionName});
      s headline1 = new s(headline1Text);
      final f_2 headerPanel = buildHeader(headline1, new com.sun.lwuit.a_2(refreshCommand), headline);
      form.a((Object) "North", (f_2) headerPanel);

      // body
      String text = LocalizedResources.getString("s_jg_ngf", new String[]{regionName});
      ah textArea = new TransTextArea(text, 4, 40);
      textArea.am().a(0xffffff);
      textArea.am().e(0xff);
      textArea.am().b(5, 5, 5, 5);
      textArea.an().a(textArea.am());
      mainPanel.a((Object) "Center", (f_2) textArea);

      // show ad banner, if enabled
      if (!game.getPlatform().isMainPackage() && Configuration.isNotAndroid() && com.sun.lwuit.l.b().r() >= 300) {
        AdComponent adComponent = new AdComponent();
        final f_2 adPanel = adComponent;
        form.a((Object) "South", (f_2) adPanel);
      }

    } else if (pageId == 2) {
      final s headline = new s("s_jg_cg");
      headline.am().a(Theme.getSelectedStyle());

      h_2 mainPanel;
      mainPanel = new h_2(new com.sun.lwuit.f.a_2());
      mainPanel.p(false);
      form.a((Object) "Center", (f_2) mainPanel);

      final int oggCount = openGames.size();

      // headline
      String headline0Text;
      // A single game selects the singular headline s_jg_fgs; two or more games use s_jg_fg with
      // the count.
      if (oggCount == 1) {
        headline0Text = LocalizedResources.getString("s_jg_fgs", new String[] { String.valueOf(oggCount), regionName });
      } else {
        headline0Text = LocalizedResources.getString("s_jg_fg", new String[] { String.valueOf(oggCount), regionName });
      }
      final s headline0 = new s(headline0Text);
      final f_2 headerPanel = buildHeader(headline0, new com.sun.lwuit.a_2(selectCommand), headline);
      form.a((Object) "North", (f_2) headerPanel);

      final ad tabs = new ad((byte) 0);
      Theme.applyTabColors(tabs);
      tabs.am().b(0, 3);
      gameTabs = tabs;

      gamePanels = new h_2[this.openGames.size()];
      for (int i = 0; i < openGames.size(); i++) {
        final GameSummary gameSummary = (GameSummary) this.openGames.elementAt(i);
        // Only the first game is scheduled on refreshTimer here, which also makes it
        // selectedGameId and supersedes any task still waiting.
        if (i == 0) {
          scheduleRefresh(gameSummary.getId(), refreshDelay);
        }
        h_2 oggPanel = new h_2(new com.sun.lwuit.f.a_2());
        oggPanel.am().b(0, 5);
        this.gamePanels[i] = oggPanel;

        com.sun.lwuit.e.s oggDetails = new com.sun.lwuit.e.s(gridBagLayout);
        oggDetails.a(this);
        UIHelper.applyPopupStyle(oggDetails, this.form);
        // Every tab starts with the loading line; updateGameDetails later fills this same
        // component, found through gamePanels.
        buildGameDetails(gameSummary, oggDetails, false);
        oggPanel.a((Object) "Center", (f_2) oggDetails);
        String oggMainTabLabel = LocalizedResources.getString("s_jg_og", new String[]{gameSummary.getProduct()});
        // Tabs are added in the same order as openGames, which getSelectedGame and handleErrorCode
        // rely on.
        tabs.b(oggMainTabLabel, oggPanel);

      }

      h_2 oggMainPanel = new h_2(new com.sun.lwuit.f.a_2());
      oggMainPanel.a((Object) "Center", (f_2) gameTabs);
      mainPanel.a((Object) "Center", (f_2) oggMainPanel);

    } else if (pageId == 3) {
      // The summary comes from gamesById, so the details for selectedGameId must have arrived;
      // getPlayers holds GameTeam entries, one for each team tab.
      GameSummary selectedOgg = (GameSummary) gamesById.get(new Integer(selectedGameId));
      final Vector teams = selectedOgg.getPlayers();

      final int teamCount = teams.size();
      productName = selectedOgg.getProduct();

      final s headline = new s("s_jg_ct");
      headline.am().a(Theme.getSelectedStyle());

      h_2 mainPanel;

      mainPanel = new h_2(new com.sun.lwuit.f.a_2());
      mainPanel.p(false);
      form.a((Object) "Center", (f_2) mainPanel);

      // headline
      String headline1Text = LocalizedResources.getString("s_jg_ft", new String[]{"" + teamCount, productName});
      s headline1 = new s(headline1Text);
      final f_2 headerPanel = buildHeader(headline1, new com.sun.lwuit.a_2(joinCommand), headline);
      form.a((Object) "North", (f_2) headerPanel);

      teamTabs = new ad((byte) 0);
      teamPanels = new h_2[teams.size()];

      for (int i = 0; i < teams.size(); i++) {
        final GameTeam team = (GameTeam) teams.elementAt(i);
        // Player panel
        StringBuffer playerList = new StringBuffer();
        // Player names are joined with newlines. A team whose player count equals the game's
        // player slots gets an extra s_jg_tif line, as with 3 players out of 3 slots.
        if (team.getPlayerCount() > 0) {
          final Enumeration players = team.getPlayers().elements();
          int playerIndex = 0;
          while (players.hasMoreElements()) {
            int temp = playerIndex;
            if (playerIndex > 0) {
              playerList.append("\n");
            }
            final GamePlayer player = (GamePlayer) players.nextElement();

            playerList.append(player.getName());

            playerIndex = temp;
            playerIndex++;
          }
          if (team.getPlayerCount() == selectedOgg.getPlayerSlots()) {
            playerList.append("\n").append(LocalizedResources.getString("s_jg_tif"));
          }
        }
        ah playerText = new TransTextArea(playerList.toString());
        playerText.c(true);

        // team icon
        int color = team.getColor();

        q icon;
        UiImagePaths paths = Configuration.getScreenBuffer();
        // When Configuration.isEnabled() is true, the team image is picked by color and reused
        // from its field when already set, and unknown colors fall back to the bulls image.
        // Otherwise a 10 by 10 image is made from the color itself.
        if (Configuration.isEnabled()) {
          switch (color) {
            case 222669:
              if (iconTeamSharks == null) {
                icon = ResourceAccess.loadImage2(paths.teamSharks);
              } else {
                icon = iconTeamSharks;
              }
              break;
            case 2210304:
              if (iconTeamSnakes == null) {
                icon = ResourceAccess.loadImage2(paths.teamSnakes);
              } else {
                icon = iconTeamSnakes;
              }
              break;
            case 9068304:
              if (iconTeamEagles == null) {
                icon = ResourceAccess.loadImage2(paths.teamEagles);
              } else {
                icon = iconTeamEagles;
              }
              break;
            case 15471360:
              if (iconTeamBulls == null) {
                icon = ResourceAccess.loadImage2(paths.teamBulls);
              } else {
                icon = iconTeamBulls;
              }
              break;
            case 16635648:
              if (iconTeamHornets == null) {
                icon = ResourceAccess.loadImage2(paths.teamHornets);
              } else {
                icon = iconTeamHornets;
              }
              break;
            default:
              if (iconTeamBulls == null) {
                icon = ResourceAccess.loadImage2(paths.teamBulls);
              } else {
                icon = iconTeamBulls;
              }
          }
        } else {
          icon = q.a(10, 10, color);
        }
        // The icon is written back to its color's field, so the next team of that color reuses it,
        // even on a later page 3 build; unknown colors overwrite the bulls field.
        switch (color) {
          case 222669:
            iconTeamSharks = icon;
            break;
          case 2210304:
            iconTeamSnakes = icon;
            break;
          case 9068304:
            iconTeamEagles = icon;
            break;
          case 15471360:
            iconTeamBulls = icon;
            break;
          case 16635648:
            iconTeamHornets = icon;
            break;
          default:
            iconTeamBulls = icon;
        }


        // Color 222669 gets background 0xFEFEFE; the other four known colors and any unknown color
        // keep 0x000000.
        int bgColor = 0;
        switch (team.getColor()) {
          case 222669:
            bgColor = 0xFEFEFE;
            break;
          case 2210304:
            bgColor = 0x000000;
            break;
          case 9068304:
            bgColor = 0x000000;
            break;
          case 15471360:
            bgColor = 0x000000;
            break;
          case 16635648:
            bgColor = 0x000000;
            break;
        }

        playerText.am().a((byte) 1);
        playerText.am().a(icon);
        playerText.an().a((byte) 1);
        playerText.an().a(icon);
        playerText.am().c(bgColor);
        playerText.an().c(bgColor);
        playerText.am().b(0, 0, 0, 0);
        playerText.an().b(0, 0, 0, 0);
        playerText.am().a(Theme.getSelectedStyle());

        playerText.am().a(4, 2, 6, 6);


        h_2 teamPanel = new h_2(new com.sun.lwuit.f.a_2());
        teamPanels[i] = teamPanel;
        teamPanel.a((Object) "Center", (f_2) playerText);

        // Team tabs follow the order of the teams vector, so joinCommand can index that vector
        // with teamTabs.aT().
        teamTabs.b(team.getName(), teamPanel);
      }

      h_2 teamMainPanel;

      teamMainPanel = new h_2(new com.sun.lwuit.f.a_2());
      teamMainPanel.a((Object) "Center", (f_2) teamTabs);
      mainPanel.a((Object) "Center", (f_2) teamMainPanel);
    }

    this.form.aK();
  }
  private q iconSpotThree;
  private q iconSpotFour;
  private q iconSpotFive;
  private q iconSpotSix;

  @Override
  protected void buildContent() {
    try {
      iconSpotThree = ResourceAccess.loadImage2(Configuration.getScreenBuffer().iconDistanceFromGame);
    } catch (Exception e) {
      logger.e("JoinRoomScreen/loadGraphics(), !!! EXCEPTION: " + e);
      e.printStackTrace();
    }


    // assemble top section
    form.e("Join Game");
    form.a(new com.sun.lwuit.f.a_2());

    // assemble center area (tabs)
    this.pageId = 0;
    buildView();

    updateCommands();
  }

  @Override
  public final void a(com.sun.lwuit.c.a_2 evt) {
    super.a(evt);
    if (isNavigationButton(evt.c())) {
      if (pageId == 0) {
        PageManager.navigateTo("MainMenu", 2);
      } else if (pageId == 1) {
        PageManager.navigateTo("MainMenu", 2);
      } else if (pageId == 2) {
        PageManager.navigateTo("MainMenu", 2);
      } else if (pageId == 3) {
        pageId = 2;
        buildView();
        updateCommands();
      }
    }
    e_2 command = null;
    if ((command = evt.c()) != null) {
      if (command == refreshCommand) {
        pageId = 0;
        buildView();
        updateCommands();
        game.discoverOpenGames2();
      } else if (command == selectCommand) {
        int selectedGameId = getSelectedGame().getId();
        // Money games are refused for login type 'A' and when not on Android; these checks run
        // before the details check, so they use the summary from openGames.
        if (getSelectedGame().selected && game.loginType == 'A') {
          UIHelper.showInfoMessage("money_game", "money_game_anonymous_info");
        } else if (getSelectedGame().selected && !Configuration.isAndroid()) {
          UIHelper.showInfoMessage("money_game", "money_game_android");
        } else if (gamesById == null || !gamesById.containsKey(new Integer(selectedGameId))) {
          this.pendingJoinId = selectedGameId;
          this.pendingJoin = true;
          scheduleRefresh(selectedGameId, 0);
        } else {
          GameSummary selectedGame = (GameSummary) gamesById.get(new Integer(selectedGameId));
          if (selectedGame.selected) {
            startJoinTask(selectedGame);
          } else {
            joinSelectedGame();
          }
        }

      } else if (command == joinCommand) {
        // The team at the current team tab index supplies the slot id that is sent along with
        // selectedGameId.
        GameSummary summary = (GameSummary) gamesById.get(new Integer(this.selectedGameId));
        GameTeam team = (GameTeam) summary.getPlayers().elementAt(teamTabs.aT());
        game.joinGame(selectedGameId, team.getSlotId());

      }
    }
  }

  @Override
  public final void b(com.sun.lwuit.c.a_2 evtArg0) {
  }

  @Override
  public final boolean a(String data, String uid, String uri) {
    return false;
  }

  @Override
  public final void b_(String uri) {
  }

  @Override
  public final boolean a_(String uri) {
    return false;
  }

  @Override
  public final void a(int statusCode, String uri) {
  }

  @Override
  public final String getPageName() {
    return "JoinGame";
  }

  /**
   * Errors 3, 2 and 5 show se_roos with the code, error 8 shows the unsupported-feature text, and
   * other codes show nothing. Error 2 then re-requests the teams of selectedGameId. Every other
   * code, unknown ones included, drops that game from openGames, gamesById and its tab, then
   * rebuilds the page.
   */
  public final void handleErrorCode(int error) {
    if (error == 3 || error == 2 || error == 5) {
      UIHelper.showMessage("se_roos_h", LocalizedResources.getString("se_roos", new String[]{String.valueOf(error)}));
    } else if (error == 8) {
      UIHelper.showMessage("se_roos_h", LocalizedResources.getString("game_feature_not_supported"));
    }
    if (error != 2) {
      for (int i = 0; i < openGames.size(); i++) {
        final GameSummary gameSummary = (GameSummary) openGames.elementAt(i);
        if (gameSummary.getId() == this.selectedGameId) {
          System.out.println("removing oggId " + this.selectedGameId);
          openGames.removeElement(gameSummary);
          if (gamesById != null) {
            gamesById.remove(new Integer(gameSummary.getId()));
          }
          // With the last game gone, all game state is cleared and page 1 is shown.
          if (openGames == null || openGames.size() == 0) {
            System.out.println("no more open games! ");
            this.openGames = null;
            this.gamesById = null;
            gameTabs = null;
            teamTabs = null;
            this.pageId = 1;
          } else {
            // A removal while on page 3 falls back to page 2, because the team tabs belonged to
            // the removed game.
            if (pageId == 3) {
              teamTabs = null;
              pageId = 2;
            }
            // remove the tab of the dropped game
            gameTabs.e(i);
            System.out.println("removed ogg from opengames in STATUS_OPENGAMESFOUND and switched to oggId: ");
            final GameSummary another = getSelectedGame();
            // load the details of the now selected game, if missing
            if (another != null) {
              // The newly selected game is scheduled after refreshDelay only when its details are
              // not cached yet.
              if (this.gamesById == null || !gamesById.containsKey(new Integer(another.getId()))) {
                scheduleRefresh(another.getId(), refreshDelay);
              }
            }
          }
          // refresh screen
          buildView();
          updateCommands();
          // break ends the loop right after the removal, so the Vector is not iterated past the
          // element that was taken out.
          break;
        }
      }
    } else {
      this.requestTeamDetails(selectedGameId);
    }
  }

  /**
   * Takes the id of a game whose details are now available. It finds the game in openGames,
   * rebuilds its tab with detailsLoaded true, caches the summary in gamesById and repaints with
   * form.ag(). When openGames is null, or when the id is missing or gameTabs is null, nothing is
   * rebuilt and only a log line is written.
   */
  public final void updateGameDetails(int gameId) {
    this.selectedGameId = gameId;
    // load common graphics
    if (iconSpotFour == null) {
      try {
        UiImagePaths imagePaths = Configuration.getScreenBuffer();
        iconSpotFour = ResourceAccess.loadImage2(imagePaths.iconSingleplayer);
        iconSpotFive = ResourceAccess.loadImage2(imagePaths.iconPvpAlias);
        iconSpotSix = ResourceAccess.loadImage2(imagePaths.iconTvtAlias);


        iconSpotSeven = ResourceAccess.loadImage2(imagePaths.iconPlayerCount);
        iconSpotEight = ResourceAccess.loadImage2(imagePaths.iconTeamCount);
        iconSpotNine = ResourceAccess.loadImage2(imagePaths.iconRace);
        iconSpotEleven = ResourceAccess.loadImage2(imagePaths.iconChase);
        iconSpotTwelve = ResourceAccess.loadImage2(imagePaths.iconCanvass);
        iconSpotThirteen = ResourceAccess.loadImage2(imagePaths.iconAct);
        iconSpotFourteen = ResourceAccess.loadImage2(imagePaths.iconSpotCount);
        rankIcon = ResourceAccess.loadImage2(imagePaths.iconWinningCondition);


        iconSpotTen = ResourceAccess.loadImage2(imagePaths.iconDiff01);
        iconSpotFifteen = ResourceAccess.loadImage2(imagePaths.iconDiff02);
        iconSpotSixteen = ResourceAccess.loadImage2(imagePaths.iconDiff03);
        iconSpotSeventeen = ResourceAccess.loadImage2(imagePaths.iconDiff04);
        trendIcon = ResourceAccess.loadImage2(imagePaths.iconInfo);

        levelIcon = ResourceAccess.loadImage2(imagePaths.iconTemplateCreator);
      } catch (Exception e) {
        logger.e("JoinGameScreen/loadGraphics2(), e: " + e);
      }
    }
    if (openGames != null) {
      boolean didUpdate = false;
      Enumeration openGamess = this.openGames.elements();
      while (openGamess.hasMoreElements()) {
        GameSummary gameSummary = (GameSummary) openGamess.nextElement();
        if (gameSummary.getId() == gameId) {
          if (gameTabs != null) {
            StringBuffer htmlBuffer = new StringBuffer();
            Vector icons = new Vector();
            htmlBuffer.append("$").append(gameSummary.getPointsText()).append("\n");
            icons.addElement(spotIcon);
            htmlBuffer.append("$");
            int cp = gameSummary.getMaxPlayers();
            String pingtext = null;
            if (cp == 1) {
              pingtext = LocalizedResources.getString("s_jg_cps");
            } else {
              pingtext = LocalizedResources.getString("s_jg_cpp", String.valueOf(cp));
            }
            htmlBuffer.append(pingtext).append("\n");
            icons.addElement(iconPlayers);
            htmlBuffer.append("$").append(gameSummary.getModeText()).append("\n ");
            if (gameSummary.getPlayerSlots() == 1) {
              icons.addElement(iconSpotFour);
            } else if (gameSummary.getTeamSlots() == 1) {
              icons.addElement(iconSpotFive);
              htmlBuffer.append("$").append(gameSummary.getMultiplayerText()).append("\n ");
              icons.addElement(iconSpotSeven);
            } else {
              icons.addElement(iconSpotSix);
              htmlBuffer.append("$").append(gameSummary.getNotText()).append("\n ");
              icons.addElement(iconSpotEight);
              htmlBuffer.append("$").append(gameSummary.getMultiplayerText()).append("\n ");
              icons.addElement(iconSpotSeven);
            }
            // goal type
            htmlBuffer.append("$").append(gameSummary.getGoalText()).append("\n ");
            switch (gameSummary.getGameMode()) {
              case 1:
                icons.addElement(iconSpotNine);
                break;
              case 2:
                icons.addElement(iconSpotEleven);
                break;
              case 3:
                icons.addElement(iconSpotTwelve);
                break;
              case 4:
                icons.addElement(iconSpotThirteen);
                break;
              default:
                break;
            }
            // required Spots
            htmlBuffer.append("$").append(gameSummary.getScoreText()).append("\n ");
            icons.addElement(iconSpotFourteen);
            // win condition
            htmlBuffer.append("$").append(gameSummary.getWinConditionText()).append("\n ");
            icons.addElement(rankIcon);
            // difficulty
            htmlBuffer.append("$").append(gameSummary.getDifficultyText()).append("\n ");
            switch (gameSummary.getDifficulty()) {
              case 1:
                icons.addElement(iconSpotTen);
                break;
              case 2:
                icons.addElement(iconSpotFifteen);
                break;
              case 3:
                icons.addElement(iconSpotSixteen);
                break;
              case 4:
                icons.addElement(iconSpotSeventeen);
                break;
              default:
                break;
            }
            // host
            htmlBuffer.append("$").append(gameSummary.getHost()).append("\n ");
            icons.addElement(trendIcon);
            // template text
            htmlBuffer.append("$").append(LocalizedResources.getString("t_gi_tb", gameSummary.getSummary()));
            icons.addElement(levelIcon);
            // UI building
            buildGameDetails(gameSummary, (com.sun.lwuit.e.s) gamePanels[indexOfGame(gameId)].d(0), true);
            if (gamesById == null) {
              gamesById = new Hashtable();
            }
            // Caching the summary here is what lets selectCommand, joinGame, showGameInfo and page
            // 3 read it later.
            gamesById.put(new Integer(gameId), gameSummary);
            form.ag();
            didUpdate = true;
            break;
          }
        }
      }
      if (!didUpdate) {
        logger.d("JoinGameScreen.updateOggDetails() didn't update, b/c oggId " + gameId + " was not found?");
      }
    } else {
      logger.e("JoinGameScreen.updateOggDetails() didn't update oggId " + gameId + " b/c oggs are null!!!???");
    }
    // act on a pending 'join' command?
    if (pendingJoin) {
      // does this update refer to the game that was pending?
      if (gameId == pendingJoinId) {
        // Money games start the background join task; other games go through joinGame, which may
        // request the teams first.
        GameSummary summary = (GameSummary) gamesById.get(new Integer(gameId));
        if (summary.selected) {
          startJoinTask(summary);
        } else {
          joinGame(gameId);
        }
        // Clearing both fields makes the pending join fire only once.
        pendingJoin = false;
        pendingJoinId = 0;
      }
    }
  }

  /**
   * Switches to page 3 for gameId. Any exception from the build is caught and logged, and
   * updateCommands is skipped in that case.
   */
  public final void showGameTeams(int gameId) {
    this.selectedGameId = gameId;
    // rebuild view
    try {
      pageId = 3;
      buildView();
      updateCommands();
    } catch (Exception e) {
      logger.e("JoinGameScreen/receivedOpenGameTeamsDetails() EXC: " + e);
      e.printStackTrace();
    }
  }

  /**
   * Joins the game of the current tab; its summary must already be in gamesById.
   */
  public final void joinSelectedGame() {
    joinGame(getSelectedGame().getId());
  }

  /**
   * Games with more than one team slot need a team choice, so their teams are requested first.
   * Otherwise the game is joined at once with the slot id of the first entry of getPlayers.
   */
  private void joinGame(int gameId) {
    GameSummary summary = (GameSummary) gamesById.get(new Integer(gameId));
    if (summary.getTeamSlots() > 1) {
      requestTeamDetails(gameId);
    } else {
      logger.b("JoinGamePage/actionPerformed() joining PvP game, id " + gameId);
      game.joinGame(gameId, ((GameTeam) summary.getPlayers().elementAt(0)).getSlotId());
    }
  }

  /**
   * Opens the PayPal form with the selected game's ratio and label; the game's details must
   * already be cached in gamesById.
   */
  public final void showGameInfo() {
    int selectedGameId = getSelectedGame().getId();
    GameSummary selectedGame = (GameSummary) gamesById.get(new Integer(selectedGameId));
    UIHelper.showPaypalForm(selectedGame.ratio, selectedGame.label, form);
  }

  /**
   * Picks the region label, takes the open game list from the GameManager, and shows page 2, or
   * page 1 when the list is null or empty.
   */
  public final void onOpenGamesDiscovered() {
    if (game.getGame().getRegion() == null) {
      this.regionName = LocalizedResources.getString("n/a");
    } else {
      // The region is turned into a string for logging only when logger.e() allows it.
      if (logger.e()) {
        logger.b("using Region: " + game.getGame().getRegion().toString());
      }
      String regonNamePossibly = game.getGame().getRegion().getName();
      // A region with a null or empty name, or with id 0, is labelled by its area name instead; id
      // 0 uses the area name even when a name is set.
      if (regonNamePossibly == null || "".equals(regonNamePossibly) || game.getGame().getRegion().getId() == 0) {
        regionName = game.getGame().getRegion().getAreaName();
      } else {
        regionName = regonNamePossibly;
      }

    }
    openGames = game.getGame().getOpenGames();
    logger.d(new StringBuilder("JoinGameScreen()/openGamesDiscovered() ").append(openGames == null ? 0 : openGames.size()).append(" in Region '").append(regionName).append("'").toString());
    if (openGames == null || openGames.size() <= 0) {
      this.pageId = 1;
    } else {
      this.pageId = 2;
    }
    buildView();
    updateCommands();
  }

  /**
   * @return the game of the selected tab, or null if there is none
   */
  public final GameSummary getSelectedGame() {
    // Returns null before the game tabs exist or after the last game is removed; otherwise the
    // aT() value of gameTabs is used as an index into openGames.
    final GameSummary selectedGame;
    if (openGames != null && gameTabs != null) {
      selectedGame = (GameSummary) openGames.elementAt(gameTabs.aT());
    } else {
      selectedGame = null;
    }
    return selectedGame;
  }
}
