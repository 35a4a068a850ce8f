/*
 * Wraps one String for the d.a.serial interface: readFrom replaces the value with in.readString(),
 * and writeTo passes it to out.writeString. toString turns a null value, such as after the
 * no-argument constructor, into an empty string.
 */
package com.jallarex.client.io;

import d.a.serial.SerialObject;
import d.a.serial.StringReader;
import d.a.serial.StringWriter;

/**
 * Encapsulates a string which can be loaded and saved.
 */
public class StorageString implements SerialObject {

    private String value;

    public StorageString() {}

    public StorageString(final String value) {
        this.value = value;
    }

    @Override
    public final void readFrom(final StringReader in) {
        this.value = in.readString();
    }

    @Override
    public final void writeTo(final StringWriter out) {
        out.writeString(this.value);
    }

    @Override
    public String toString() {
        return this.value == null ? "" : this.value;
    }
}
