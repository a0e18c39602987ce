/*
 * Named get and set accessors for app-level options, each delegating to the inherited PrefsHelper
 * methods under one of the key strings declared here, so they share a store with
 * ProtectionSettings. Boolean options read false and brightness reads 10 until something is
 * written.
 */
package com.miderix.antivirussecurity.utils;

import android.content.Context;

public class AppSettings extends PrefsHelper{

  /**
   * These strings are the stored entry names: renaming one makes earlier saved values unreachable,
   * and none of them matches a ProtectionSettings key in the same store.
   */
  public static String enabledKey = "Enable";
  public static String chargerKey = "Charger";
  public static String enableSoundKey = "EnableSound";
  public static String timeupKey = "Timeup";
  public static String bluetoothStatusKey = "SttBT";
  public static String wifiStatusKey = "SttWF";
  public static String gpsStatusKey = "STTGPS";
  public static String soundCallbackKey = "cbsound";
  public static String fullCallbackKey = "cbfull";
  public static String openCallbackKey = "cbopen";
  public static String timeoutKey = "Timeout";
  public static String autoScreenKey = "AutoScreen";
  public static String soundLowKey   = "soundlow";

  public static String brightnessKey = "bright";
  public static String wifiKey = "wifi";
  public static String dataKey = "data";
  public static String bluetoothKey = "bluetooth";
  public static String vibrateKey = "Vis";
  public static String phoneAndSmsKey = "phoneandsms";
   public static String soundKey = "Sound";

  public static String rateKey = "rate";
  public static String timeHistoryKey = "time_histoty";

  /**
   * Stored as an int under "bright"; reading it back through getBoolean would throw
   * ClassCastException, so only getBrightness should read this key.
   */
  public static void setBrightness(Context context, int value) {
    setInt(context, brightnessKey, value);
  }

  public static void setWifi(Context context, boolean value) {
    setBoolean(context, wifiKey, value);
  }

  public static boolean isWifi(Context context) {
    return getBoolean(context, wifiKey, false);
  }

  public static void setData(Context context, boolean value) {
    setBoolean(context, dataKey, value);
  }

  public static boolean isData(Context context) {
    return getBoolean(context, dataKey, false);
  }

  public static void setBluetooth(Context context, boolean value) {
    setBoolean(context, bluetoothKey, value);
  }

  public static boolean isBluetooth(Context context) {
    return getBoolean(context, bluetoothKey, false);
  }

  public static void setSound(Context context, boolean value) {
    setBoolean(context, soundKey, value);
  }

  public static boolean isSound(Context context) {
    return getBoolean(context, soundKey, false);
  }

  public static void setVibrate(Context context, boolean value) {
    setBoolean(context, vibrateKey, value);
  }

  public static boolean isVibrate(Context context) {
    return getBoolean(context, vibrateKey, false);
  }

  /**
   * Returns 10 when no brightness has been saved yet; the value is stored without any range check.
   */
  public static int getBrightness(Context context) {
    return getInt(context, brightnessKey, 10);
  }

}
