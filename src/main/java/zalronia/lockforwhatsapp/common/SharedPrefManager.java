/*
 * Gives one shared access point to a single private preferences file, with typed get and set
 * methods for lock settings, counters and stored strings. All access goes through generic put and
 * get helpers that open the file by name each time. Missing keys fall back to fixed defaults: 0
 * for numbers, an empty string for strings, and false for booleans, except the two getters that
 * use the default-true variant.
 */
package zalronia.lockforwhatsapp.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    /**
     * Created lazily by getInstance, and it keeps the Context from the first call.
     */
    private static SharedPrefManager instance = null;
    private Context context;

    private static final String JEMAND_PREFERENCES = "JEMAND_PREFERENCES";
    public static final String PRE_PATTERN = "PRE_PATTERN";
    public static final String PRE_PASSWORD = "PRE_PASSWORD";
    public static final String PRE_LOCK_TYPE = "PRE_LOCK_TYPE";
    public static final String PRE_APP_LOCK_RUNNING = "PRE_APP_LOCK_RUNNING";
    public static final String PRE_RATE_APP = "PRE_RATE_APP";
    public static final String PRE_IS_SHOW_SUGGESTED_APP = "PRE_IS_SHOW_SUGGESTED_APP";
    public static final String PRE_SHOW_NOTIFICATION = "PRE_SHOW_NOTIFICATION";
    public static final String PRE_LOCK_SCREEN_CANCEL_COUNT= "PRE_LOCK_SCREEN_CANCEL_COUNT";
    public static final String PRE_HOME_CANCEL_COUNT = "PRE_HOME_CANCEL_COUNT";
    public static final String PRE_PACKAGES = "PRE_PACKAGES";
    public static final String PRE_SUGGESTED_APP = "PRE_SUGGESTED_APP";

    private SharedPrefManager() {

    }

    /**
     * Only the first call's context is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static SharedPrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefManager();
            instance.context = context;
        }
        return instance;
    }

    public String getPattern() {
        return getStringValue(PRE_PATTERN);
    }

    public void setPattern(String pass) {
        putStringValue(PRE_PATTERN, pass);
    }

    public String getPassword() {
        return getStringValue(PRE_PASSWORD);
    }

    public void setPassword(String pass) {
        putStringValue(PRE_PASSWORD, pass);
    }

    /**
     * Reads PRE_LOCK_TYPE, so true means pattern locking and an unset key reads as false.
     */
    public boolean isLockPattern() {
        return getBooleanValue(PRE_LOCK_TYPE);
    }

    public void setLockPattern(boolean isLockPattern) {
        putBooleanValue(PRE_LOCK_TYPE, isLockPattern);
    }

    /**
     * Uses the default-true read, so the lock is reported as running until something stores false.
     */
    public boolean getAppLockRunning() {
        return getBooleanValueDefaultTrue(PRE_APP_LOCK_RUNNING);
    }

    public void setAppLockRunning(boolean status) {
        putBooleanValue(PRE_APP_LOCK_RUNNING, status);
    }
    
    public boolean getRateStatus() {
        return getBooleanValue(PRE_RATE_APP);
    }
    
    public void setRateStatus(boolean status) {
        putBooleanValue(PRE_RATE_APP, status);
    }

    public boolean isShowSuggestedApp() {
        return getBooleanValue(PRE_IS_SHOW_SUGGESTED_APP);
    }

    public void setShowSuggestedApp(boolean status) {
        putBooleanValue(PRE_IS_SHOW_SUGGESTED_APP, status);
    }

    /**
     * Also defaults to true, so notifications count as enabled until set otherwise.
     */
    public boolean isShowNotification() {
        return getBooleanValueDefaultTrue(PRE_SHOW_NOTIFICATION);
    }

    public void setShowNotification(boolean status) {
        putBooleanValue(PRE_SHOW_NOTIFICATION, status);
    }

    public int getLockScreenCancelCount() {
        return getIntValue(PRE_LOCK_SCREEN_CANCEL_COUNT);
    }

    public void setLockScreenCancelCount(int count) {
        putIntValue(PRE_LOCK_SCREEN_CANCEL_COUNT, count);
    }

    public int getHomeCancelCount() {
        return getIntValue(PRE_HOME_CANCEL_COUNT);
    }

    public void setHomeCancelCount(int count) {
        putIntValue(PRE_HOME_CANCEL_COUNT, count);
    }

    public String getPackages() {
        return getStringValue(PRE_PACKAGES);
    }

    public void setPackages(String packages) {
        putStringValue(PRE_PACKAGES, packages);
    }

    public String getSuggestedApp(){
        return getStringValue(PRE_SUGGESTED_APP);
    }

    public void setSuggestedApp(String suggestedApp) {
        putStringValue(PRE_SUGGESTED_APP, suggestedApp);
    }

    /**
     * Removes every key in the file, including the stored pattern and password, and writes the
     * change synchronously.
     */
    public void clearAllData() {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Each put opens the file, edits one key and calls commit, which writes to disk before
     * returning.
     */
    public void putLongValue(String key, long n) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, n);
        editor.commit();
    }

    public long getLongValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public void putIntValue(String key, int n) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, n);
        editor.commit();
    }

    public int getIntValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public void putStringValue(String key, String s) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, s);
        editor.commit();
    }

    /**
     * A key that was never set reads as an empty string.
     */
    public String getStringValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * Same lookup as the one-argument version, but the caller chooses the fallback value.
     */
    public String getStringValue(String key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    public void putBooleanValue(String key, Boolean b) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    /**
     * A key that was never set reads as false.
     */
    public boolean getBooleanValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    /**
     * Identical to getBooleanValue except that a missing key reads as true.
     */
    public boolean getBooleanValueDefaultTrue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(key, true);
    }

    public void putFloatValue(String key, float f) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, f);
        editor.commit();
    }

    /**
     * A key that was never set reads as 0.
     */
    public float getFloatValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getFloat(key, 0);
    }
}
