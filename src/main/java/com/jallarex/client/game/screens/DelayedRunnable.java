/*
 * Sleeps 200 ms, then asks the dispatcher for preapproval with the selected game's speed and
 * label. An interrupted sleep is printed and the request still goes ahead.
 */
package com.jallarex.client.game.screens;

final class DelayedRunnable implements Runnable {
	final ButtonActionListener owner;
	
	DelayedRunnable(ButtonActionListener owner) {
		super();
		this.owner = owner;
	}
	
	public final void run() {
		try {
			Thread.sleep(200);
		} catch(InterruptedException e1) {
			e1.printStackTrace();
		}
		owner.owner.dispatcher.requestPreapproval(owner.owner.selectedGame.speed, owner.owner.selectedGame.label);
	}
}
