/*
 * Builds the text, HTML and icons for the game information screens from a Game and its
 * GameStatistics. The constructor loads a fixed set of images once. The text methods read the
 * game's config, ranking, markers and players, plus the statistics object held at call time, which
 * setGameStatistics may replace. The HTML methods assemble markup through HtmlBuilder and log it
 * when logger.e() is true. createGameConfigView and createTextView wrap markup in a styled view
 * that receives this provider. The summary methods catch exceptions and return whatever text was
 * appended before the failure.
 */
package com.jallarex.client.statistics;

import com.sun.lwuit.e.q;
import com.sun.lwuit.e.s;
import com.jallarex.client.GameManager;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.ScreenLayout;
import com.jallarex.client.config.UiImagePaths;
import com.jallarex.client.event.BaseEvent;
import com.jallarex.client.event.EventDispatcher;
import com.jallarex.client.game.Game;
import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GamePlayer;
import com.jallarex.client.game.GameTeam;
import com.jallarex.client.game.MapMarker;
import com.jallarex.client.game.Ranking;
import com.jallarex.client.game.RankingEntry;
import com.jallarex.client.io.ResourceAccess;
import com.jallarex.client.popup.Theme;
import com.jallarex.client.popup.html.HtmlBuilder;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements q so the provider can be handed to each view it creates; every q method here has an
 * empty body or returns false.
 */
public final class GameStatisticsProvider implements q {
	private static final c.a.a.d_2 logger;
	private static final UiImagePaths constants;
	private static final ScreenLayout resources;
	/**
	 * Filled by the first getPlayerIcon call and never reset, so that first player's team decides
	 * the icon returned afterwards.
	 */
	private com.sun.lwuit.q spotIcon;
	
	static {
		// Resolved once when the class loads: constants supplies the image path strings and
		// resources supplies the textSpacing used to size the player icon.
		logger = c.a.a.d_2.a();
		constants = Configuration.getScreenBuffer();
		resources = Configuration.getScreenCache();
	}
	
	private Game game;
	/**
	 * Starts as the game's own statistics and can be swapped by setGameStatistics; each text
	 * method reads this field when it is called, not when the provider is built.
	 */
	private GameStatistics gameStatistics; 

	private com.sun.lwuit.q iconPlayer;
	private com.sun.lwuit.q iconRank;
	private com.sun.lwuit.q iconTime;
	private com.sun.lwuit.q iconDistance;
	private com.sun.lwuit.q iconSpeed;
	private com.sun.lwuit.q iconLap;
	private com.sun.lwuit.q iconHeart;
	private com.sun.lwuit.q iconTrophy;
	private com.sun.lwuit.q iconFlag;

	private com.sun.lwuit.q iconStar;
	private com.sun.lwuit.q iconCoin;
	private com.sun.lwuit.q iconTeamBlue;
	private com.sun.lwuit.q iconCup;
	private com.sun.lwuit.q iconGold;
	private com.sun.lwuit.q iconTeam;

	private com.sun.lwuit.q iconSpotOne;
	private com.sun.lwuit.q iconSpotTwo;
	private com.sun.lwuit.q iconSpotThree;
	private com.sun.lwuit.q iconSpotFour;
	private com.sun.lwuit.q iconSpotFive;
	private com.sun.lwuit.q iconSpotSix;
	private com.sun.lwuit.q iconSpotSeven;
	private com.sun.lwuit.q iconSpotEight;
	private com.sun.lwuit.q iconSpotNine;
	private com.sun.lwuit.q iconSpotTen;
	private com.sun.lwuit.q iconSpotEleven;
	private com.sun.lwuit.q iconSpotTwelve;
	private com.sun.lwuit.q iconSpotThirteen;
	private com.sun.lwuit.q iconSpotFourteen;
	
	private com.sun.lwuit.q iconSpotFifteen;
	private com.sun.lwuit.q iconSpotSixteen;
	private com.sun.lwuit.q iconSpotSeventeen;
	
	/**
	 * These three are handed out by getRankIcon, getTrendIcon and getLevelIcon.
	 */
	private com.sun.lwuit.q rankIcon;
	private com.sun.lwuit.q trendIcon;
	private com.sun.lwuit.q levelIcon;

