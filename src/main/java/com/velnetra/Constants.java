/*
 * Holds one public static string constant, APPID, readable without creating an instance.
 */
package com.velnetra;

public class Constants {
    public static final String APPID = "YOUR_VIVO_APP_ID";
}
