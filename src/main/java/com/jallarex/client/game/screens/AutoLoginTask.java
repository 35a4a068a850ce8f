/*
 * Runnable that passes the login listener an event carrying the login button, so auto-login goes
 * through the same handler as a manual click; LoginPage starts it on its own thread.
 */
package com.jallarex.client.game.screens;

final class AutoLoginTask implements Runnable {

    final LoginPage page;

    private final com.sun.lwuit.c.b_2 listener;

    private final com.sun.lwuit.a_2 loginButton;

    AutoLoginTask(LoginPage page, com.sun.lwuit.c.b_2 listener,
        com.sun.lwuit.a_2 loginButton) {
        this.page = page;
        this.listener = listener;
        this.loginButton = loginButton;

    }

    @Override
    public final void run() {

        // dispatch an action event to simulate a click on the login button
        this.listener.a(new com.sun.lwuit.c.a_2(this.loginButton));
    }

}
