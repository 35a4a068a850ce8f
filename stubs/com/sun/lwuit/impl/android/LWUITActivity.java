// Stand-in for LWUIT's Android activity (com.sun.lwuit.impl.android.LWUITActivity).
package com.sun.lwuit.impl.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sun.lwuit.FormView;

import java.lang.reflect.Method;

/**
 * Stand-in for LWUIT's Android activity (com.sun.lwuit.impl.android.LWUITActivity). onCreate
 * keeps the activity in the static a, creates the MIDlet that a() names once and starts it (its
 * b()) on a thread of its own, the MIDlet start thread; a recreated activity calls the same
 * MIDlet's b() again, which resumes it, while a finished one ends it, so that the next start
 * creates a new one. After the subclass's onCreate has set its
 * layout, the view that shows the LWUIT forms goes into the layout's view with the id "center",
 * or becomes the content when the subclass set none.
 */
public abstract class LWUITActivity extends Activity {
    /** the running activity */
    public static LWUITActivity a;
    private FormView view;
    /** the MIDlet, kept over a recreate of the activity */
    private static b.a.a.a_2 midlet;

    /** the class name of the MIDlet to run */
    public abstract String a();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        view = new FormView(this);
        try {
            if (midlet == null) {
                midlet = (b.a.a.a_2) Class.forName(a()).getDeclaredConstructor().newInstance();
            }
            final Method startApp = b.a.a.a_2.class.getDeclaredMethod("b");
            startApp.setAccessible(true);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        startApp.invoke(midlet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "MIDlet start").start();
        } catch (Exception e) {
            throw new RuntimeException("cannot start the MIDlet " + a(), e);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            midlet = null;
        }
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View center = findViewById(getResources().getIdentifier("center", "id", getPackageName()));
        if (center instanceof ViewGroup) {
            ((ViewGroup) center).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(view);
        }
        view.requestFocus();
    }
}
