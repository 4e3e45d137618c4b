/*
 * Mutable static fields shared across the app; the strings start null and both flags false.
 */
package com.belnolix.srigurugranthsahibji;

public class Constant {
    public static boolean playpause = false;
    public static String cityname;
    public static String imageur;
    public static String Song;
    public static String uid;
    public static boolean visible=false;
}
