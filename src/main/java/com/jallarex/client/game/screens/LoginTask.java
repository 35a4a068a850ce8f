/*
 * Runs one login off the calling thread. It logs the user name and waits 700 ms. It then calls the
 * page dispatcher's login with the user name and the logon data LoginActionListener chose.
 */
package com.jallarex.client.game.screens;

final class LoginTask implements Runnable {

    final LoginActionListener listener;

    private final String username;

    private final String password;

    LoginTask(LoginActionListener listener, String username, String password) {
        this.listener = listener;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        LoginPage.logger.debug("Logging in with '" + this.username + "'");
        try {
            // brief pause before starting the login
            Thread.sleep(700L);
        } catch (InterruptedException e) {
            // An interrupted sleep is only printed; the login still goes ahead.
            e.printStackTrace();
        }
        this.listener.page.dispatcher.login(this.username,
            this.password);
    }
}
