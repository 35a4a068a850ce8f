/*
 * Animated component that cycles through eight frames. The frames alternate img and img2, each
 * passed through a() with 0, 90, 180 and 270 in turn; a null img2 becomes img.a(45). at() advances
 * frameIndex at most once per 150 ms. The paint method draws the current frame offset by
 * style.f(1) and style.f(0), and the preferred size is the first frame's c() and d() plus the
 * style's f values.
 */
package com.jallarex.client.popup;

import com.sun.lwuit.d.a_2;
import com.sun.lwuit.f_2;
import com.sun.lwuit.h.e_2;
import com.sun.lwuit.p;
import com.sun.lwuit.q;

public final class SpinnerComponent extends f_2
{
    private q[] frames;
    private int frameIndex;
    private long lastTickTime;

    public SpinnerComponent(final q img, q img2) {
        if (img2 == null) {
            img2 = img.a(45);
        }
        (this.frames = new q[8])[0] = img;
        this.frames[1] = img2;
        this.frames[2] = img.a(90);
        this.frames[3] = img2.a(90);
        this.frames[4] = img.a(180);
        this.frames[5] = img2.a(180);
        this.frames[6] = img.a(270);
        this.frames[7] = img2.a(270);
        this.am().e(0);
        this.an().e(100);
        this.c(false);
    }

    @Override
	protected final a_2 l() {
        final e_2 style = this.ak();
        // The size is taken from frames[0] only.
        final int w = this.frames[0].c() + style.f(1) + style.f(3);
        final int h = this.frames[0].d() + style.f(0) + style.f(2);
        return new a_2(w, h);
    }

    @Override
	public final void a(final p g) {
        final e_2 style = this.ak();
        // Math.abs keeps the index in 0..7 even if frameIndex overflows to a negative value; for
        // example, frameIndex 11 draws frames[3].
        final q img = this.frames[Math.abs(this.frameIndex % this.frames.length)];
        final int tx = this.t() + style.f(1);
        final int ty = this.u() + style.f(0);
        g.a(img, tx, ty);
    }

    @Override
	public final void aA() {
        this.af().a(this);
    }

    @Override
	public final boolean at() {
        boolean animation = false;
        // Advance to the next frame at most every 150 ms
        if (System.currentTimeMillis() - 150L > this.lastTickTime) {
            this.lastTickTime = System.currentTimeMillis();
            ++this.frameIndex;
            animation = true;
        }
        // Returns true only on a call that changed the frame.
        return animation;
    }
}
