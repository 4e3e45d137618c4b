/*
 * Holds a single static, mutable flag, radio_available, which starts out true.
 */
package com.belnolix.srigurugranthsahibji;

public class RadioUtil {

    public static boolean radio_available = true;
}
