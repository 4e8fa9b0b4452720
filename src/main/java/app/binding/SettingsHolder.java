/*
 * Untyped Object fields set from outside serve both as a BaseBinding root with row views and as
 * the sources for reading cached settings. loadSettings reads JSON through cacheStore and chooses
 * a parser by settings_version. It passes that parser the ErrorTracker held in settingsWrapper,
 * then applies an expiry check. Each field is cast where it is used, so a wrong type makes
 * loadSettings return null and makes the other methods throw ClassCastException.
 */
package app.binding;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.crashlytics.settings.SettingsWrapper;
import app.crashlytics.settings.SettingsData;
import legacyparser.LegacySettingsParser;
import logging.LogLevels;
import parserv3.SettingsParserV3;
import tracking.ErrorTracker;
import viewbase.BaseBinding;

public final class SettingsHolder implements BaseBinding {
    public Object root;
    public Object settingsSource;
    public Object settingsWrapper;
    public Object errorTracker;
    public Object cacheStore;
    public Object requestSender;
    public Object responseParser;
    public Object currentSettings;
    public Object cachedSettings;
    // The server-group row's views (ServerListAdapter), cast where they are used.
    public Object groupSelectLay;
    public Object arrow;
    public Object itemVpnCl;
    public Object icon;
    public Object list;
    public Object name;
    public Object num;
    public Object select;

    // Returns null when the policy skips the cache, nothing is cached, parsing fails or the settings have expired.
    public SettingsData loadSettings(int policy) {
        try {
            if (LogLevels.shouldLog(2, policy)) return null;
            JSONObject cachedJson = ((SettingsWrapper) cacheStore).readSettingsJson();
            if (cachedJson == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return null;
            }
            SettingsWrapper wrapper = (SettingsWrapper) settingsWrapper;
            // A settings_version of exactly 3 selects SettingsParserV3; any other number, such as
            // 2, selects LegacySettingsParser. A missing or non-numeric key makes getInt throw
            // JSONException, and the outer catch turns that into null.
            SettingsData parsed = (cachedJson.getInt("settings_version") != 3
                    ? new LegacySettingsParser()
                    : new SettingsParserV3()).parse((ErrorTracker) wrapper.tracker, cachedJson);
            cachedJson.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long now = System.currentTimeMillis();
            // The expiry test runs only when shouldLog(3, policy) is false. With expiresAt 1000
            // and now 2000 it returns null, while expiresAt equal to now still returns the
            // settings because the comparison is strict.
            if (!LogLevels.shouldLog(3, policy) && parsed.expiresAt < now) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return null;
            }
            try {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return parsed;
            } catch (Exception e) {
                return parsed;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public SettingsData getCachedSettings() {
        // Reads currentSettings, not cachedSettings. If currentSettings is null this throws
        // NullPointerException, and an empty AtomicReference yields null.
        return (SettingsData) ((AtomicReference<?>) currentSettings).get();
    }

    @Override
    public View getRoot() {
        return (LinearLayoutCompat) root;
    }
}
