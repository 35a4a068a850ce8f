/*
 * Declares the callbacks for decoded server responses, one method for each kind of response. Each
 * method receives its fields as plain ints, chars, strings, longs, floats, booleans or
 * collections. The interface holds no state and fixes no call order. Parameter names such as code,
 * m1 or s only mark position, so the meaning of each argument is fixed by the order in which the
 * caller passes the fields.
 */
package com.jallarex.client.io;

import java.util.Vector;

import com.jallarex.client.game.GameConfig;
import com.jallarex.client.game.GameEvent;
import com.jallarex.client.game.RankingEntry;

/**
 * Listener for network response.
 */
public interface ResponseListener2 {

	void onLocationUnknown();
	void onCharEvent(final char code, final int m1, final int m2);
	void onCharDetail(final char code, final int id, final int m1, final int type, final int m3, final boolean visited, 
			final String text);
	void onNotEnoughPlayers();
	void onTriple(final int code, final int m1, final int m2);
	void onCharTriple(final int code, final int m1, final int m2, final char c, final int m3, final int m4);
	
	/**
	 * Seven scalar fields come first, then a RankingEntry array and a GameEvent, all in one call.
	 */
	void onItemList(final int m1, final int m2, final int m3, final int m4, final int m5, final int m6, final int m7, 
			final RankingEntry[] items, final GameEvent event);
	
	void onFlagEvent(final int code, final int m1, final int m2, final int m3, final boolean flag, final char c, 
			final int m4, final int m5, final int m6);
	void onFlagEventExt(final int code, final int m1, final int m2, final int m3, final boolean flag, final char c, 
			final int m4, final int m5, final int m6, boolean label);
	
	void onGameCreated(final int code, final int m1, final int m2, final String s, final int m3, 
			final int m4, final boolean flag);
	/**
	 * The Vector is raw, so the compiler does not check its element type; the caller and the
	 * implementation must agree on what it holds.
	 */
	void onJoinedGame(final int code, final int m1, final int m2, final String s, final int m3, 
			final GameConfig config, final Vector items, final int m4);
	void onPlayerJoinedGame(final int code, final int m1, final String s, final int m2, final int m3, final String s2, final int m4);
	void onLogin(final int code, final int m1, final String s, final int m2, final long l1, 
			final long l2, final String s2, final String s3, final int m3, final int m4, 
			final String s4, final int m5, final float f1);
	
	void onTextTriple(final int code, final int m1, final String s1, final String s2, final String s3);
	void onGameStarted(final int code, final int m1, final String s, final String s2, final String s3, 
			final String s4, final boolean flag, final int m2, final int m3, final int m4, final int m5, 
			final int m6, final int m7);
	
	/**
	 * Like onJoinedGame, this passes a raw Vector whose element type is set only by agreement
	 * between the two sides.
	 */
	void onVectorEvent(final int code, final Vector items);
	void onItemArray(final int code, final RankingEntry[] items);
	void onLongEvent(final long l);
	void onOldLocationResponse(final long l, final long l2, final String s1, final String s2, final String s3);
	void onJoinGameFailed(final String s);
	/**
	 * The longest callback: strings, two longs, a gid and several ints and booleans, all
	 * positional, so adding or reordering a field changes every implementation and every caller.
	 */
	void onLocationResponse(final String record, final String key, final String s1, final long l, final String s2, 
			final String s3, final long l2, final int gid, final int m1, final int m2, final boolean flag, 
			final int m3, final int m4, final int m5, final boolean flag2);
	void onOpenGames(final Vector items);
	/**
	 * Passes a raw Vector of configurations together with one accompanying text.
	 */
	void onGameConfigurations(final Vector items, final String text);
	
	void onPendingPreapprovalKey(final boolean flag, final String s1, final String s2);
	void onRequestOutOfSync(final int m1);
	void onPlayerExitedOpenGame(final int code, final int m1, final int m2, final int m3);
	void onSpotReached(final int code, final int m1, final int m2, final int m3);
	void onOpenGameDetails(final int m1);
	void onOpenGameTeamsDetails(final int m1);
	void onOnlyInactiveSpot(final int m1);
	void onGoodieSpotVanished(final int m1);
	
	void onQuint(final int code, final int m1, final int m2, final int m3, final int m4);
	void onPlayerExited(final int code, final int m1, final int m2, final int m3);
}
