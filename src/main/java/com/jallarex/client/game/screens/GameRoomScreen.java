/*
 * Builds and drives the pre-game room: a header with a status line (plus a start button for the
 * game owner), and a tabbed body with the player list, a map preview, the game details and a
 * timestamped message log. buildContent loads the icons, reads the game, its config and the
 * ownership flag from the dispatcher, builds the tabs and posts the first status message.
 * showStatus then adds each later message to the log and rebuilds the player list. A start action
 * runs RefreshRunnable on a new thread, which asks the dispatcher to start the game; the
 * navigation command asks for confirmation and then exits the running game.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.f_2;
import com.sun.lwuit.h_2;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.GameTeam;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.tiles.MapManager;
import com.jallarex.client.statistics.GameStatisticsProvider;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;
import com.jallarex.client.statistics.TextUtils;
import com.jallarex.client.statistics.TimeUtils;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.event.popup.AdComponent;
import com.jallarex.client.event.popup.MapComponent;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.popup.html.HtmlBuilder;

import java.util.Vector;

public final class GameRoomScreen extends AbstractPage implements com.sun.lwuit.e.q {
   private GameConfig gameController;
   private String gameName;
   private com.sun.lwuit.ad tabs;
   private com.sun.lwuit.ah messageLog;
   private h_2 mapPanel;
   private h_2 gameBoardPanel;
   private h_2 playerPanel;
   private h_2 statusPanel;
   private com.sun.lwuit.ah chatArea;
   private com.sun.lwuit.e.s playerText;
   private com.sun.lwuit.e.s detailsView;
   /**
    * Message log text with the newest entry first; showStatus inserts each new entry at the front.
    */
   private StringBuffer messageBuffer;
   private com.sun.lwuit.q flagIcon;
   private com.sun.lwuit.q teamIcon;
   private com.sun.lwuit.q slotIcon;
   private com.sun.lwuit.q hostIcon;
   private com.sun.lwuit.q clockIcon;
   private com.sun.lwuit.q gateIcon;
   private com.sun.lwuit.q coinIcon;
   private com.sun.lwuit.q cupIcon;
   private com.sun.lwuit.q starIcon;
   private com.sun.lwuit.q sealIcon;
   private com.sun.lwuit.q mapIcon;
   private com.sun.lwuit.q ballIcon;
   private com.sun.lwuit.q noteIcon;
   private com.sun.lwuit.q gearIcon;
   private com.sun.lwuit.q badgeIcon;
   private com.sun.lwuit.q tagIcon;
   private com.sun.lwuit.q bannerIcon;
   private com.sun.lwuit.a_2 startButton;
   /**
    * Created for every page but added to the form only for the host; the action handler matches it
    * by identity.
    */
   private com.sun.lwuit.e_2 startCommand;
   private boolean firstVisit;
   /**
    * Last message type given to showStatus; types 5 and 6 skip the player-list rebuild.
    */
   private byte currentState;
   private short stateNone;
   private short stateWaiting;
   private short stateFull;
   private short stateStarted;
   private short stateNotReady;
   private boolean isHost;
   private ScreenLayout playerColors;
   /**
    * Supplies the icon paths used both to load the image fields and as image references inside the
    * generated HTML.
    */
   private UiImagePaths textStrings;

   public GameRoomScreen() {
      this.startCommand = new com.sun.lwuit.e_2(Localizer.translate("start_game"));
      this.firstVisit = true;
      this.currentState = 0;
      this.stateNone = 1;
      this.stateWaiting = 2;
      this.stateFull = 3;
      this.stateStarted = 4;
      this.stateNotReady = 5;
      this.isHost = false;
      this.playerColors = Configuration.getScreenCache();
      this.textStrings = Configuration.getScreenBuffer();
   }

   /**
    * Renders the player list as HTML into the given component, one line per player with an icon
    * and the name. Unranked games list every player with the label for their team; single-team
    * ranked games do the same but upper-case the local player's name; multi-team games walk the
    * teams and pick the icon from each team's colour code. With no game config it only logs an
    * error and leaves the component unchanged.
    */
   private void updatePlayerText(com.sun.lwuit.e.s textComponent) {
      HtmlBuilder builder = new HtmlBuilder();
      if (this.gameController == null) {
         logger.error("GameRoomScreen.getUpdatedPlayerText(): GC is null!");
      } else {
         String strImageUrl;
         Vector players;
         GamePlayer player;
         if (!this.gameController.isRanked()) {
            players = this.dispatcher.getGame().getPlayers();

            for(int i = 0; i < players.size(); ++i) {
               player = (GamePlayer)players.elementAt(i);
               strImageUrl = GamePlayer.labelFor(player.getTeam());
               builder.addImage(strImageUrl);
               builder.addText(" ");
               builder.addText(player.getName());
               builder.lineBreak();
            }
         } else if (this.gameController.getTeamCount() == 1) {
            players = this.dispatcher.getGame().getPlayers();

            for(int i = 0; i < players.size(); ++i) {
               player = (GamePlayer)players.elementAt(i);
               String playerName = player.getName();
               if (player.getPlayerId() == this.dispatcher.getGame().getMyPlayerId()) {
                  playerName = playerName.toUpperCase();
               }

               strImageUrl = GamePlayer.labelFor(player.getTeam());
               builder.addImage(strImageUrl);
               builder.addText(" ");
               builder.addText(playerName);
               builder.lineBreak();
            }
         } else {
            String playerName;
            Vector teams = this.dispatcher.getGame().getTeams();

            for(int i = 0; i < teams.size(); ++i) {
               GameTeam team = (GameTeam)teams.elementAt(i);
               players = team.getPlayers();
               // A team whose player vector is null contributes no lines.
               if (players != null) {
                  for(int j = 0; j < players.size(); ++j) {
                     player = (GamePlayer)players.elementAt(j);
                     playerName = player.getName();
                     if (player.getPlayerId() == this.dispatcher.getGame().getMyPlayerId()) {
                        playerName = playerName.toUpperCase();
                     }

                     // Each listed colour code selects one team icon; any code not listed falls
                     // back to the red team icon.
                     switch(team.getColor()) {
                     case 222669:
                        strImageUrl = textStrings.iconTeamBlue;
                        break;
                     case 2210304:
                        strImageUrl = textStrings.iconTeamGreen;
                        break;
                     case 9068304:
                        strImageUrl = textStrings.iconTeamBrown;
                        break;
                     case 15471360:
                        strImageUrl = textStrings.iconTeamRed;
                        break;
                     case 16635648:
                        strImageUrl = textStrings.iconTeamYellow;
                        break;
                     default:
                        strImageUrl = textStrings.iconTeamRed;
                     }

                     builder.addImage(strImageUrl);
                     builder.addText(" ");
                     builder.addText(playerName);
                     builder.lineBreak();
                  }
               }
            }
         }

         builder.endBody();
         String s = builder.getHtml();
         logger.debug("GameRoomPage/getUpdatedPlayerAndTeamText() \n" + s);
         textComponent.am().a(0, 0, 5, 5);
         textComponent.an().a(0, 0, 5, 5);
         textComponent.e(s);
      }
   }

   /**
    * Shows a wait popup, then runs RefreshRunnable on its own thread, so its half-second sleep and
    * the start request do not block the caller.
    */
   private void scheduleRefresh() {
      UIHelper.showWaitPopup2("s_gr_sgm");
      RefreshRunnable gr = new RefreshRunnable(this);
      (new Thread(gr)).start();
   }

   /**
    * Builds the whole page. Order matters: the game config, owner name and host flag read here are
    * used by the tab and details code further down and by the showStatus call at the end.
    */
   @Override
   protected final void buildContent() {
      // Loading stops at the first failing image; the exception is only logged, so that icon and
      // every later one stay unassigned while the page is still built.
      try {
         this.flagIcon = ResourceAccess.loadImage2(this.textStrings.iconSingleplayer);
         this.teamIcon = ResourceAccess.loadImage2(this.textStrings.iconPvpAlias);
         this.slotIcon = ResourceAccess.loadImage2(this.textStrings.iconTvtAlias);
         this.hostIcon = ResourceAccess.loadImage2(this.textStrings.iconPlayerCount);
         this.clockIcon = ResourceAccess.loadImage2(this.textStrings.iconTeamCount);
         this.gateIcon = ResourceAccess.loadImage2(this.textStrings.iconRace);
         this.coinIcon = ResourceAccess.loadImage2(this.textStrings.iconChase);
         this.cupIcon = ResourceAccess.loadImage2(this.textStrings.iconCanvass);
         this.starIcon = ResourceAccess.loadImage2(this.textStrings.iconAct);
         this.sealIcon = ResourceAccess.loadImage2(this.textStrings.iconSpotCount);
         this.badgeIcon = ResourceAccess.loadImage2(this.textStrings.iconWinningCondition);
         this.mapIcon = ResourceAccess.loadImage2(this.textStrings.iconDiff01);
         this.ballIcon = ResourceAccess.loadImage2(this.textStrings.iconDiff02);
         this.noteIcon = ResourceAccess.loadImage2(this.textStrings.iconDiff03);
         this.gearIcon = ResourceAccess.loadImage2(this.textStrings.iconDiff04);
         this.tagIcon = ResourceAccess.loadImage2(this.textStrings.iconInfo);
         this.bannerIcon = ResourceAccess.loadImage2(this.textStrings.iconTemplateCreator);
      } catch (Exception e) {
         logger.error("GameRoomScreen/loadGraphics(), !!! EXCEPTION: " + e);
         e.printStackTrace();
      }

      this.form.e("Game Room");
      Game game = this.dispatcher.getGame();
      GameStatisticsProvider statsProvider = game.getGameEvents();
      // gameName is set to the owning player's name, not a game title; later status and
      // confirmation texts insert it as the owner.
      this.gameName = this.dispatcher.getGame().getPlayerById(game.getOwnerId()).getName();
      this.gameController = this.dispatcher.getGame().getGameConfig();
      this.isHost = this.dispatcher.getGame().isOwner();
      this.messageBuffer = new StringBuffer(30);
      com.sun.lwuit.b.a_2 requestHandler = new com.sun.lwuit.b.a_2();
      this.form.a(new com.sun.lwuit.f.a_2());
      this.form.s();
      h_2 topPanel = new h_2(new com.sun.lwuit.f.a_2());
      topPanel.a("TSubHeader");
      // Only the game owner gets the header start button; the start command is also added for the
      // owner further down.
      if (this.isHost) {
         h_2 cmdPanel2 = new h_2();
         this.startButton = new com.sun.lwuit.a_2("gameroompage_btn_start");
         this.startButton.a("ButtonImportant");
         this.startButton.a(this);
         this.startButton.am().b(4);
         this.startButton.an().b(4);
         this.startButton.al().b(4);
         cmdPanel2.f(this.startButton);
         topPanel.a((Object)"East", cmdPanel2);
      }

      topPanel.am().a(0, 0, 0, 3);
      this.messageLog = new TransTextArea(3, 40);
      this.messageLog.c(false);
      this.messageLog.p(0);
      topPanel.a((Object)"Center", this.messageLog);
      Game g = this.dispatcher.getGame();
      // When the config's hidden flag is set, an extra header line shows the money_game_entry_fee
      // text, built from speed as the amount and label as its unit.
      if (g.getGameConfig().hidden) {
         com.sun.lwuit.s l = new com.sun.lwuit.s(Localizer.format("money_game_entry_fee", TextUtils.formatFloatWithUnit(g.getGameConfig().speed, g.getGameConfig().label)));
         topPanel.a((Object)"South", l);
      }

      this.form.a((Object)"North", topPanel);
      this.tabs = new com.sun.lwuit.ad((byte)0);
      Theme.applyTabColors(this.tabs);
      this.tabs.am().b(0, 5);
      this.tabs.an().b(0, 5);
      this.form.p(false);
      this.form.a((Object)"Center", this.tabs);
      // The ad component fills the bottom only when form.z() is above 300, the platform is not the
      // main package and the device is not Android.
      if (this.form.z() > 300 && !this.dispatcher.getPlatform().isMainPackage() && Configuration.isNotAndroid()) {
         AdComponent bottomPanel = new AdComponent();
         this.form.a((Object)"South", bottomPanel);
      }

      this.form.bG();
      this.resetCommands();
      if (this.isHost) {
         this.form.g(this.startCommand);
      }

      this.form.aK();
      this.mapPanel = new h_2(new com.sun.lwuit.f.a_2());
      this.mapPanel.am().a(0, 5);
      this.playerText = new com.sun.lwuit.e.s(requestHandler);
      UIHelper.applyPopupStyle(this.playerText, this.form);
      this.mapPanel.a((Object)"Center", this.playerText);
      if (this.gameController.isRanked()) {
         if (this.gameController.getTeamCount() > 1) {
            GameTeam myTeam = null;

            try {
               myTeam = game.getMyTeam();
            } catch (NullPointerException e) {
               logger.error("GameRoomScreen constructor: cannot find my team to get color bar: " + e);
            }

            if (myTeam != null) {
               myTeam.getColor();
            }
         } else {
            game.getMyPlayer().getTeam();
         }
      }

      statsProvider.getPlayerIcon(game.getMyGamePlayer2());
      this.gameController.getGameType();
      this.gameBoardPanel = new h_2(new com.sun.lwuit.f.a_2());
      this.gameBoardPanel.am().a(0, 5);
      int mapWidth = this.mapPanel.y();
      int mapHeight = this.mapPanel.z();
      if (logger.isDebugEnabled()) {
         logger.debug("GameRoomPage/execute() map width=" + mapWidth + ", height=" + mapHeight);
      }

      // A zero width or height from the panel is replaced by 240 or 190, so the map component
      // always gets a non-zero size; e.g. 0 by 180 becomes 240 by 180.
      if (mapWidth == 0) {
         mapWidth = 240;
      }

      if (mapHeight == 0) {
         mapHeight = 190;
      }

      MapComponent mapComponent = new MapComponent(MapManager.getInstance());
      mapComponent.showData(this.gameController, false, mapWidth, mapHeight);
      this.gameBoardPanel.a((Object)"Center", mapComponent);
      this.playerPanel = new h_2(new com.sun.lwuit.f.a_2());
      this.playerPanel.am().a(0, 5);
      this.playerPanel.p(false);
      this.playerPanel.n(false);
      this.detailsView = new com.sun.lwuit.e.s(requestHandler);
      this.playerPanel.a((Object)"Center", this.detailsView);
      this.detailsView.a(this);
      UIHelper.applyPopupStyle(this.detailsView, this.form);
      String h1 = LocalizedResources.getString("s_gr_gdh");
      this.statusPanel = new h_2(new com.sun.lwuit.f.b_2(2));
      this.statusPanel.am().a(0, 5);
      this.statusPanel.n(false);
      this.statusPanel.o(true);
      this.chatArea = new TransTextArea(3, 30);
      this.chatArea.am().a(this.form.am().b());
      this.chatArea.am().e(255);
      this.chatArea.an().a(this.chatArea.am());
      this.statusPanel.f(this.chatArea);
      String playerHeader = LocalizedResources.getString("s_gr_ph");
      String statsHeader = LocalizedResources.getString("s_ng_sso");
      String statusHeader = LocalizedResources.getString("s_gr_lh");
      // Ranked games get four tabs, starting with the player list; unranked games get three, with
      // the details tab first and no player-list tab.
      if (this.gameController.isRanked()) {
         this.tabs.b(playerHeader, this.mapPanel);
         this.tabs.b(statsHeader, this.gameBoardPanel);
         this.tabs.b(h1, this.playerPanel);
         this.tabs.b(statusHeader, this.statusPanel);
      } else {
         this.tabs.a(h1, this.playerPanel);
         this.tabs.b(statsHeader, this.gameBoardPanel);
         this.tabs.b(statusHeader, this.statusPanel);
      }

      com.sun.lwuit.e.s detailsText = this.detailsView;
      // The details HTML sits inside one paragraph with 1.5em line height: a mode block, then game
      // type, score, win condition, difficulty, name, host and template-creator lines.
      HtmlBuilder details = new HtmlBuilder();
      details.addText("<p style=\"line-height: 1.5em;\">");
      // Unranked shows only the mode; single-team ranked adds the player count; multi-team adds
      // the team count and then the player count.
      if (!this.gameController.isRanked()) {
         details.addImage(this.textStrings.iconSingleplayer);
         details.addText(" ");
         details.addText(this.gameController.getModeText());
         details.lineBreak();
      } else if (this.gameController.getTeamCount() == 1) {
         details.addImage(this.textStrings.iconPvpAlias);
         details.addText(" ");
         details.addText(this.gameController.getModeText());
         details.lineBreak();
         details.addImage(this.textStrings.iconPlayerCount);
         details.addText(" ");
         details.addText(this.gameController.getMultiplayerText());
         details.lineBreak();
      } else {
         details.addImage(this.textStrings.iconTvtAlias);
         details.addText(" ");
         details.addText(this.gameController.getModeText());
         details.lineBreak();
         details.addImage(this.textStrings.iconTeamCount);
         details.addText(" ");
         details.addText(this.gameController.getTeamCountText());
         details.lineBreak();
         details.addImage(this.textStrings.iconPlayerCount);
         details.addText(" ");
         details.addText(this.gameController.getMultiplayerText());
         details.lineBreak();
      }

      String iconPath = null;
      // Game types 1 to 4 each pick an icon; any other type leaves iconPath null when it reaches
      // addImage.
      switch(this.gameController.getGameType()) {
      case 1:
         iconPath = this.textStrings.iconRace;
         break;
      case 2:
         iconPath = this.textStrings.iconChase;
         break;
      case 3:
         iconPath = this.textStrings.iconCanvass;
         break;
      case 4:
         iconPath = this.textStrings.iconAct;
         break;
      default:
         break;
      }

      details.addImage(iconPath);
      details.addText(" ");
      details.addText(this.gameController.getGoalText());
      details.lineBreak();
      details.addImage(this.textStrings.iconSpotCount);
      details.addText(" ");
      details.addText(this.gameController.getScoreText());
      details.lineBreak();
      details.addImage(this.textStrings.iconWinningCondition);
      details.addText(" ");
      details.addText(this.gameController.getWinConditionText());
      details.lineBreak();
      // A difficulty outside 1 to 4 keeps the previous iconPath, which is the game-type icon or
      // null.
      switch(this.gameController.getDifficulty()) {
      case 1:
         iconPath = this.textStrings.iconDiff01;
         break;
      case 2:
         iconPath = this.textStrings.iconDiff02;
         break;
      case 3:
         iconPath = this.textStrings.iconDiff03;
         break;
      case 4:
         iconPath = this.textStrings.iconDiff04;
         break;
      default:
         break;
      }

      details.addImage(iconPath);
      details.addText(" ");
      details.addText(this.gameController.getDifficultyText());
      details.lineBreak();
      details.addImage(this.textStrings.iconInfo);
      details.addText(" ");
      details.addText(this.gameController.getName());
      details.lineBreak();
      details.addText(this.gameController.getHost());
      details.lineBreak();
      details.addImage(this.textStrings.iconTemplateCreator);
      details.addText(" ");
      details.addText(LocalizedResources.getString("t_gi_tb", this.gameController.getProduct()));
      details.lineBreak();
      details.addText("</p>");
      System.out.println(this.gameController.getName());
      details.endBody();
      String detailsHtml = details.getHtml();
      logger.debug("GameRoomPage/initTabDetails() \n" + detailsHtml);
      detailsText.am().a(0, 0, 5, 5);
      detailsText.an().a(0, 0, 5, 5);
      detailsText.am().e(0);
      detailsText.an().e(0);
      detailsText.e(detailsHtml);
      // The host starts with message type 0; everyone else gets type 1 with the owner's name as
      // its only parameter.
      if (this.isHost) {
         this.showStatus((byte)0, (String[])null);
      } else {
         this.showStatus((byte)1, new String[]{this.gameName});
      }

   }

   /**
    * Handles one room message by type. Types 0 to 3 build a localized text that is stamped with
    * the time of day and added to the message log; type 4 shows a message naming the owner and
    * exits the running game; type 6 may show a dialog; type 5 and unknown types add nothing. Any
    * open popup is closed first, and unless the type is 5 or 6 the player list is rebuilt.
    */
   public final void showStatus(byte messageType, String[] params) {
      StringBuffer buf = null;
      UIHelper.disposeCurrentPopup2();
      this.currentState = messageType;
      switch(messageType) {
      case 0:
         // Type 0 with no game config only logs an error and adds no log entry.
         if (this.gameController == null) {
            logger.error("GameRoomScreen.paint(): GC is null!");
         } else if (!this.gameController.isRanked()) {
            buf = new StringBuffer(LocalizedResources.getString("s_gr_nspgc"));
         } else {
            buf = new StringBuffer(LocalizedResources.getString("s_gr_nmpgc"));
         }
         break;
      case 1:
         buf = new StringBuffer(LocalizedResources.getString("s_gr_jxg", params));
         break;
      case 2:
         // Types 2 and 3 choose a solo or a team wording by team count, filled from params.
         if (this.gameController.getTeamCount() == 1) {
            buf = new StringBuffer(LocalizedResources.getString("s_gr_apj", params));
         } else {
            buf = new StringBuffer(LocalizedResources.getString("s_gr_apjat", params));
         }
         break;
      case 3:
         if (this.gameController.getTeamCount() == 1) {
            buf = new StringBuffer(LocalizedResources.getString("s_gr_apl", params));
         } else {
            buf = new StringBuffer(LocalizedResources.getString("s_gr_aplat", params));
         }
         break;
      case 4:
         String msg = LocalizedResources.getString("s_gr_ocp", new String[]{this.gameName});
         UIHelper.showMessage(LocalizedResources.getString("s_gr_ocph"), msg);
         // Returning here skips the log update, the player-list rebuild and the final form call.
         this.dispatcher.exitRunningGame2(false);
         return;
      case 5:
         break;
      case 6:
         // The dialog appears only when the first parameter is the string "6"; a null array or any
         // other reason is only logged.
         if (params == null || !String.valueOf(6).equals(params[0])) {
            logger.warn("GameRoomScreen: Could not start game reason not impl? reason: " + (params == null ? "null" : params[0]));
            break;
         }

         UIHelper.showMessage(LocalizedResources.getString("s_gr_gsfph"), LocalizedResources.getString("s_gr_gsfnep"));
         break;
      default:
         buf = null;
      }

      if (buf != null) {
         // New entries go in front of older text, with a newline between them when older text
         // exists; e.g. log "A" plus message "B" gives "T> B\nA", where T is the formatted time of
         // day.
         if (this.messageBuffer.length() > 0) {
            buf.append("\n");
         }

         String date = new StringBuilder(String.valueOf(TextUtils.formatDuration((long)TimeUtils.getCurrentTimeOfDay()))).append("> ").toString();
         this.messageBuffer.insert(0, buf);
         this.messageBuffer.insert(0, date);
         this.chatArea.e(this.messageBuffer.toString());
         int numPlayers;
         if (this.dispatcher.getGame().getPlayers() == null) {
            numPlayers = 0;
         } else {
            numPlayers = this.dispatcher.getGame().getPlayers().size();
         }

         // The header shows a player-count line and only the latest entry: 0 or 1 player uses the
         // s_gr_nophs text, more players use s_ng_nophp; with no player vector the count is 0.
         String heading = numPlayers <= 1 ? "s_gr_nophs" : "s_ng_nophp";
         StringBuffer sb = (new StringBuffer()).append(LocalizedResources.getString(heading, new String[]{String.valueOf(numPlayers)})).append("\n").append(date).append(buf);
         this.messageLog.e(sb.toString());
      }

      // Types 5 and 6 leave the player list as it was.
      if (this.currentState != 5 && this.currentState != 6) {
         new com.sun.lwuit.b.a_2();
         this.playerText.a(this);
         this.playerText.a("arial.12", Theme.getPlainStyle());
         this.updatePlayerText(this.playerText);
      }

      this.form.ag();
   }

   @Override
   protected final void onTransitionChanged(int keyCode) {
      // Game actions 6 and 1 scroll the details view by 15 or -15, but only while the tab lookup
      // returns playerPanel, which holds that view. Actions 5 and 2 call tabs.ap() unless
      // tabs.ae() is true. Every key is still passed to the base class afterwards.
      int amount = com.sun.lwuit.l.b().d(keyCode);
      if (amount != 6 && amount != 1) {
         if ((amount == 5 || amount == 2) && !this.tabs.ae()) {
            this.tabs.ap();
         }
      } else {
         int dir = 15;
         if (amount == 6) {
            dir = 15;
         } else {
            dir = -15;
         }

         f_2 temp = this.form.bC();
         logger.debug("GameRoomPage/keyPressed() focused: " + temp);
         if (this.playerPanel == this.tabs.o(this.tabs.aT())) {
            this.detailsView.e(dir);
            this.form.ag();
         }
      }

      super.onTransitionChanged(keyCode);
   }

   @Override
   public final void a(int messageStatus, String url) {
   }

   /**
    * Handles commands and button presses. The navigation command shows a confirmation whose text
    * depends on ranking and host role, and exits the running game on yes. The start command and
    * the start button both lead to scheduleRefresh.
    */
   @Override
   public final void a(com.sun.lwuit.c.a_2 src) {
      com.sun.lwuit.e_2 clickedCmd = src.c();
      short message;
      if (isNavigationButton(clickedCmd)) {
         if (!this.gameController.isRanked()) {
            message = this.stateFull;
            // Unranked games, the host of a ranked game and a ranked guest each get their own
            // confirmation text; the guest's text names the owner.
            if (UIHelper.showConfirmation("s_gr_cphe", "s_gr_cpsp", "y_ucf", "n_ucf")) {
               this.dispatcher.exitRunningGame2(false);
            }
         } else if (this.isHost) {
            message = this.stateStarted;
            if (UIHelper.showConfirmation("s_gr_cphe", "s_gr_cop", "y_ucf", "n_ucf")) {
               this.dispatcher.exitRunningGame2(false);
            }
         } else {
            String n = LocalizedResources.getString("s_gr_cmpp", new String[]{this.gameName});
            message = this.stateNotReady;
            if (UIHelper.showConfirmation("s_gr_cphe", n, "y_ucf", "n_ucf")) {
               this.dispatcher.exitRunningGame2(false);
            }
         }
      }

      // A plain button press can arrive without a command, so the source component is checked
      // after the command.
      if (clickedCmd != null && clickedCmd == this.startCommand) {
         this.scheduleRefresh();
      } else if (src.a() != null && src.a() == this.startButton) {
         this.scheduleRefresh();
      }

   }

   /**
    * Prints the description and returns true for any input.
    */
   @Override
   public final boolean a(String tagName, String attribute, String description) {
      System.out.println(description);
      return true;
   }

   @Override
   public final boolean a_(String link) {
      return false;
   }

   @Override
   public final String getPageName() {
      return "GameRoom";
   }

   @Override
   public final void b(com.sun.lwuit.c.a_2 src) {
   }

   @Override
   public final void b_(String link) {
   }

   /**
    * Drops the message buffer, tab and panel references after the base release; showStatus and
    * updatePlayerText rely on them, so buildContent must run again before they are used.
    */
   @Override
   public final void release() {
      super.release();
      this.messageBuffer = null;
      this.tabs = null;
      this.messageLog = null;
      this.mapPanel = null;
      this.gameBoardPanel = null;
      this.playerPanel = null;
      this.statusPanel = null;
      this.chatArea = null;
      this.playerText = null;
      this.detailsView = null;
   }

   /**
    * Refreshes the same MapManager singleton the map-preview tab was built from, each time the
    * page has finished showing.
    */
   @Override
   protected final void onShowCompleted() {
      MapManager.getInstance().refresh();
   }
}