	public GameStatisticsProvider(Game gameInstance) {
		this.game = gameInstance;
		this.gameStatistics = gameInstance.getStatistics();

		// All loads share one try block, so an exception from any load stops the ones after it,
		// leaves those fields null and is discarded.
		try {
			this.iconPlayer = ResourceAccess.loadImage2(constants.iconPlayerRed);
			this.iconRank = ResourceAccess.loadImage2(constants.iconPlayerGreen);
			this.iconTime = ResourceAccess.loadImage2(constants.iconPlayerBlue);
			this.iconDistance = ResourceAccess.loadImage2(constants.iconPlayerYellow);
			this.iconSpeed = ResourceAccess.loadImage2(constants.iconPlayerOrange);
			this.iconLap = ResourceAccess.loadImage2(constants.iconPlayerPurple);
			this.iconHeart = ResourceAccess.loadImage2(constants.iconPlayerTurquoise);
			this.iconTrophy = ResourceAccess.loadImage2(constants.iconPlayerBrown);
			this.iconFlag = ResourceAccess.loadImage2(constants.iconPlayerBlack);

			this.iconStar = ResourceAccess.loadImage2(constants.iconTeamRed);
			this.iconCoin = ResourceAccess.loadImage2(constants.iconTeamGreen);
			this.iconTeamBlue = ResourceAccess.loadImage2(constants.iconTeamBlue);
			this.iconCup = ResourceAccess.loadImage2(constants.iconTeamYellow);
			this.iconGold = ResourceAccess.loadImage2(constants.iconTeamBrown);
			this.iconTeam = ResourceAccess.loadImage2(constants.iconSingleplayer);

			this.iconSpotOne = ResourceAccess.loadImage2(constants.iconPvpAlias);
			this.iconSpotTwo = ResourceAccess.loadImage2(constants.iconTvtAlias);
			this.iconSpotThree = ResourceAccess.loadImage2(constants.iconPlayerCount);
			this.iconSpotFour = ResourceAccess.loadImage2(constants.iconTeamCount);
			this.iconSpotFive = ResourceAccess.loadImage2(constants.iconRace);
			this.iconSpotSix = ResourceAccess.loadImage2(constants.iconChase);
			this.iconSpotSeven = ResourceAccess.loadImage2(constants.iconCanvass);
			this.iconSpotEight = ResourceAccess.loadImage2(constants.iconAct);
			this.iconSpotNine = ResourceAccess.loadImage2(constants.iconSpotCount);
			this.iconSpotTen = ResourceAccess.loadImage2(constants.iconWinningCondition);
			this.iconSpotEleven = ResourceAccess.loadImage2(constants.iconDiff01);
			this.iconSpotTwelve = ResourceAccess.loadImage2(constants.iconDiff02);
			this.iconSpotThirteen = ResourceAccess.loadImage2(constants.iconDiff03);
			this.iconSpotFourteen = ResourceAccess.loadImage2(constants.iconDiff04);
			this.iconSpotFifteen = ResourceAccess.loadImage2(constants.iconInfo);
			this.iconSpotSixteen = ResourceAccess.loadImage2(constants.iconGameOwner);
			this.iconSpotSeventeen = ResourceAccess.loadImage2(constants.iconTemplateCreator);
			
			this.rankIcon = ResourceAccess.loadImage2(constants.targetInactiveSmall);
			this.trendIcon = ResourceAccess.loadImage2(constants.targetActiveSmall);
			this.levelIcon = ResourceAccess.loadImage2(constants.pointOfInterestSmall);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Builds an HTML summary of the game configuration, one icon and text pair per line, and
	 * returns a view showing it on backgroundColor. The first line is the owner's team label, so
	 * getPlayerById must resolve getOwnerId to a player.
	 */
	public final s createGameConfigView(int backgroundColor) {
		final GameConfig gameConfig = this.game.getGameConfig();
		
		HtmlBuilder text = new HtmlBuilder();
		text.addText("<p>");
		text.addImage(GamePlayer.labelFor(this.game.getPlayerById(this.game.getOwnerId()).getTeam()));
		text.addText(LocalizedResources.getString("t_gi_og", gameStatistics.getOpponent()));
		text.lineBreak();

		// Unranked games get one mode line. Ranked single-team games get mode and player-count
		// lines, and ranked team games put a team-count line between those two.
		if (!gameConfig.isRanked()) {
			text.addImage(constants.iconSingleplayer);
			text.addText(gameConfig.getModeText());
			text.lineBreak();
		} else {
			if (gameConfig.getTeamCount() == 1) {
				text.addImage(constants.iconPvpAlias);
				text.addText(gameConfig.getModeText());
				text.lineBreak();
				
				text.addImage(constants.iconPlayerCount);
				text.addText(gameConfig.getMultiplayerText());
				text.lineBreak();
			} else {
				text.addImage(constants.iconTvtAlias);
				text.addText(gameConfig.getModeText());
				text.lineBreak();
				
				text.addImage(constants.iconTeamCount);
				text.addText(gameConfig.getTeamCountText());
				text.lineBreak();
				
				text.addImage(constants.iconPlayerCount);
				text.addText(gameConfig.getMultiplayerText());
				text.lineBreak();
			}
		}
	
		String icon = null;
		// Game types 1 to 4 select the race, chase, canvass and act icon paths in that order.
		switch (gameConfig.getGameType()) {
			case 1:
				icon = constants.iconRace;
				break;				
			case 2:
				icon = constants.iconChase;
				break;				
			case 3:
				icon = constants.iconCanvass;
				break;				
			case 4:
				icon = constants.iconAct;
				break;				
		}
		text.addImage(icon);
		text.addText(gameConfig.getGoalText());
		text.lineBreak();
		
		text.addImage(constants.iconSpotCount);
		text.addText(gameConfig.getScoreText());
		text.lineBreak();

		text.addImage(constants.iconWinningCondition);
		text.addText(gameConfig.getWinConditionText());
		text.lineBreak();

		// Difficulty values 1 to 4 select the matching diff icon path, reusing the icon variable
		// from the game-type switch.
		switch (gameConfig.getDifficulty()) {
			case 1:
				icon = constants.iconDiff01;
				break;					
			case 2:
				icon = constants.iconDiff02;
				break;					
			case 3:
				icon = constants.iconDiff03;
				break;					
			case 4:
				icon = constants.iconDiff04;
				break;					
		}
		
		text.addImage(icon);
		text.addText(gameConfig.getDifficultyText());
		text.lineBreak();

		text.addImage(constants.iconInfo);
		// The config name is upper-cased, and the host line that follows has no icon.
		text.addText(gameConfig.getName().toUpperCase());
		text.lineBreak();
		
		text.addText(gameConfig.getHost());
		text.lineBreak();
		
		text.addImage(constants.iconTemplateCreator);
		text.addText(LocalizedResources.getString("t_gi_tb", gameConfig.getProduct()));
		text.lineBreak();

		text.addText("</p>");
		text.endBody();
		
		String html = text.getHtml();
		// The log string is built only when logger.e() is true, so the concatenation costs nothing
		// otherwise.
		if (logger.e()) {
			logger.b("GameStatisticsProvider/getHtml_gameConfig() \n" + html);
		}
		
		// These view setup steps are repeated one for one in createTextView, so a styling change
		// needs to be made in both.
		com.sun.lwuit.b.a_2 doc = new com.sun.lwuit.b.a_2();
		s view = new s(doc);
		view.a(this);
		view.a("arial.12", Theme.getPlainStyle());
		
		final com.sun.lwuit.h.e_2 dtb = new com.sun.lwuit.h.e_2();
		dtb.a(backgroundColor);
		dtb.e(255);
		dtb.a(0, 0, 0, 0);
		
		view.c(dtb);
		
		view.am().a(0, 0, 0, 0);
		view.an().a(0, 0, 0, 0);
		view.am().e(0);
		view.an().e(0);

		// The markup is given to the view last, after the background and the padding calls are
		// done.
		view.e(html);

		return view;
	}
	
	/**
	 * Produces the same styled view as createGameConfigView, but around markup supplied by the
	 * caller instead of the built config summary.
	 */
	public final s createTextView(String text, int backgroundColor) {
		com.sun.lwuit.b.a_2 doc = new com.sun.lwuit.b.a_2();
		s view = new s(doc);
		view.a(this);
		view.a("arial.12", Theme.getPlainStyle());
		
		final com.sun.lwuit.h.e_2 dtb = new com.sun.lwuit.h.e_2();
		dtb.a(backgroundColor);
		dtb.e(255);
		dtb.a(0, 0, 0, 0);
		
		view.c(dtb);
		view.am().a(0, 0, 0, 0);
		view.an().a(0, 0, 0, 0);
		view.am().e(0);
		view.an().e(0);

		view.e(text);

		return view;
	}

	/**
	 * Joins the pending events newest first. Each message is inserted at index 0, and every
	 * message after the first enumerated gets a trailing newline. For events A, B, C the text
	 * grows "A", then "B\nA", then "C\nB\nA".
	 */
	public static String getEventLog() {
		final StringBuffer text = new StringBuffer();
		for (Enumeration e = EventDispatcher.getPendingEvents().elements(); e.hasMoreElements();) {
			text.insert(0, asMessage((BaseEvent) e.nextElement(), text.length() > 0));
		}
		
		return text.toString();
	}
	
	/**
	 * Formats one event as its timestamp duration, "> " and its message. multipleLines adds the
	 * newline that separates this message from the older text it is placed before.
	 */
	private static String asMessage(BaseEvent event, boolean multipleLines) {
		final StringBuffer s = new StringBuffer();
		s.append(TextUtils.formatDuration((long) event.getTimestamp()))
			.append("> ")
			.append(event.getMessage());
		
		if (multipleLines) {
			s.append("\n");
		}
		
		return s.toString();
	}
	
	/**
	 * Returns a square player icon picked by the player's team value, loading and scaling it only
	 * on the first call.
	 */
	public final com.sun.lwuit.q getPlayerIcon(GamePlayer gamePlayer) {
		if (this.spotIcon == null) {
			// The team value is matched against the listed constants; any value not listed gets
			// the red icon, the same as the 15471360 case.
			switch (gamePlayer.getTeam()) {
				case 0:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeBlack);
					break;					
				case 222669:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeBlue);
					break;
				case 2210304:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeGreen);
					break;					
				case 3073244:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeTurquoise);
					break;					
				case 8792010:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMePurple);
					break;					
				case 9068304:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeBrown);
					break;					
				case 15366169:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeOrange);
					break;					
				case 15471360:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeRed);
					break;					
				case 16635648:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeYellow);
					break;
				default:
					this.spotIcon = ResourceAccess.loadImage2(constants.iconIngameMeRed);
					break;
			}
			
			// The loaded image is scaled so that both width and height equal resources.textSpacing
			// before it is cached.
			this.spotIcon = ImageUtils.fitImage(this.spotIcon, resources.textSpacing, resources.textSpacing);
		}
		
		return this.spotIcon;
	}
	
	/**
	 * In team mode, lists each ranking entry as "teamId. name points/rank", with newlines between
	 * entries but none after the last. For two entries the result is "1. A 10/2\n2. B 5/1". A null
	 * ranking gives empty text; outside team mode the result is the n/a string.
	 */
	public final String getRankingText() {
		final StringBuffer text = new StringBuffer();
		
		if (gameStatistics.isTeamMode()) {
			final Ranking ranking = game.getRanking();
			if (ranking != null) {
				final int size = ranking.getSize();
				for (int j = 0; j < size; j++) {
					final RankingEntry entry = ranking.getEntry(j);
					text.append(entry.getTeamId())
						.append(". ")
						.append(entry.getName())
						.append(" ")
						.append(entry.getPoints())
						.append("/")
						.append(entry.getRank());
					
					if (j < ranking.getSize() - 1) {
						text.append("\n");
					}
				}
			}
		} else {
			text.append(LocalizedResources.getString("n/a"));
		}
		
		return text.toString();
	}
	
	/**
	 * Builds HTML listing the selected markers, each with the image path that labels maps the
	 * marker to, followed by a count of those still hidden.
	 */
	public final String getSpotsHtml(final Hashtable labels) {
		HtmlBuilder text = new HtmlBuilder();
		text.addText("<p>");
		
		int hiddenSpots = 0;
		for (Enumeration e = game.getActiveSpots().elements(); e.hasMoreElements();) {
			final MapMarker marker = (MapMarker) e.nextElement();
			if (marker.isSelected()) {
				// Once the config reports ready, selected markers that are not finished are
				// counted as hidden and left out of the list.
				if (game.getGameConfig().isReady() && !marker.isFinished()) {
					hiddenSpots++;
					continue;
				}
				
				text.addImage((String) labels.get(marker));
				
				// Only game type 1 adds the marker level after " #", for example " #3".
				if (game.getGameConfig().getGameType() == 1) {
					text.addText(" #"); 
					text.addText(String.valueOf(marker.getLevel()));
				}
				
				text.addText(" ");
				text.addText(marker.getTitle());
				text.lineBreak();
			}
		}
		
		// One hidden spot gives a singular sentence and more gives the count, as in "3 Spots ...";
		// zero adds nothing.
		if (hiddenSpots == 1) {
			text.lineBreak();
			text.addText("Ein Spot noch nicht sichtbar");
		} else {
			if (hiddenSpots > 1) {
				text.lineBreak();
				text.addText(hiddenSpots + " Spots noch nicht sichtbar");
			}
		}
		
		text.addText("</p>");
		text.endBody();
		
		String html = text.getHtml();
		if (logger.e()) {
			logger.b("GameStatisticsProvider/getHtml_spots() \n" + html);
		}
		
		return html;
	}

	/**
	 * These q overrides either do nothing or return false, so the views this provider is passed to
	 * get no behaviour from them.
	 */
	@Override
	public final void b_(String arg0) {
	}

	@Override
	public final boolean a_(String arg0) {
		return false;
	}

	@Override
	public final void a(int arg0, String arg1) {
	}

	@Override
	public final boolean a(String arg0, String arg1, String arg2) {
		return false;
	}

	@Override
	public final void b(com.sun.lwuit.c.a_2 arg0) {
	}

	/**
	 * @param gs the game statistics
	 */
	public final void setGameStatistics(GameStatistics gs) {
		// Replacing the statistics object affects every text method called afterwards.
		this.gameStatistics = gs;
	}

	/**
	 * @return the text for performance.
	 */
	public final String getPerformanceText() {
		// Multi-team games switch both labels to the team variants of the keys.
		String mailPrefix = LocalizedResources.getString("gs_mpf");
		String emailPrefix = LocalizedResources.getString("gs_mef");
		if (game.isMultiTeam()) {
			mailPrefix = LocalizedResources.getString("gs_mpft");
			emailPrefix = LocalizedResources.getString("gs_meft");
		}

		final StringBuffer text = new StringBuffer(50);

		// Team mode shows performance and efficiency percentages, ranking text, leading percent
		// and leaderboard; otherwise the result is just the n/a string.
		if (gameStatistics.isTeamMode()) {
			text.append(mailPrefix)
				.append(": ")
				.append(gameStatistics.getMyPerformance2())
				.append("%\n")
				.append(emailPrefix)
				.append(": ")
				.append(gameStatistics.getMyEfficiency2())
				.append("%\n\n")
				.append(LocalizedResources.getString("gs_rct", gameStatistics.getRankingTexts()))
				.append("\n")
				.append(LocalizedResources.getString("gs_rlc"))
				.append(": ")
				.append(gameStatistics.getLeadingPercentText())
				.append("\n")
				.append(LocalizedResources.getString("gs_rlo"))
				.append(": ")
				.append(gameStatistics.getLeaderboardText());

			// Game types 2 and 4 add three more lines: the current streak, the maximum wins and
			// the maximum losses.
			if (game.getGameConfig().getGameType() == 2 
						|| game.getGameConfig().getGameType() == 4) {
				text.append("\n")
					.append(gameStatistics.getCurrentStreakText())
					.append("\n")
					.append(gameStatistics.getMaxWinsText())
					.append("\n")
					.append(gameStatistics.getMaxLossesText());
			}
		} else {
			text.append(LocalizedResources.getString("n/a"));
		}

		return text.toString();
	}

	public final com.sun.lwuit.q getRankIcon() {
		return rankIcon;
	}

	public final com.sun.lwuit.q getTrendIcon() {
		return trendIcon;
	}
	
	public final com.sun.lwuit.q getLevelIcon() {
		return levelIcon;
	}
	
	/**
	 * Builds the time lines: time of day, the first-place text under a lap or section label, the
	 * second-place text, and record lines for ranked games.
	 */
	public final String getTimeText() {
		final StringBuffer text = new StringBuffer(30);
		text.append(LocalizedResources.getString("gs_tod"))
			.append(": ")
			.append(TextUtils.formatDuration((long) TimeUtils.getCurrentTimeOfDay()));
		text.append("\n");
		
		// Game type 1 labels the first-place value with the lap key; every other type uses the
		// section key.
		if (game.getGameConfig().getGameType() == 1) {
			text.append(LocalizedResources.getString("gs_lap"));
		} else {
			text.append(LocalizedResources.getString("gs_sec"));
		}
		
		text.append(": ")
			.append(gameStatistics.getFirstPlaceText());
		text.append("\n");
		text.append(LocalizedResources.getString("gs_myb"))
			.append(": ")
			.append(gameStatistics.getSecondPlaceText());

		if (game.getGameConfig().isRanked()) {
			text.append("\n");
			// A null entry shows n/a for both record lines. Otherwise index 1 is shown under gs_rh
			// and index 0 under gs_re.
			String highscore[] = gameStatistics.getBestScoreEntry();
			if (highscore == null) {
				text.append(LocalizedResources.getString("gs_rh"))
					.append(": ")
					.append(LocalizedResources.getString("n/a"))
					.append("\n");
				text.append(LocalizedResources.getString("gs_re"))
					.append(": ")
					.append(LocalizedResources.getString("n/a"));
			} else {
				text.append(LocalizedResources.getString("gs_rh"))
					.append(": ")
					.append(highscore[1])
					.append("\n");
				text.append(LocalizedResources.getString("gs_re"))
					.append(": ")
					.append(highscore[0]);
			}
		}

		return text.toString();
	}
	
	/**
	 * Produces nine labelled statistic lines followed by three degree-suffixed values. Every line
	 * ends with a newline except the last, the course.
	 */
	public final String getPositionText() {
		final StringBuffer text = new StringBuffer(150);
		text.append(LocalizedResources.getString("gs_sp"))
			.append(": ")
			.append(gameStatistics.getVelocityText())
			.append("\n");
		text.append(LocalizedResources.getString("gs_spa"))
			.append(": ")
			.append(gameStatistics.getVelocityAverageText2())
			.append("\n");
		text.append(LocalizedResources.getString("gs_sph"))
			.append(": ")
			.append(gameStatistics.getMaxVelocityText())
			.append("\n");

		text.append(LocalizedResources.getString("gs_alt"))
			.append(": ")
			.append(gameStatistics.getDistanceText())
			.append("\n");
		text.append(LocalizedResources.getString("gs_alh"))
			.append(": ")
			.append(gameStatistics.getLateralOffsetText())
			.append("\n");
		text.append(LocalizedResources.getString("gs_all"))
			.append(": ")
			.append(gameStatistics.getLongitudinalOffsetText())
			.append("\n");

		text.append(LocalizedResources.getString("gs_di"))
			.append(": ")
			.append(gameStatistics.getSpeedText())
			.append("\n");
		text.append(LocalizedResources.getString("gs_au"))
			.append(": ")
			.append(gameStatistics.getMinSpeedText())
			.append("\n");
		text.append(LocalizedResources.getString("gs_ad"))
			.append(": ")
			.append(gameStatistics.getMaxSpeedText())
			.append("\n");

		// The values shown under the lon and lat keys come from getLastSpeed and getHeading,
		// formatted to 4 decimals, and the course is formatted to 1 decimal.
		final String lon = TextUtils.formatDouble(game.getMyGamePlayer2().getLastSpeed(), 4);
		final String lat = TextUtils.formatDouble(game.getMyGamePlayer2().getHeading(), 4);
		final String course = TextUtils.formatDouble(game.getMyGamePlayer2().getCourse(), 1);
		text.append(LocalizedResources.getString("s_gcs_gi_lon"))
			.append(": ")
			.append(lon)
			.append('\u00B0')
			.append("\n");
		text.append(LocalizedResources.getString("s_gcs_gi_lat"))
			.append(": ")
			.append(lat)
			.append('\u00B0')
			.append("\n");
		text.append(LocalizedResources.getString("s_gcs_gi_co"))
			.append(": ")
			.append(course)
			.append('\u00B0');

		return text.toString();
	}

	/**
	 * With more than one team, players are grouped under a team heading and team icon; otherwise
	 * every player of the game is listed flat with a team label.
	 */
	public final String getPlayersHtml() {
		HtmlBuilder text = new HtmlBuilder();
		text.addText("<p>");
		
		if (game.getGameConfig().getTeamCount() > 1) {
			final Vector teams = game.getTeams();
			for (int i = 0; i < teams.size(); i++) {
				final GameTeam team = (GameTeam) teams.elementAt(i);
					
				final int teamId = team.getColorId();
				// Fetched again for each team; this local shadows the static constants field,
				// which was set by the same call.
				final UiImagePaths constants = Configuration.getScreenBuffer();

				String teamIcon;
				// Known team ids select the matching team icon path, and any other id falls back
				// to iconTeamRed.
				switch (teamId) {
					case 222669:
						teamIcon = constants.iconTeamBlue;
						break;
					case 2210304:
						teamIcon = constants.iconTeamGreen;
						break;
					case 9068304:
						teamIcon = constants.iconTeamBrown;
						break;
					case 15471360:
						teamIcon = constants.iconTeamRed;
						break;
					case 16635648:
						teamIcon = constants.iconTeamYellow;
						break;
					default:
						teamIcon = constants.iconTeamRed;
						break;
				}
					
				text.addImage(teamIcon);
				text.addText(" ");
				text.addText(team.getName());
				text.addText(":");
				text.lineBreak();
					
				for (Enumeration e1 = team.getPlayers().elements(); e1.hasMoreElements();) {
					final GamePlayer player = (GamePlayer) e1.nextElement();
				
					text.addImage(GamePlayer.labelFor(player.getTeam()));
					text.addText(" ");
					text.addText(player.getName());
					text.lineBreak();
				}
			}		
		} else {
			for (Enumeration e = game.getPlayers().elements(); e.hasMoreElements();) {
				final GamePlayer player = (GamePlayer) e.nextElement();
				
				text.addImage(GamePlayer.labelFor(player.getTeam()));
				text.addText(" ");
				text.addText(player.getName());
				text.lineBreak();
			}
		}
		
		text.addText("</p>");
		text.endBody();

		String html = text.getHtml();
		if (logger.e()) {
			logger.b("GameStatisticsProvider/getHtml_spots() \n" + html);
		}
		
		return html;
	}	
	
	/**
	 * Lists the active markers as bold titles, each with the image path labels holds for it, and
	 * counts them so an empty result can show a message.
	 */
	public final String getPoisHtml(final Hashtable labels) {
		HtmlBuilder text = new HtmlBuilder();
		text.addText("<p>");
		int pois = 0;

		for (Enumeration e = game.getActiveSpots().elements(); e.hasMoreElements();) {
			final MapMarker marker = (MapMarker) e.nextElement();
			if (marker.isActive()) {
				pois++;
				
				text.addImage((String) labels.get(marker));
				text.addText("<strong> ");
				text.addText(marker.getTitle());
				text.addText("</strong>");
				
				// The subtitle goes on its own line only when it is non-empty, so getSubtitle must
				// not return null.
				if (marker.getSubtitle().length() > 0) {
					text.lineBreak();
					text.addText(marker.getSubtitle());
				}
				
				text.lineBreak();
			}
		}
		
		// When no marker is active, the localized s_gm_np text is shown in place of the list.
		if (pois == 0) {
			text.addText(LocalizedResources.getString("s_gm_np"));
		}
		
		text.addText("</p>");
		text.endBody();
		
		String html = text.getHtml();
		if (logger.e()) {
			logger.b("GameStatisticsProvider/getHtml_POIs() \n" + html);
		}
		
		return html;
	}
	
	/**
	 * Outside team mode the result is the n/a string. Otherwise it lists ranking lines, the own
	 * win count, the rank count and an owner note, each line ending with a newline or preceded by
	 * one.
	 */
	public final String getPerformanceSummary() {
		String text = null;
		
		if (!gameStatistics.isTeamMode()) {
			text = LocalizedResources.getString("n/a");
		} else {
			final StringBuffer s = new StringBuffer(200);
			try {
				final Ranking ranking = game.getRanking();
				if (ranking != null) {
					// An empty ranking gets the gs_aol line instead of entries; a null ranking
					// gets a fixed English notice.
					if (ranking.getSize() == 0) {
						s.append(LocalizedResources.getString("gs_aol"))
							.append("\n");
					} else {
						final int size = ranking.getSize();
						for (int j = 0; j < size; j++) {
							final RankingEntry entry = ranking.getEntry(j);
							// top three entries plus the own one
							if (j < 3 || entry.getPlayerId() == game.getMyPlayerId()) {
								s.append(entry.getTeamId())
									.append(". ")
									.append(entry.getName())
									.append(" ")
									.append(entry.getPoints())
									.append("/")
									.append(entry.getRank());
								s.append("\n");
							}
						}
					}
				} else {
					s.append("Ranking not available\n");
				}

				RankingEntry me = null;
				if (ranking != null) {
					// Multi-team games look up the own entry by team id; otherwise they look it up
					// by player id. Its points feed the win-count text.
					me = game.isMultiTeam() ? ranking.findEntry(game.getMyTeamId()) : ranking.findEntry(game.getMyPlayerId());
				}

				if (me != null) {
					s.append("\n")
						 .append(gameStatistics.getWinCountText(me.getPoints()));
				}

				if (game.getRankCount() > 0) {
					// The message key depends on whether the platform is the main package; the
					// rank count is passed as its argument.
					final String nowin = GameManager.getInstance().getPlatform().isMainPackage() ? "gameover_gold" : "gameover_gold_free";
					s.append("\n");
					s.append(LocalizedResources.getString(nowin, game.getRankCount()));
				}

				// Owners get one extra localized line at the end.
				if (game.isMeOwner()) {
					s.append("\n")
						.append(LocalizedResources.getString("gs_yato"));
				}
			} catch (Exception e) {
				// An exception ends the summary early, but the text appended so far is still
				// returned.
				logger.e("Exception @ GameStatisticsProvider.getText_summary_performance()! "
						+ e);
			}
			text = s.toString();
		}
		
		return text;
	}
	
	/**
	 * When isTeamMode is false, gives the win-count text for the own player's ranking entry plus
	 * the rank-count line; when it is true, returns the n/a string.
	 */
	public final String getCompactPerformanceSummary() {
		String text;
		
		if (gameStatistics.isTeamMode()) {
			text = LocalizedResources.getString("n/a");
		} else {
			final StringBuffer s = new StringBuffer(100);
			try {
				final Ranking ranking = game.getRanking();
				if (ranking != null) {
					RankingEntry me = ranking.findEntry(game.getMyPlayerId());
					s.append(gameStatistics.getWinCountText(me.getPoints()));
				}

				if (game.getRankCount() > 0) {
					final String nowin = GameManager.getInstance().getPlatform().isMainPackage() ? "gameover_gold" : "gameover_gold_free";
					s.append("\n");
					s.append(LocalizedResources.getString(nowin, game.getRankCount()));
				}

			} catch (Exception e) {
				logger.e("Exception @ GameStatisticsProvider.getText_summary_performance()! "
						+ e);
			}
			text = s.toString();
		}
		
		return text;
	}
	
	/**
	 * Outside team mode the result is empty text. Otherwise it has two sections, each in its own
	 * try block, so a failure in the first still lets the second append.
	 */
	public final String getSafePerformanceSummary() {
		final StringBuffer s = new StringBuffer(80);
		try {
			if (gameStatistics.isTeamMode()) {
				// First section: performance and efficiency percentages, with team labels when the
				// game is multi-team.
				try {
					String mailPrefix = LocalizedResources.getString("gs_mpf");
					String emailPrefix = LocalizedResources.getString("gs_mef");
					if (game.isMultiTeam()) {
						mailPrefix = LocalizedResources.getString("gs_mpft");
						emailPrefix = LocalizedResources.getString("gs_meft");
					}

					s.append(mailPrefix)
						.append(": ")
						.append(gameStatistics.getMyPerformance2())
						.append("%\n")
						.append(emailPrefix)
						.append(": ")
						.append(gameStatistics.getMyEfficiency2())
						.append("%\n");
				} catch (Exception e) {
					logger.e("GameStatisticsProvider/getText_summary_performance() 1 " + e + ". game=" + game);
				}

				// Second section: the leading percent, plus the maximum wins and maximum losses
				// for game types 2 and 4.
				try {
					s.append(LocalizedResources.getString("gs_rlc"))
						.append(": ")
						.append(gameStatistics.getLeadingPercentText());

					if (game.getGameConfig().getGameType() == 2 
								|| game.getGameConfig().getGameType() == 4) {
						s.append("\n")
							.append(gameStatistics.getMaxWinsText())
							.append("\n")
							.append(gameStatistics.getMaxLossesText());
					}
				} catch (Exception e) {
					logger.e("GameStatisticsProvider/getText_summary_performance() 2 " + e + ". game=" + game+", gc=" + game.getGameConfig());
				}
			}
		} catch (Exception e) {
			// Catches failures outside the inner blocks, such as from the isTeamMode call, and
			// returns the text built so far.
			logger.e("Exception @ GameStatisticsProvider.getText_summary_performance()! " + e + ". gStatistics=" + gameStatistics);
			e.printStackTrace();
		}

		return s.toString();
	}
	
	/**
	 * Builds elapsed time, duration, second-place, record and speed lines, stopping at the first
	 * exception and keeping the text appended before it.
	 */
	public final String getTimeAndDistanceSummary() {
		final StringBuffer s = new StringBuffer(50);
		try {
			s.append(LocalizedResources.getString("gs_st"))
				.append(": ")
				.append(gameStatistics.getElapsedTimeText())
				.append("\n");
			
			// The total-time line is added only when the game state is 5 or 7.
			if (Game.getGameState() == 5 
						|| Game.getGameState() == 7) {
				s.append(LocalizedResources.getString("gs_et"))
					.append(": ")
					.append(gameStatistics.getTotalTimeText())
					.append("\n");
			}
			
			s.append(LocalizedResources.getString("gs_du"))
				.append(": ")
				.append(gameStatistics.getDurationText())
				.append("\n");
			s.append(LocalizedResources.getString("gs_myb"))
				.append(": ")
				.append(gameStatistics.getSecondPlaceText());

			if (game.getGameConfig().isRanked()) {
				s.append("\n");
				// Same record lines as in getTimeText: a null entry gives n/a for both, otherwise
				// index 1 and index 0 are shown.
				String highscore[] = gameStatistics.getBestScoreEntry();
				if (highscore == null) {
					s.append(LocalizedResources.getString("gs_rh"))
						.append(": ")
						.append(LocalizedResources.getString("n/a"))
						.append("\n");
					s.append(LocalizedResources.getString("gs_re"))
						.append(": ")
						.append(LocalizedResources.getString("n/a"));
				} else {
					s.append(LocalizedResources.getString("gs_rh"))
						.append(": ")
						.append(highscore[1])
						.append("\n");
					s.append(LocalizedResources.getString("gs_re"))
						.append(": ")
						.append(highscore[0]);
				}
			}

			// The speed line is preceded by a newline because the line before it has no trailing
			// one.
			s.append("\n")
				.append(LocalizedResources.getString("gs_di"))
				.append(": ")
				.append(gameStatistics.getSpeedText());
		} catch (Exception e) {
			logger.e("Exception @ GameStatisticsProvider.getText_summary_timeAndDistance()! " + e);
		}

		return s.toString();
	}
}
