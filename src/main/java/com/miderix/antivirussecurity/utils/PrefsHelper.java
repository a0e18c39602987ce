/*
 * Static typed read and write helpers over SharedPreferences, inherited by AppSettings and
 * ProtectionSettings so that their keys live side by side. Each call fetches the preferences
 * afresh and touches a single key.
 */
package com.miderix.antivirussecurity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All reads and writes go to one private preferences file named "settings".
 */
public class PrefsHelper {

  /**
   * Changing this name points every accessor at a different file and leaves saved values behind.
   */
  private static String prefsName = "settings";

  public static void setInt(Context context, String key, int value) {
    SharedPreferences prefs = context
      .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    // commit writes to disk synchronously before returning, so a caller on the main thread waits
    // for the write; its success flag is discarded.
    editor.commit();
  }

  public static void setString(Context context, String key, String value) {
    SharedPreferences prefs = context
      .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static void setBoolean(Context context, String key, boolean value) {
    SharedPreferences prefs = context
      .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  /**
   * Getters return defValue only when the key is absent; a key stored with another type makes
   * SharedPreferences throw ClassCastException.
   */
  public static int getInt(Context context, String key, int defValue) {
    SharedPreferences prefs = context
      .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return prefs.getInt(key, defValue);
  }

  public static String getString(Context context, String key, String defValue) {
    SharedPreferences prefs = context
      .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return prefs.getString(key, defValue);
  }

  public static boolean getBoolean(Context context, String key, boolean defValue) {
    SharedPreferences prefs = context
      .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return prefs.getBoolean(key, defValue);
  }

}
