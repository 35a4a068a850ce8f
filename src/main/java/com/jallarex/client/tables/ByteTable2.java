/*
 * Aliases ByteTable.table: both names refer to one array object.
 */
package com.jallarex.client.tables;

/**
 * Primary key tables: the same key as ByteTable (EncryptionUtils loads them but uses only ByteTable).
 */
public final class ByteTable2 {

	public static byte[] table = ByteTable.table;
}
