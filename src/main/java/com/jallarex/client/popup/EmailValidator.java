/*
 * Checks the e-mail text when an action arrives. Text shorter than 5 chars, or with no '@' (char
 * code 64), shows the pp_email_popup message and calls event.d(); otherwise the text is saved
 * under "bet_email" through Settings2.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.ah;
import com.sun.lwuit.c.a_2;
import com.sun.lwuit.c.b_2;
import com.jallarex.client.config.Settings2;

final class EmailValidator implements b_2 {
    private final ah emailField;

    EmailValidator(final ah emailField) {
        this.emailField = emailField;
    }

    @Override
    public final void a(final a_2 event) {
        final String email = this.emailField.g();
        if (email.length() < 5 || email.indexOf(64) == -1) {
            UIHelper.showMessage("attention", "pp_email_popup");
            event.d();
        } else {
            Settings2.putSetting("bet_email", email);
        }
    }
}
