/*
 * loadImage2 returns q.a(path); on IOException it passes the path and exception to d_2.a().c and
 * returns null.
 */
package com.jallarex.client.io;

import c.a.a.d_2;
import com.sun.lwuit.q;

import java.io.IOException;

/**
 * Resource loading helpers.
 */
public final class ResourceAccess {

    public static final q loadImage2(final String path) {
        q image = null;

        try {
            image = q.a(path);
        } catch (IOException e) {
            d_2.a().c("ResourceAccess/loadImage() '" + path + "' could not be loaded", e);
        }
        return image;
    }
}
