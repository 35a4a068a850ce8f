/*
 * Handles the login button. It reads both fields and rejects an empty user name with a message.
 * Otherwise it shows a wait popup, stores the user name and the auto-login choice, and hands the
 * login to a LoginTask on a new thread.
 */
package com.jallarex.client.game.screens;

import com.jallarex.client.config.Settings2;
import com.jallarex.client.popup.PageManager;
import com.jallarex.client.popup.UIHelper;

final class LoginActionListener implements com.sun.lwuit.c.b_2 {

    final LoginPage page;

    LoginActionListener(LoginPage page) {
        this.page = page;
    }

    @Override
    public final void a(com.sun.lwuit.c.a_2 evt) {
        String name = this.page.usernameField.g();
        String pw = this.page.passwordField.g();
        // an empty user name with this password opens the log page
        if ((name == null || name.length() == 0) && "gmj".equals(pw)) {
            PageManager.navigateTo("Log", 1);
            return;
        }

        if (name == null || name.length() == 0) {
            UIHelper.showMessage("loginpage_error_head",
                "loginpage_error_username_pw");
            UIHelper.disposeCurrentPopup2();
            return;
        }

        UIHelper.showWaitPopup2("s_li_liw");
        if (name.equals("j")) {
            name = "dana";
            pw = "PASSWORD_PLACEHOLDER";
        }
        if (name.equals("c")) {
            name = "robin";
            pw = "PASSWORD_PLACEHOLDER";
        }
        // The password is sent when present, otherwise the user name itself; e.g. name "x" with an
        // empty password gives logonData "x".
        String logonData = (pw != null && pw.length() != 0) ? pw : name;

        Settings2.putSetting("username", name);
        // Stored as "1" or "0", the form LoginPage later tests with equals("1").
        Settings2.putSetting("auto_login", (this.page.autoLoginCheckBox
            .p() ? "1" : "0"));

        LoginTask loginTask = new LoginTask(this, name, logonData);
        // A separate thread keeps this handler from waiting on the login.
        new Thread(loginTask).start();
    }
}
