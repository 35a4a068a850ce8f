// Part of the LWUIT stand-in (no LWUIT name).
package com.sun.lwuit;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Part of the LWUIT stand-in (no LWUIT name): the Android view that LWUITActivity places in its
 * layout. It shows what the event thread painted, gives its size to the Display, and hands touch
 * and key events to the current form on the event thread (touch as pointer press, drag and
 * release; keys as LWUIT key codes, the back key only while the form has a back command).
 */
public class FormView extends View {

    public FormView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        l.b().attach(this);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        l.b().setSize(w, h);
    }

    protected void onDraw(Canvas canvas) {
        l.b().draw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int px = (int) event.getX();
        final int py = (int) event.getY();
        final int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        l.b().a(new Runnable() {
            public void run() {
                o f = l.b().n();
                if (f == null) {
                    return;
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    f.b(px, py);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    f.d(px, py);
                } else {
                    f.c(px, py);
                }
            }
        });
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return key(keyCode, event, true);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return key(keyCode, event, false);
    }

    private boolean key(int keyCode, KeyEvent event, final boolean down) {
        final int code;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                code = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                code = -2;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                code = -3;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                code = -4;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                code = -5;
                break;
            case KeyEvent.KEYCODE_DEL:
                code = 8;
                break;
            case KeyEvent.KEYCODE_BACK:
                o current = l.b().n();
                if (current == null || current.backCommand == null) {
                    return false;
                }
                code = l.KEY_BACK;
                break;
            default:
                code = event.getUnicodeChar();
                if (code <= 0) {
                    return false;
                }
        }
        l.b().a(new Runnable() {
            public void run() {
                o f = l.b().n();
                if (f != null) {
                    if (down) {
                        f.a(code);
                    } else {
                        f.b(code);
                    }
                }
            }
        });
        return true;
    }
}
