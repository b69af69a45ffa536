package fr.allano.suiviconsobbox.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Settings and state kept between launches, in the app's own preferences file. Java-style getters
 * and setters, so Kotlin callers can use them both as calls and as properties.
 */
public class PreferencesManager {

    /**
     * Not "preferences": MigrationService clears that file once the migration is done.
     */
    private static final String PREFERENCES_NAME = "mvbbox_settings";

    /**
     * These key names are what is stored on disk; renaming one loses the saved value.
     */
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String ENTRY_USER = "entry_user";
    private static final String SRV_ID = "srv_id";
    private static final String CGU_ACCEPTED = "cgu_accepted";
    private static final String REMEMBER_ACCEPTED = "remember_accepted";
    private static final String MIGRATED = "migrated";
    private static final String NOTIF_ACTIVATE = "notif_activate";
    private static final String NOTIF_ALERT_ACTIVATE = "notif_alert_activate";
    private static final String NOTIF_SOUND = "notif_sound";
    private static final String SPEAKER_DEFAULT_STATE = "speaker_default_state";
    private static final String LINE_NAME = "line_name";

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        Context appContext = context.getApplicationContext();
        // When getApplicationContext() returns null, the given context is used.
        preferences = (appContext != null ? appContext : context)
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Number of launches so far; 0 on the first launch. */
    public int getLaunchCount() {
        return preferences.getInt(LAUNCH_COUNT, 0);
    }

    public void incLaunchCount() {
        // The new value is the stored value plus one. apply() updates memory at once and writes to
        // disk in the background.
        preferences.edit().putInt(LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    /** The credentials are kept when the user asked to be remembered. */
    public boolean isPasswordSave() {
        return getRememberAccepted();
    }

    /** A secure storage entry holds the last login. */
    public boolean isCacheValid() {
        // 0 means no entry, the same value getEntryUser returns by default.
        return getEntryUser() != 0L;
    }

    /** Id of the secure storage entry holding the credentials; 0 when none. */
    public long getEntryUser() {
        return preferences.getLong(ENTRY_USER, 0L);
    }

    public void setEntryUser(long entryUser) {
        preferences.edit().putLong(ENTRY_USER, entryUser).apply();
    }

    /** Service id of the last session; empty after a disconnection. */
    @NonNull
    public String getSrvId() {
        String srvId = preferences.getString(SRV_ID, "");
        // The platform declares getString nullable; this check keeps the @NonNull promise.
        return srvId != null ? srvId : "";
    }

    public void setSrvId(String srvId) {
        // Passing null removes the key, so the next read gives the empty string.
        preferences.edit().putString(SRV_ID, srvId).apply();
    }

    public boolean getCguAccepted() {
        return preferences.getBoolean(CGU_ACCEPTED, false);
    }

    public void setCguAccepted(boolean cguAccepted) {
        preferences.edit().putBoolean(CGU_ACCEPTED, cguAccepted).apply();
    }

    public boolean getRememberAccepted() {
        return preferences.getBoolean(REMEMBER_ACCEPTED, false);
    }

    public void setRememberAccepted(boolean rememberAccepted) {
        preferences.edit().putBoolean(REMEMBER_ACCEPTED, rememberAccepted).apply();
    }

    /** The legacy data has been carried over (or there was none). */
    public boolean hasMigrated() {
        return preferences.getBoolean(MIGRATED, false);
    }

    public void setMigrated(boolean migrated) {
        preferences.edit().putBoolean(MIGRATED, migrated).apply();
    }

    /** Push notifications are shown; on by default. */
    public boolean isNotifActivate() {
        return preferences.getBoolean(NOTIF_ACTIVATE, true);
    }

    public void setNotifActivate(boolean notifActivate) {
        preferences.edit().putBoolean(NOTIF_ACTIVATE, notifActivate).apply();
    }

    /** Notifications ring; on by default. */
    public boolean isNotifAlertActivate() {
        return preferences.getBoolean(NOTIF_ALERT_ACTIVATE, true);
    }

    public void setNotifAlertActivate(boolean notifAlertActivate) {
        preferences.edit().putBoolean(NOTIF_ALERT_ACTIVATE, notifAlertActivate).apply();
    }

    /** URI of the chosen notification sound; empty for the default sound. */
    @NonNull
    public String getNotifSound() {
        String sound = preferences.getString(NOTIF_SOUND, "");
        return sound != null ? sound : "";
    }

    public void setNotifSound(String notifSound) {
        // Passing null removes the key, so the next read gives the empty string, the default
        // sound.
        preferences.edit().putString(NOTIF_SOUND, notifSound).apply();
    }

    /** Messages play on the loudspeaker; off by default. */
    public boolean getSpeakerDefaultState() {
        return preferences.getBoolean(SPEAKER_DEFAULT_STATE, false);
    }

    public void setSpeakerDefaultState(boolean speakerDefaultState) {
        preferences.edit().putBoolean(SPEAKER_DEFAULT_STATE, speakerDefaultState).apply();
    }

    /** Name the user gave to the line; empty when none. */
    @NonNull
    public String getLineName() {
        String lineName = preferences.getString(LINE_NAME, "");
        return lineName != null ? lineName : "";
    }

    public void setLineName(String lineName) {
        // Passing null removes the key, so the next read gives the empty string.
        preferences.edit().putString(LINE_NAME, lineName).apply();
    }
}
