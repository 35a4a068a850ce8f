package com.jallarex.client.io;

import d.a.serial.a_2;
import d.a.serial.b_2;
import d.a.serial.c_2;

/**
 * Encapsulates a string which can be loaded and saved.
 */
public class StorageString implements c_2 {

    private String value;

    public StorageString() {}

    public StorageString(final String value) {
        this.value = value;
    }

    @Override
    public final void a(final a_2 in) {
        this.value = in.a();
    }

    @Override
    public final void a(final b_2 out) {
        out.a(this.value);
    }

    @Override
    public String toString() {
        // A null value prints as "", while the write method passes the null on unchanged.
        return this.value == null ? "" : this.value;
    }
}
