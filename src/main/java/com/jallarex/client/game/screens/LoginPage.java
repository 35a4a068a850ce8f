/*
 * Builds the login form: banner, user name and password fields, an auto-login checkbox and a login
 * button wired to a LoginActionListener. It then restores saved settings and may start auto-login.
 * When the platform is not the main package it also starts an upgrade check. Auto-login and manual
 * clicks both end in the same listener, and setStatus lets other code change the banner text once
 * the form is built.
 */
package com.jallarex.client.game.screens;

import com.sun.lwuit.h_2;
import com.jallarex.client.config.Configuration;
import com.jallarex.client.config.Settings2;
import com.jallarex.client.event.popup.TransTextArea;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;
import com.jallarex.client.statistics.LocalizedResources;
import com.jallarex.client.statistics.Localizer;

public final class LoginPage extends AbstractPage {

    com.sun.lwuit.ah banner;

    com.sun.lwuit.ah usernameField;

    com.sun.lwuit.ah passwordField;

    com.sun.lwuit.c_2 autoLoginCheckBox;

    private com.sun.lwuit.e_2 testButton = new com.sun.lwuit.e_2("Test");

    private com.sun.lwuit.e_2 quitButton = new com.sun.lwuit.e_2(Localizer
        .translate("quit"));

    @Override
    protected final void buildContent() {

        form.e("loginpage_title");

        // Small screens get a row gap of 4 instead of 8; it is used as the last two padding values
        // of both labels.
        int rowGap = (Configuration.isSmallScreen()) ? 4 : 8;

        h_2 centerContainer = new h_2(new com.sun.lwuit.f.b_2(2));

        form.a("Center", centerContainer);

        int verticalPadding = UIHelper.getHeightEighth(form);
        centerContainer.ak().b(2, 0,
            verticalPadding, verticalPadding);

        banner = new TransTextArea(LocalizedResources.getString("s_li_lit"));
        banner.am().b(4);
        banner.an().b(4);
        // Padding is derived from form.z() by integer division, e.g. a value of 240 gives 240/40 =
        // 6 and 240/50 = 4.
        banner.am().b(
            form.z() / 40,
            form.z() / 50,
            0, 0);
        banner.an().b(
            form.z() / 40,
            form.z() / 50,
            0, 0);
        banner.p(0);
        centerContainer.f(banner);

        usernameField = com.sun.lwuit.ai.t(30);
        usernameField.e(15);
        if(usernameField instanceof com.sun.lwuit.ai)
            ((com.sun.lwuit.ai)usernameField).h("abc");
        usernameField.aS();
        usernameField.a("TextField");

        com.sun.lwuit.s usernameLabel = new com.sun
            .lwuit.s("username");
        usernameLabel.ak().e(0);
        usernameLabel.ak().a(0,0,0,0);
        usernameLabel.ak().b(0, 0,
            (rowGap),
            (rowGap));
        centerContainer.f(usernameLabel);
        centerContainer.f(usernameField);

        passwordField = com.sun.lwuit.ai.t(30);
        passwordField.e(20);
        if(passwordField instanceof com.sun.lwuit.ai)
            ((com.sun.lwuit.ai)passwordField).h("abc");
        passwordField.aS();
        passwordField.a("TextField");
        com.sun.lwuit.s passwordLabel = new com.sun.lwuit.s(
            "password");
        passwordLabel.ak().e(0);
        passwordLabel.ak().a(0,0,0,0);
        passwordLabel.ak().b(5, 0,
            (rowGap),
            (rowGap));
        centerContainer.f(passwordLabel);
        centerContainer.f(passwordField);

        passwordField.d(65536);

        autoLoginCheckBox = new com.sun.lwuit.c_2(
            "loginpage_autologin");
        centerContainer.f(autoLoginCheckBox);

        // Integer division again: 240/70 gives 3, and any value below 70 gives 0.
        int checkBoxPadding = (form.z() / 70);
        autoLoginCheckBox.am().b(checkBoxPadding, 4, 0, 0);
        autoLoginCheckBox.an().b(checkBoxPadding, 4, 0, 0);
        autoLoginCheckBox.al().b(checkBoxPadding, 4, 0, 0);

        com.sun.lwuit.a_2 loginButton = new com.sun.lwuit.a_2("login");

        loginButton.am().b(4);
        loginButton.an().b(4);
        loginButton.al().b(4);

        h_2 container = new h_2(new com.sun.lwuit.f.b_2(2));
        container.f(loginButton);

        centerContainer.f(container);
        // The login button sits in its own container so that padding of 16 can be applied above
        // it.
        container.ak().b(8 * 2, 0, 0, 0);

        LoginActionListener loginActionListener = new LoginActionListener(this);
        loginButton.a(loginActionListener);

        form.g(PageManager.backCommand);
        form.d(PageManager.backCommand);

        try {
            String username = Settings2.getSetting("username");
            String password = Settings2.getSetting("password");
            // A restored user name moves the ap() call to the password field; otherwise it goes to
            // the user name field.
            if (username != null && username.length() > 0) {
                this.usernameField.e(username);
                this.passwordField.ap();
            } else {
                this.usernameField.ap();
            }
            String autoLoginVal = Settings2.getSetting("auto_login");
            boolean autologin = (autoLoginVal != null && autoLoginVal
                .equals("1"));
            this.autoLoginCheckBox.a(autologin);

            // The saved password is only filled in when the stored auto-login flag is "1".
            if (autologin) {
                if (password != null && password.length() > 0) {
                    this.passwordField.e(password);
                    this.passwordField.ap();
                }
            }

            // Auto-login starts only if the checkbox is set and both fields are non-empty, so a
            // restored user name without a saved password does nothing.
            if (this.autoLoginCheckBox.p()
                && this.usernameField.g().length() > 0
                && this.passwordField.g().length() > 0) {
                AutoLoginTask autoLoginTask = new AutoLoginTask(this, loginActionListener,
                    loginButton);
                new Thread(autoLoginTask).start();
            }
        } catch (final Exception e) {
            e.printStackTrace();

            {
                UIHelper.showInfoMessage("Fehler",
                    "Fehler bei 'Automatisch anmelden'. " + e);
            }
        }

        // check for upgrades in the background
        if (!dispatcher.getPlatform().isMainPackage())
            new Thread(new UpgradeCheckTask(this)).start();
    }

    @Override
    public final void a(com.sun.lwuit.c.a_2 evt) {
        // The base handler runs first; sources are then matched by identity against this page's
        // buttons.
        super.a(evt);
        com.sun.lwuit.e_2 button = evt.c();
        if (button != null) {
            if (button == this.quitButton) {
                PageManager.getInstance();
                PageManager.confirmQuit();
            } else if (button == this.testButton) {
                // the test button has no action
            } else if(isNavigationButton(button)) {
                PageManager.navigateTo("MainMenu", 2); 
            }
        }

    }

    /**
     * Needs buildContent to have run, because banner is only created there.
     */
    public final void setStatus(String s) {
        banner.e(s);
        this.form.ag();
    }

    @Override
    public final String getPageName() {
        return "Login";
    }
}
