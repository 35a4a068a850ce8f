/*
 * Stands in for the game server, which is outside code that cannot be had. It listens on a loopback
 * address and speaks the client's protocol as net.connection.ConnectionHandler and io.ServerCommunication
 * read and write it: an 18-digit frame header, one XML <msg> per frame, the project's cipher with the
 * tables.ByteTable key and gzip, as the flags of the client's frames ask. Attribute order follows
 * io.ParseServerMessage. Accounts, the region and the game sets come from stubs/gameserver.properties
 * (or the file named by the system property jallarex.server.data).
 */
package com.jallarex.server;

import com.jallarex.client.crypto.EncryptionUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public final class GameServerStub {

	private static final String[] TEAM_NAMES = { "BULLS", "SNAKES", "SHARKS", "HORNETS", "EAGLES" };
	private static final int[] TEAM_COLOURS = { 0xEC1300, 0x21BA00, 0x0365CD, 0xFDD700, 0x8A5F10 };
	/** The client's goal names by mode; a one-lap RACE is a TRAIL. */
	private static final String[] MODE_NAMES = { "", "RACE", "CHASE", "RUSH", "ACT!" };
	private static final int GOODIE_RADIUS = 15;
	private static final Pattern MSG = Pattern.compile("<msg t=\"(\\w+)\">\\s*<(\\w+)([^>]*)>");
	private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private final String host;
	private final int requestedPort;
	private ServerSocket serverSocket;
	private Timer timer;
	private final long startTime = System.currentTimeMillis();

	private final Map<String, String> accounts = new HashMap<>();
	private final List<Region> regions = new ArrayList<>();
	private final List<GameSet> gameSets = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Integer, Group> groups = new LinkedHashMap<>();
	private final List<Conn> conns = new ArrayList<>();
	private final List<String> received = new ArrayList<>();
	private int nextPlayerId = 100;
	private int nextGroupId = 1;

	public GameServerStub(String host, int port) throws IOException {
		this.host = host;
		this.requestedPort = port;
		final Properties data = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("jallarex.server.data", "stubs/gameserver.properties"))) {
			data.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		}
		for (String key : data.stringPropertyNames()) {
			final String[] f = data.getProperty(key).split("\\s*,\\s*");
			if (key.startsWith("account.")) {
				accounts.put(key.substring(8), data.getProperty(key));
			} else if (key.matches("region\\.\\d+")) {
				regions.add(new Region(f));
			} else if (key.matches("gameset\\.\\d+")) {
				final GameSet set = new GameSet(Integer.parseInt(key.substring(8)), f);
				for (int i = 1; data.getProperty(key + ".spot." + i) != null; i++) {
					set.spots.add(new Spot(set.id * 100 + i, data.getProperty(key + ".spot." + i).split("\\s*,\\s*")));
				}
				gameSets.add(set);
			}
		}
		gameSets.sort((a, b) -> a.id - b.id);
		EncryptionUtils.getInstance();
	}

	public synchronized void start() throws IOException {
		serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName(host));
		final ServerSocket listening = serverSocket;
		final Thread acceptor = new Thread(() -> {
			try {
				while (true) {
					final Conn conn = new Conn(listening.accept());
					synchronized (this) {
						conns.add(conn);
					}
					new Thread(conn, "GameServerStub-conn").start();
				}
			} catch (IOException e) {
				// closed by stop()
			}
		}, "GameServerStub-accept");
		acceptor.start();
		timer = new Timer("GameServerStub-timer", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				checkTimeLimits();
			}
		}, 1000, 1000);
	}

	public synchronized void stop() throws IOException {
		timer.cancel();
		serverSocket.close();
		dropConnections();
	}

	public synchronized int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Closes every client connection; the server keeps listening, so clients can reconnect. */
	public synchronized void dropConnections() {
		for (Conn conn : new ArrayList<>(conns)) {
			conn.close();
		}
	}

	/** The decrypted bodies of all frames received so far, in order. */
	public synchronized List<String> getReceived() {
		return new ArrayList<>(received);
	}

	// ---------------------------------------------------------------------------------------------
	// Requests
	// ---------------------------------------------------------------------------------------------

	private synchronized void onMessage(Conn conn, String body) {
		received.add(body);
		final Matcher m = MSG.matcher(body);
		if (!m.find()) {
			return; // ping
		}
		final String name = m.group(2);
		final Map<String, String> a = new HashMap<>();
		final Matcher am = ATTR.matcher(m.group(3));
		while (am.find()) {
			a.put(am.group(1), am.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
		}
		if (name.equals("loginrequest")) {
			login(conn, a);
			return;
		}
		final Player p = conn.player;
		if (p == null) {
			return;
		}
		switch (name) {
			case "logoutrequest": leave(p); p.conn = null; conn.player = null; break;
			case "locationrequest": location(p, a); break;
			case "getgameconfigs": gameConfigs(p, a); break;
			case "creategame": createGame(p, a); break;
			case "discoveropengames": openGames(p, a); break;
			case "getoggdetails": details(p, num(a, "i"), true); break;
			case "getoggteamsdetails": details(p, num(a, "i"), false); break;
			case "joingame": join(p, num(a, "i"), num(a, "t")); break;
			case "startgame": startGame(p); break;
			case "readytostartgame": ready(p); break;
			case "nc": move(p, a); break;
			case "st": sectionTime(p, num(a, "t")); break;
			case "gadget": gadget(p, num(a, "g"), a.get("t")); break;
			case "exitrunninggame": leave(p); break;
			case "gameoverok": if (p.group != null && p.group.state == 3) leave(p); break;
			case "ppbog_initiate_preapproval": p.send("pre", tag("ppbog_pending_preappoval_key", "pending key info", "true", "PA-" + p.id, "") + "/>"); break;
			default: break; // gamestats, userpoll, errorlog and the preapproval confirmation are only recorded
		}
	}

	private void login(Conn conn, Map<String, String> a) {
		final String user = a.getOrDefault("u", "");
		final boolean anonymous = user.equals("anonymous");
		final String name = anonymous ? a.getOrDefault("an", "") : user;
		if (!anonymous && !a.getOrDefault("p", "").equals(accounts.get(user))) {
			conn.send("pre", tag("login", "res name reason info explanation", "notok", user, "nl_unr", "", "wrong user name or password") + "/>");
			return;
		}
		Player p = players.get((anonymous ? "A:" : "R:") + name);
		if (p == null) {
			p = new Player(nextPlayerId++, name);
			players.put((anonymous ? "A:" : "R:") + name, p);
		}
		if (p.conn != null && p.conn != conn) {
			p.conn.player = null;
		}
		p.conn = conn;
		conn.player = p;
		p.teamPref = num(a, "at");
		p.colourPref = num(a, "ac");
		conn.send("pre", tag("login", "res id name rank time regtime info1 info2 points played won balance",
				"ok", p.id, p.name, 1, System.currentTimeMillis(), anonymous ? System.currentTimeMillis() : startTime, "", "", p.gold, p.played, p.won, "0.0") + "/>");
	}

	private void location(Player p, Map<String, String> a) {
		p.x = num(a, "x");
		p.y = num(a, "y");
		p.zone = num(a, "z");
		p.north = !"S".equals(a.get("h"));
		final Region r = regionAt(p.x, p.y, p.zone, p.north);
		if (r == null) {
			p.send("pre", tag("locationresponse", "code name country id areacode areaname areaid latd latm lats lath lond lonm lons lonh time",
					"UNKNOWN", "", "", 0, "", "", 0, 0, 0, 0, "N", 0, 0, 0, "E", System.currentTimeMillis()) + "/>");
			return;
		}
		p.send("pre", tag("locationresponse", "code name country id areacode areaname areaid latd latm lats lath lond lonm lons lonh time",
				r.f[0], r.f[1], r.f[2], r.f[3], r.f[4], r.f[5], r.f[6], r.f[12], r.f[13], r.f[14], r.f[15], r.f[16], r.f[17], r.f[18], r.f[19], System.currentTimeMillis()) + "/>");
	}

	private void gameConfigs(Player p, Map<String, String> a) {
		final Region r = regionAt(num(a, "x"), num(a, "y"), num(a, "z"), !"S".equals(a.get("h")));
		final Set<String> excluded = new HashSet<>(List.of(a.getOrDefault("exclids", "").split("\\D+")));
		final int max = num(a, "id");
		final int wanted = num(a, "p") * Math.max(1, num(a, "t"));
		final int mode = num(a, "o");
		final int difficulty = num(a, "d");
		final StringBuilder sb = new StringBuilder();
		int count = 0;
		for (GameSet set : gameSets) {
			if (r == null || set.region != r.id || excluded.contains(String.valueOf(set.id))
					|| (wanted > 0 && wanted > set.maxPlayers) || (mode > 0 && mode != set.mode) || (difficulty > 0 && difficulty != set.difficulty)
					|| (max > 0 && count == max)) {
				continue;
			}
			count++;
			sb.append(tag("gdef", "id title desc regionname regioncode mode target difficulty maxplayers distance creator special diameter bet",
					set.id, set.title, set.description, r.f[1], r.f[0], set.mode, set.target(), set.difficulty, set.maxPlayers,
					dist(num(a, "x"), num(a, "y"), set.centreX(), set.centreY()), set.creator, "false", set.diameter, "false")).append('>');
			for (Spot s : set.spots) {
				sb.append(spot("spotdef", s, set.mode == 2 || set.mode == 3, r));
			}
			sb.append("</gdef>");
		}
		p.send("pre", tag("gdefs", "count info", count, "") + ">" + sb + "</gdefs>");
	}

	private void createGame(Player p, Map<String, String> a) {
		GameSet set = gameSet(num(a, "id"));
		if (set == null) {
			set = gameSet(num(a, "gcid"));
		}
		if (set == null) {
			return;
		}
		leave(p);
		// pc is the players per team (all players in a game of one team), tc the teams
		final int perTeam = num(a, "pc") > 0 ? num(a, "pc") : set.maxPlayers;
		final int teamCount = Math.max(1, num(a, "tc"));
		final Group g = new Group(nextGroupId++, set, p, perTeam * teamCount, "true".equals(a.get("goodiesEnabled")));
		g.betAmount = "true".equals(a.get("betMode")) ? a.getOrDefault("betAmount", "") : "";
		g.betCurrency = g.betAmount.isEmpty() ? "" : a.getOrDefault("betCurrency", "");
		for (int i = 1; i <= teamCount; i++) {
			g.teams.add(new Team(i, TEAM_NAMES[(i - 1) % 5], TEAM_COLOURS[(i - 1) % 5], perTeam));
		}
		groups.put(g.id, g);
		final Team team = g.team(p.teamPref);
		g.add(p, team);
		p.send("pre", tag("gamecreated", "id teamid teamname teamcolor configid ownerid hidden",
				g.id, team.id, team.name, team.colour, set.id, p.id, "false") + "/>");
	}

	private void openGames(Player p, Map<String, String> a) {
		final int x = num(a, "x"), y = num(a, "y"), zone = num(a, "z"), radius = num(a, "s"), max = num(a, "i");
		final boolean north = !"S".equals(a.get("h"));
		final StringBuilder sb = new StringBuilder();
		int count = 0;
		for (Group g : groups.values()) {
			if (g.state != 0 || (max > 0 && count == max)
					|| (radius > 0 && (zone != g.set.zone() || north != g.set.north() || dist(x, y, g.set.centreX(), g.set.centreY()) > radius))) {
				continue;
			}
			count++;
			sb.append(tag("opengame", "id name ownerid ownername maxplayers players regionname distance creator bet betamount betinfo betjoinable betvisible",
					g.id, g.set.title, g.owner.id, g.owner.name, g.maxPlayers, g.members().size(), regionName(g.set), dist(x, y, g.set.centreX(), g.set.centreY()),
					g.set.creator, !g.betAmount.isEmpty(), g.betAmount, g.betCurrency, "true", "true")).append("/>");
		}
		p.send("pre", tag("currentopengames", "count", count) + ">" + sb + "</currentopengames>");
	}

	private void details(Player p, int groupId, boolean full) {
		final Group g = groups.get(groupId);
		if (g == null) {
			return;
		}
		final StringBuilder sb = new StringBuilder();
		if (full) {
			sb.append(tag("oggdetails", "id teamsize players maxteams teams difficulty ownerid lapspots mode ownername target title regionname private",
					g.id, g.teams.get(0).capacity, g.members().size(), g.teams.size(), g.teams.size(), g.set.difficulty, g.owner.id, g.set.spots.size(), g.set.mode,
					g.owner.name, g.set.target(), g.set.title, regionName(g.set), "false"));
		} else {
			sb.append(tag("oggteamsdetails", "id", g.id));
		}
		sb.append('>');
		for (Team t : g.teams) {
			sb.append(tag("oggteam", "id name color capacity", t.id, t.name, t.colour, t.capacity)).append('>');
			for (Player m : t.members) {
				sb.append(tag("oggplayer", "id name color", m.id, m.name, m.colour())).append("/>");
			}
			sb.append("</oggteam>");
		}
		p.send("pre", sb + (full ? "</oggdetails>" : "</oggteamsdetails>"));
	}

	private void join(Player p, int groupId, int teamId) {
		final Group g = groups.get(groupId);
		Team team = g == null ? null : g.team(teamId);
		final String refusal = g == null || g.state != 0 ? "5" : g.members().size() >= g.maxPlayers ? "3" : team.members.size() >= team.capacity ? "2" : null;
		if (refusal != null) {
			p.send("pre", tag("joinedgame", "res id reason", "notok", groupId, refusal) + "/>");
			return;
		}
		leave(p);
		g.add(p, team);
		final Region r = regionOf(g.set);
		final StringBuilder sb = new StringBuilder(tag("joinedgame",
				"res id teamid teamname teamcolor configid title desc regioncode regionname mode multi teams teamsize target difficulty ownerid playerid creator special bet betamount betinfo betjoinable betvisible",
				"ok", g.id, team.id, team.name, team.colour, g.set.id, g.set.title, g.set.description, r == null ? "" : r.f[0], regionName(g.set), g.set.mode,
				g.maxPlayers > 1, g.teams.size(), team.capacity, g.set.target(), g.set.difficulty, g.owner.id, p.id, g.set.creator, "false", !g.betAmount.isEmpty(), g.betAmount, g.betCurrency, "true", "true")).append('>');
		for (Spot s : g.set.spots) {
			sb.append(spot("jgspot", s, g.set.mode == 2 || g.set.mode == 3, r));
		}
		for (Team t : g.teams) {
			sb.append(tag("jgteam", "id name color capacity", t.id, t.name, t.colour, t.capacity)).append('>');
			for (Player m : t.members) {
				sb.append(tag("jgplayer", "id name color", m.id, m.name, m.colour())).append("/>");
			}
			sb.append("</jgteam>");
		}
		p.send("pre", sb + "</joinedgame>");
		for (Player other : g.members()) {
			if (other != p) {
				other.send("pre", tag("playerjoinedgame", "playerid gameid teamname teamid teamcolor playername color",
						p.id, g.id, team.name, team.id, team.colour, p.name, p.colour()) + "/>");
			}
		}
	}

	private void startGame(Player p) {
		final Group g = p.group;
		if (g == null || g.state != 0) {
			return;
		}
		if (g.owner != p) {
			p.send("pre", tag("startedgame", "res reason ownerid myid", "failed", "not_the_owner", g.owner.id, p.id) + "/>");
			return;
		}
		if (g.members().size() < g.set.minPlayers) {
			p.send("pre", tag("startedgame", "res reason", "failed", 6) + "/>");
			return;
		}
		g.state = 1;
		int teams = 0;
		for (Team t : g.teams) {
			teams += t.members.isEmpty() ? 0 : 1;
		}
		broadcast(g, null, "pre", tag("startedgame", "res id configid desc region mode multi maxteams maxplayers ownerid teams players spots time creator",
				"successful", g.id, g.set.id, g.set.description, regionName(g.set), g.set.mode == 1 && g.set.laps == 1 ? "TRAIL" : MODE_NAMES[g.set.mode % MODE_NAMES.length],
				g.maxPlayers > 1, g.teams.size(), g.teams.get(0).capacity, g.owner.id, teams, g.members().size(), g.set.spots.size(), System.currentTimeMillis(), g.set.creator) + "/>");
	}

	private void ready(Player p) {
		final Group g = p.group;
		if (g == null || g.state != 1) {
			return;
		}
		p.ready = true;
		for (Player m : g.members()) {
			if (!m.ready) {
				return;
			}
		}
		g.state = 2;
		g.start = System.currentTimeMillis();
		broadcast(g, null, "in", tag("gamestartedonserver", "n time", 0, g.start) + "/>");
		if (g.sequential()) {
			broadcast(g, null, "in", tag("nextactivespot", "next reached playerid teamid time", g.set.spots.get(0).id, 0, -1, -1, 0) + "/>");
		}
		ranking(g, 0);
		// gold, a thief and the hide-out, each halfway between two spots in a row
		for (int i = 0; g.goodies && i < 3 && i + 1 < g.set.spots.size(); i++) {
			final Spot s0 = g.set.spots.get(i), s1 = g.set.spots.get(i + 1);
			final int[] goodie = { g.id * 10 + i, (s0.x + s1.x) / 2, (s0.y + s1.y) / 2, "GTH".charAt(i) };
			g.goodieList.add(goodie);
			broadcast(g, null, "in", tag("ga", "id x y z h type amount a7 a8 respawn time hidden",
					goodie[0], goodie[1], goodie[2], g.set.zone(), g.set.north() ? "N" : "S", (char) goodie[3], 5, 0, 0, 0, 0, "false") + "/>");
		}
	}

	private void move(Player p, Map<String, String> a) {
		p.x = num(a, "x");
		p.y = num(a, "y");
		p.zone = num(a, "z");
		p.north = !"S".equals(a.get("h"));
		final Group g = p.group;
		if (g == null || g.state != 2) {
			return;
		}
		for (Player receiver : g.members()) {
			final StringBuilder sb = new StringBuilder();
			int count = 0;
			for (Player m : g.members()) {
				if (m != receiver && m.zone != 0) {
					count++;
					sb.append(tag("pcp", "id x y teamid ammo z h", m.id, m.x, m.y, m.team.id, -1, m.zone, m.north ? "N" : "S")).append("/>");
				}
			}
			if (count > 0) {
				receiver.send("in", tag("pc", "count", g.members().size()) + ">" + sb + "</pc>");
			}
		}
		final int time = g.time();
		for (int[] goodie : new ArrayList<>(g.goodieList)) {
			if (dist(p.x, p.y, goodie[1], goodie[2]) <= GOODIE_RADIUS) {
				// gold gives 5, the thief takes all the player's gold to the hoard, the hide-out pays the hoard out
				final int amount = goodie[3] == 'G' ? 5 : goodie[3] == 'T' ? -p.gold : g.hoard;
				g.hoard = goodie[3] == 'T' ? g.hoard + p.gold : goodie[3] == 'H' ? 0 : g.hoard;
				p.gold += amount;
				broadcast(g, null, "in", tag("gr", "id playerid time type a4 a5 amount gold", goodie[0], p.id, time, (char) goodie[3], 0, 0, amount, p.gold) + "/>");
				broadcast(g, null, "in", tag("gv", "id", goodie[0]) + "/>");
				g.goodieList.remove(goodie);
			}
		}
		if (g.sequential()) {
			final Spot s = g.set.spots.get(g.activeIndex % g.set.spots.size());
			if (dist(p.x, p.y, s.x, s.y) <= s.radius) {
				reach(g, p, s, time);
				g.activeIndex++;
				final boolean done = g.activeIndex == g.set.target();
				broadcast(g, null, "in", tag("nextactivespot", "next reached playerid teamid time", done ? 0 : g.set.spots.get(g.activeIndex % g.set.spots.size()).id, s.id, p.id, p.team.id, time) + "/>");
				ranking(g, time);
				if (done) {
					finish(g);
				}
			}
			return;
		}
		for (Spot s : g.set.spots) {
			if (!p.spotsReached.contains(s.id) && dist(p.x, p.y, s.x, s.y) <= s.radius) {
				p.spotsReached.add(s.id);
				reach(g, p, s, time);
				broadcast(g, null, "in", tag("spotreachedbyplayer", "spot playerid teamid time", s.id, p.id, p.team.id, time) + "/>");
				ranking(g, time);
				if (p.spotsReached.size() == g.set.spots.size()) {
					finish(g);
				}
				return;
			}
		}
	}

	private void reach(Group g, Player p, Spot s, int time) {
		p.points += s.points;
		p.reached++;
	}

	private void sectionTime(Player p, int time) {
		final Group g = p.group;
		if (g != null && g.state == 2 && time > 0 && (g.record == 0 || time < g.record)) {
			g.record = time;
			g.recordHolder = p.id;
			broadcast(g, null, "in", tag("sectiontimerecord", "playerid record time", p.id, time, g.time()) + "/>");
		}
	}

	private void gadget(Player p, int gadgetId, String type) {
		final Group g = p.group;
		if (g == null || g.state != 2 || type == null || type.isEmpty()) {
			return;
		}
		final int usages = p.gadgetUses.merge(gadgetId, 1, Integer::sum);
		broadcast(g, null, "in", tag("gadget_used", "type id userid gadgetid usages ok target", type, g.id, p.id, gadgetId, usages, "true", "") + "/>");
		broadcast(g, p, "in", tag("gadget_active", "type id course", type, p.id, 0) + "/>");
	}

	/** Takes the player out of its game: others get playerexitedog (lobby) or playerexited (running). */
	private void leave(Player p) {
		final Group g = p.group;
		if (g == null) {
			return;
		}
		final Team team = p.team;
		team.members.remove(p);
		p.group = null;
		p.team = null;
		p.ready = false;
		if (g.state == 3) {
			// finished: nothing to tell
		} else if (g.state == 2) {
			final boolean last = g.rankedSides() <= 1 && g.maxPlayers > 1;
			broadcast(g, null, "in", tag("playerexited", "n playerid teamid time state", 0, p.id, team.id, g.time(), last ? 5 : 4) + "/>");
			if (last && !g.members().isEmpty()) {
				finish(g);
			}
		} else {
			final boolean closed = g.owner == p;
			broadcast(g, null, "pre", tag("playerexitedog", "n playerid teamid gameid mode", 0, p.id, team.id, g.id, closed ? 7 : 4) + "/>");
			if (closed) {
				for (Player m : g.members()) {
					m.team.members.remove(m);
					m.group = null;
					m.team = null;
				}
			}
		}
		if (g.members().isEmpty()) {
			groups.remove(g.id);
		}
	}

	private synchronized void checkTimeLimits() {
		for (Group g : new ArrayList<>(groups.values())) {
			if (g.state == 2 && g.set.timeLimit > 0 && g.time() >= g.set.timeLimit * 1000) {
				finish(g);
			}
		}
	}

	private void finish(Group g) {
		g.state = 3;
		final List<Object[]> rows = g.standings();
		final StringBuilder sb = new StringBuilder(tag("gamefinished", "id time holder record skipped gold ranks",
				g.id, g.time(), g.recordHolder, g.record, 0, 0, 0)).append('>');
		sb.append(tag("rankingresult", "count", rows.size())).append('>');
		for (int i = 0; i < rows.size(); i++) {
			final Object[] r = rows.get(i);
			sb.append(tag("resultrank", "slot id name points rank pos", i, r[0], r[1], r[2], i + 1, i + 1)).append("/>");
		}
		sb.append("</rankingresult></gamefinished>");
		for (Player m : g.members()) {
			m.played++;
			if (!rows.isEmpty() && (rows.get(0)[0].equals(m.id) || rows.get(0)[0].equals(m.team.id) && g.teamGame())) {
				m.won++;
			}
		}
		broadcast(g, null, "post", sb.toString());
	}

	private void ranking(Group g, int time) {
		final List<Object[]> rows = g.standings();
		final StringBuilder sb = new StringBuilder(tag("cr", "count time", rows.size(), time)).append('>');
		for (int i = 0; i < rows.size(); i++) {
			final Object[] r = rows.get(i);
			sb.append(tag("rank", "slot id name points rank pos", i, r[0], r[1], r[2], i + 1, i + 1)).append("/>");
		}
		broadcast(g, null, "in", sb + "</cr>");
	}

	// ---------------------------------------------------------------------------------------------
	// Helpers
	// ---------------------------------------------------------------------------------------------

	private void broadcast(Group g, Player except, String type, String xml) {
		for (Player m : g.members()) {
			if (m != except) {
				m.send(type, xml);
			}
		}
	}

	private static String spot(String name, Spot s, boolean active, Region r) {
		return tag(name, "id x y active name desc kind points z h", s.id, s.x, s.y, active, s.name, s.description, "", s.points, r == null ? 0 : r.zone,
				r == null || !"S".equals(r.f[8]) ? "N" : "S") + "/>";
	}

	/** Opens an element with the given values under the given attribute names, in that order. */
	private static String tag(String name, String attrNames, Object... values) {
		final String[] names = attrNames.split(" ");
		final StringBuilder sb = new StringBuilder("<").append(name);
		for (int i = 0; i < names.length; i++) {
			sb.append(' ').append(names[i]).append("=\"").append(String.valueOf(values[i])
					.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append('"');
		}
		return sb.toString();
	}

	private static int num(Map<String, String> a, String key) {
		try {
			return Integer.parseInt(a.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int dist(int x1, int y1, int x2, int y2) {
		return (int) Math.hypot(x1 - x2, y1 - y2);
	}

	private Region regionAt(int x, int y, int zone, boolean north) {
		for (Region r : regions) {
			if (r.zone == zone && r.north == north && dist(x, y, r.x, r.y) <= r.radius) {
				return r;
			}
		}
		return null;
	}

	private Region regionOf(GameSet set) {
		for (Region r : regions) {
			if (r.id == set.region) {
				return r;
			}
		}
		return null;
	}

	private String regionName(GameSet set) {
		final Region r = regionOf(set);
		return r == null ? "" : r.f[1];
	}

	private GameSet gameSet(int id) {
		for (GameSet set : gameSets) {
			if (set.id == id) {
				return set;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// State
	// ---------------------------------------------------------------------------------------------

	/** code, name, country, id, area code, area name, area id, zone, N/S, easting, northing, radius, lat d m s N/S, lon d m s E/W */
	private static final class Region {
		final String[] f;
		final int id, zone, x, y, radius;
		final boolean north;

		Region(String[] f) {
			this.f = f;
			id = Integer.parseInt(f[3]);
			zone = Integer.parseInt(f[7]);
			north = !"S".equals(f[8]);
			x = Integer.parseInt(f[9]);
			y = Integer.parseInt(f[10]);
			radius = Integer.parseInt(f[11]);
		}
	}

	/** title, description, region id, mode, laps, difficulty, creator, time limit (s), max players, min players, diameter */
	private final class GameSet {
		final int id, region, mode, laps, difficulty, timeLimit, maxPlayers, minPlayers, diameter;
		final String title, description, creator;
		final List<Spot> spots = new ArrayList<>();

		GameSet(int id, String[] f) {
			this.id = id;
			title = f[0];
			description = f[1];
			region = Integer.parseInt(f[2]);
			mode = Integer.parseInt(f[3]);
			laps = Integer.parseInt(f[4]);
			difficulty = Integer.parseInt(f[5]);
			creator = f[6];
			timeLimit = Integer.parseInt(f[7]);
			maxPlayers = Integer.parseInt(f[8]);
			minPlayers = Integer.parseInt(f[9]);
			diameter = Integer.parseInt(f[10]);
		}

		/** The spots to reach: every lap's spots. */
		int target() {
			return laps * spots.size();
		}

		int zone() {
			final Region r = regionOf(this);
			return r == null ? 0 : r.zone;
		}

		boolean north() {
			final Region r = regionOf(this);
			return r == null || r.north;
		}

		int centreX() {
			return spots.stream().mapToInt(s -> s.x).sum() / Math.max(1, spots.size());
		}

		int centreY() {
			return spots.stream().mapToInt(s -> s.y).sum() / Math.max(1, spots.size());
		}
	}

	/** easting, northing, name, description, points, radius (m) */
	private static final class Spot {
		final int id, x, y, points, radius;
		final String name, description;

		Spot(int id, String[] f) {
			this.id = id;
			x = Integer.parseInt(f[0]);
			y = Integer.parseInt(f[1]);
			name = f[2];
			description = f[3];
			points = Integer.parseInt(f[4]);
			radius = Integer.parseInt(f[5]);
		}
	}

	private static final class Player {
		final int id;
		final String name;
		Conn conn;
		int teamPref, colourPref, x, y, zone, gold, played, won, points, reached;
		boolean north = true, ready;
		Group group;
		Team team;
		final Set<Integer> spotsReached = new HashSet<>();
		final Map<Integer, Integer> gadgetUses = new HashMap<>();

		Player(int id, String name) {
			this.id = id;
			this.name = name;
		}

		/** The RGB colour chosen at login; the client draws a player without one black (0), as its own. */
		int colour() {
			return colourPref > 0 ? colourPref : 0;
		}

		void send(String type, String xml) {
			if (conn != null) {
				conn.send(type, xml);
			}
		}
	}

	private static final class Team {
		final int id, capacity;
		final String name;
		int colour;
		final List<Player> members = new ArrayList<>();

		Team(int id, String name, int colour, int capacity) {
			this.id = id;
			this.name = name;
			this.colour = colour;
			this.capacity = capacity;
		}
	}

	private static final class Group {
		final int id, maxPlayers;
		final GameSet set;
		final Player owner;
		final boolean goodies;
		final List<Team> teams = new ArrayList<>();
		/** 0 open, 1 started (waiting for every player's ready), 2 running, 3 finished */
		int state, activeIndex, record, recordHolder, hoard;
		/** the entry fee, empty for none */
		String betAmount = "", betCurrency = "";
		/** id, x, y, type char */
		final List<int[]> goodieList = new ArrayList<>();
		long start;

		Group(int id, GameSet set, Player owner, int maxPlayers, boolean goodies) {
			this.id = id;
			this.set = set;
			this.owner = owner;
			this.maxPlayers = maxPlayers;
			this.goodies = goodies;
		}

		List<Player> members() {
			final List<Player> all = new ArrayList<>();
			for (Team t : teams) {
				all.addAll(t.members);
			}
			return all;
		}

		/** The team with this id, else the one with the fewest members. */
		Team team(int teamId) {
			Team least = teams.get(0);
			for (Team t : teams) {
				if (t.id == teamId) {
					return t;
				}
				if (t.members.size() < least.members.size()) {
					least = t;
				}
			}
			return least;
		}

		void add(Player p, Team t) {
			t.members.add(p);
			p.group = this;
			p.team = t;
			p.ready = false;
			p.points = p.reached = 0;
			p.spotsReached.clear();
			p.gadgetUses.clear();
		}

		boolean sequential() {
			return set.mode != 2 && set.mode != 3;
		}

		boolean teamGame() {
			return teams.size() > 1;
		}

		int time() {
			return state >= 2 ? (int) (System.currentTimeMillis() - start) : 0;
		}

		int rankedSides() {
			int sides = 0;
			for (Team t : teams) {
				sides += teamGame() ? (t.members.isEmpty() ? 0 : 1) : t.members.size();
			}
			return sides;
		}

		/** Rows of id, name, points, reached: by team in team games, else by player; best first. */
		List<Object[]> standings() {
			final List<Object[]> rows = new ArrayList<>();
			for (Team t : teams) {
				if (teamGame()) {
					int points = 0, reached = 0;
					for (Player m : t.members) {
						points += m.points;
						reached += m.reached;
					}
					if (!t.members.isEmpty()) {
						rows.add(new Object[] { t.id, t.name, points, reached });
					}
				} else {
					for (Player m : t.members) {
						rows.add(new Object[] { m.id, m.name, m.points, m.reached });
					}
				}
			}
			rows.sort((a, b) -> (Integer) b[2] - (Integer) a[2]);
			return rows;
		}
	}

	/** One client connection: reads frames on its own thread, writes whole frames under its lock. */
	private final class Conn implements Runnable {
		final Socket socket;
		Player player;
		int encryptionSC = 1, compressionSC = 1;

		Conn(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				final DataInputStream in = new DataInputStream(socket.getInputStream());
				final byte[] header = new byte[18];
				while (true) {
					in.readFully(header);
					final String h = new String(header, StandardCharsets.US_ASCII);
					if (!h.matches("\\d{18}")) {
						throw new IOException("invalid header " + h);
					}
					final byte[] body = new byte[Integer.parseInt(h.substring(0, 8))];
					in.readFully(body);
					if (h.charAt(8) == '2') {
						EncryptionUtils.decrypt(body);
					}
					synchronized (this) {
						encryptionSC = h.charAt(9) - '0';
						compressionSC = h.charAt(11) - '0';
					}
					onMessage(this, new String(body, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				close();
			}
		}

		synchronized void send(String type, String xml) {
			try {
				byte[] body = ("<msg t=\"" + type + "\">" + xml + "</msg>").getBytes(StandardCharsets.UTF_8);
				if (encryptionSC == 2) {
					EncryptionUtils.encrypt(body);
				}
				if (compressionSC == 2) {
					final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
					try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
						gz.write(body);
					}
					body = zipped.toByteArray();
				}
				final String header = String.format("%08d1%d1%d010000", body.length, encryptionSC, compressionSC);
				final OutputStream out = socket.getOutputStream();
				out.write(header.getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
			synchronized (GameServerStub.this) {
				conns.remove(this);
				if (player != null && player.conn == this) {
					player.conn = null;
				}
			}
		}
	}
}
