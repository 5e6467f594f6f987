/*
 * Gates Firebase crash reporting and analytics behind build-time availability flags, a stored user
 * consent flag and two per-feature switches kept in the default shared preferences. instantiate
 * builds the single static instance and applies the stored choices once; until it has run, every
 * public static method does nothing or returns false. Setters only write preferences, and the
 * controller, registered as a listener on those same preferences, reacts to each write by
 * switching Firebase collection on or off. Logging calls recheck availability and the relevant
 * switch on every call, and exceptions thrown inside them do not reach the caller.
 */
package com.evtatec.nebo.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;

public class AnalyticsController implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Consent and personalization keys are built from the class name, while the crash and
     * analytics switch keys come from string resources read in the constructor.
     */
    private static final String ANALYTICS_USER_ACKNOWLEDGE = AnalyticsController.class.getName() + ".ANALYTICS_USER_ACKNOWLEDGE";
    private static final String USER_PERSONALIZED_SETTINGS = AnalyticsController.class.getName() + ".USER_PERSONALIZED_SETTINGS";

    /**
     * Holding the instance statically also keeps the registered preference listener reachable,
     * since SharedPreferences keeps only weak references to its listeners.
     */
    @Nullable
    private static AnalyticsController instance;

    private final Context appContext;
    /**
     * Set only in the constructor: crash logging needs just this flag, while analytics needs both
     * this and the metadata flag below.
     */
    private boolean isFirebaseAvailable;
    private boolean isFirebaseAnalyticsAvailable;
    private final String mCrashKey, mAnalyticsKey;

    /**
     * Replaces any earlier instance and then applies the stored consent and switches; call it
     * before the other static methods, which do nothing until then.
     */
    public static synchronized void instantiate(@NonNull Context context) {
        instance = new AnalyticsController(context);
        instance.initServices();
    }

    @Nullable
    private static synchronized AnalyticsController getInstance() {
        return instance;
    }

    private AnalyticsController(@NonNull Context context) {
        // Keeps the application context, so the controller does not hold on to whatever Activity
        // or component created it.
        this.appContext = context.getApplicationContext();
        mCrashKey = this.appContext.getString(R.string.pref_analytics_log_crash_key);
        mAnalyticsKey = this.appContext.getString(R.string.pref_analytics_log_event_key);

        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);

        // FirebaseApp.getInstance throws when the default Firebase app is not initialised, so
        // Firebase must be set up before instantiate is called.
        isFirebaseAvailable = FirebaseApp.getInstance().isDataCollectionDefaultEnabled();

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Because the default is true, a missing key counts as deactivated. Analytics is
            // therefore available only when the manifest metadata sets the flag to false: a value
            // of false gives true here, and an absent flag gives false.
            isFirebaseAnalyticsAvailable = !bundle.getBoolean("firebase_analytics_collection_deactivated", true);
        } catch (PackageManager.NameNotFoundException e) {
            isFirebaseAnalyticsAvailable = false;
        }
    }

    @SuppressLint("MissingPermission")
    @NonNull
    private FirebaseAnalytics getFirebaseAnalyticsInstance()
    {
        return FirebaseAnalytics.getInstance(appContext);
    }

    public static boolean isAnalyticsAvailable() {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            return controller.isFirebaseAnalyticsAvailableImpl();
        }
        return false;
    }

    private boolean isFirebaseAnalyticsAvailableImpl()
    {
        return isFirebaseAvailable && isFirebaseAnalyticsAvailable;
    }

    public static boolean isCrashlogAvailable() {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            return controller.isCrashlogAvailableImpl();
        }
        return false;
    }

    private boolean isCrashlogAvailableImpl() {
        return isFirebaseAvailable;
    }

    /**
     * Only ever passes true to the configure methods, so a missing consent or a disabled switch
     * leaves the current Firebase setting as it was. For example, with consent true, the crash
     * switch true and the analytics switch false, Crashlytics is enabled and analytics collection
     * is left untouched.
     */
    private void initServices() {
        boolean userConsent = hasUserConsent();
        boolean analyticsEnabled = getAnalyticsPreference();
        if (userConsent) {
            if (isCrashlogAvailableImpl()) {
                boolean crashlogEnabled = getCrashlogPreference();
                if (crashlogEnabled) {
                    configureCrashlytics(true);
                }
            }
            if (analyticsEnabled) {
                if (isFirebaseAnalyticsAvailableImpl())
                    configureAnalytics(true);
            }
        }
    }

    /**
     * Returns the stored switch only when Crashlytics can run; otherwise it returns false whatever
     * is stored.
     */
    public static boolean isCrashlogEnabled() {
        AnalyticsController controller = getInstance();
        if (controller != null && controller.isCrashlogAvailableImpl()) {
            return controller.getCrashlogPreference();
        }
        return false;
    }

    /**
     * Writes only when crash logging is available; the write reaches onSharedPreferenceChanged,
     * which applies it to Crashlytics.
     */
    public static void setCrashlogEnabled(boolean enabled) {
        AnalyticsController controller = getInstance();
        if (controller != null && controller.isCrashlogAvailableImpl()) {
            controller.setPreference(controller.mCrashKey, enabled);
        }
    }

    /**
     * Unlike isCrashlogEnabled, this returns the stored switch even when analytics is unavailable.
     */
    public static boolean isAnalyticsEnabled() {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            return controller.getAnalyticsPreference();
        }
        return false;
    }

    /**
     * Writes only when analytics is available; onSharedPreferenceChanged then applies the new
     * value to Firebase Analytics.
     */
    public static void setAnalyticsEnabled(boolean enabled) {
        AnalyticsController controller = getInstance();
        if (controller != null && controller.isFirebaseAnalyticsAvailableImpl()) {
            controller.setPreference(controller.mAnalyticsKey, enabled);
        }
    }

    /**
     * Consent counts only when at least one service is available; with neither available, this
     * returns false even if consent is stored.
     */
    public static boolean hasUserConsent() {
        AnalyticsController controller = getInstance();
        if (controller != null
                && (controller.isCrashlogAvailableImpl() || controller.isFirebaseAnalyticsAvailableImpl()))
        {
            return controller.getUserConsentPreference();
        }
        return false;
    }

    /**
     * Stores consent only when crash logging is available; the write triggers the consent branch
     * of onSharedPreferenceChanged.
     */
    public static void setUserConsent(boolean enabled) {
        AnalyticsController controller = getInstance();
        if (controller != null && controller.isCrashlogAvailableImpl()) {
            controller.setPreference(ANALYTICS_USER_ACKNOWLEDGE, enabled);
        }
    }

    private boolean getUserConsentPreference()
    {
        // Defaults to true, so consent is treated as given until a false value is stored.
        return getPreference(ANALYTICS_USER_ACKNOWLEDGE, true);
    }

    public static void setUserPersonalizedSettings(boolean enabled) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.setPreference(USER_PERSONALIZED_SETTINGS, enabled);
        }
    }

    public static boolean hasUserPersonalizedSettings() {
        AnalyticsController controller = getInstance();
        // Defaults to false. In this class the value is only stored and read back, never applied
        // to Firebase.
        return (controller != null) && controller.getPreference(USER_PERSONALIZED_SETTINGS, false);
    }

    private boolean getCrashlogPreference() {
        // Both switch defaults come from boolean resources, so the value used before any write can
        // vary by build or configuration.
        return getPreference(mCrashKey, appContext.getResources().getBoolean(R.bool.pref_analytics_log_crash_default));
    }

    private boolean getAnalyticsPreference()
    {
        return getPreference(mAnalyticsKey, appContext.getResources().getBoolean(R.bool.pref_analytics_log_event_default));
    }

    private boolean getPreference(String key, boolean defaultValue)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    private void setPreference(String key, boolean enabled)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, enabled);
        // apply updates the in-memory values before listeners are notified, so
        // onSharedPreferenceChanged already sees the new value when it reads it back.
        editor.apply();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // A consent change reruns the start-up setup, which can only switch collection on, so
        // withdrawing consent switches collection off here first.
        if (ANALYTICS_USER_ACKNOWLEDGE.equals(key)) {
            if (!hasUserConsent()) {
                if (isCrashlogAvailableImpl())
                    configureCrashlytics(false);
                if (isFirebaseAnalyticsAvailableImpl())
                    configureAnalytics(false);
            }
            // After consent is granted, this enables each available service whose switch is on;
            // after withdrawal it changes nothing, because hasUserConsent is now false.
            initServices();
            return;
        }
        boolean enabled = false;
        // Stays null when nothing changed; false when both crash log and analytics are now off
        Boolean eraseDataAfterOptIn = null;
        // Without consent, a switch change is stored but is neither applied to Firebase nor used
        // to erase data.
        if (hasUserConsent()) {
            if (mCrashKey.equals(key)) {
                if (isCrashlogAvailableImpl()) {
                    enabled = getCrashlogPreference();
                    configureCrashlytics(enabled);
                    // For example, turning the crash switch off while the analytics switch is off
                    // gives false, so stored data is erased below; if analytics is still on, the
                    // result is true and nothing is erased.
                    eraseDataAfterOptIn = enabled || getAnalyticsPreference();
                }
            } else if (mAnalyticsKey.equals(key)) {
                if (isFirebaseAnalyticsAvailableImpl()) {
                    enabled = getAnalyticsPreference();
                    configureAnalytics(enabled);
                    eraseDataAfterOptIn = enabled || getCrashlogPreference();
                }
            }
        }
        // Erases data only when the last enabled service has just been switched off. The work runs
        // on a new thread: it deletes the Firebase installation and then resets the collected
        // analytics data.
        if (eraseDataAfterOptIn != null && !eraseDataAfterOptIn) {
            new Thread(() -> {
                FirebaseInstallations.getInstance().delete();
                getFirebaseAnalyticsInstance().resetAnalyticsData();
            }).start();
        }
    }

    private void configureCrashlytics(boolean enabled) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }

    private void configureAnalytics(boolean enabled) {
        getFirebaseAnalyticsInstance().setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * Each logging entry point is a no-op before instantiate; its Impl also skips the call unless
     * the feature is available and its switch is on.
     */
    public static void logException(@Nullable Exception exception) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.logExceptionImpl(exception);
        }
    }

    public static void setKeyValue(@Nullable String key, @Nullable String value) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.setKeyValueImpl(key, value);
        }
    }

    private void setKeyValueImpl(@Nullable String key, @Nullable String value) {
        try {
            // The switch is read from preferences on each call, so a change takes effect for the
            // next key without restarting.
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        } catch (Exception e) {
            // Nothing to do
        }
    }

    public static void addTrace(String trace) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.addTraceImpl(trace);
        }
    }

    private void addTraceImpl(String trace) {
        try {
            // Trace lines go to Crashlytics only under the same availability and switch check as
            // custom keys and exceptions.
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
                FirebaseCrashlytics.getInstance().log(trace);
        } catch (Exception e) {
            // Nothing to do
        }
    }

    private void logExceptionImpl(@Nullable Exception exception)
    {
        try {
            // Any exception thrown while recording is caught here, so a failure in crash reporting
            // does not propagate into the caller's own error handling.
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
                FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            // Nothing to do
        }
    }

    public static void logAnalytics(@NonNull String message) {
        // Passes an empty Bundle, so the event is logged with no parameters.
        logAnalytics(message, new Bundle());
    }

    public static void logAnalytics(@NonNull String message, @NonNull Bundle params) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.logAnalyticsImpl(message, params);
        }
    }

    public static void logDevAnalytics(@NonNull String message) {
        logDevAnalytics(message, new Bundle());
    }

    /**
     * Takes the same path as logAnalytics, so developer events are gated by the same availability
     * check and analytics switch.
     */
    public static void logDevAnalytics(@NonNull String message, @NonNull Bundle params) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.logAnalyticsImpl(message, params);
        }
    }

    private void logAnalyticsImpl(@NonNull String message, @NonNull Bundle params)
    {
        try {
            // Both availability and the stored analytics switch are checked on every event, so
            // turning the switch off stops logging at once.
            if (isFirebaseAnalyticsAvailableImpl() && getAnalyticsPreference())
                getFirebaseAnalyticsInstance().logEvent(message, params);
        } catch (Exception e) {
            // Nothing to do
        }
    }

    public static void setUserProperty(@Nullable String key, @Nullable String value) {
        AnalyticsController controller = getInstance();
        if (controller != null) {
            controller.setUserPropertyImpl(key, value);
        }
    }

    private void setUserPropertyImpl(@Nullable String key, @Nullable String value)
    {
        try {
            // User properties follow the analytics gate rather than the crash one, so they are
            // dropped whenever analytics is unavailable or switched off.
            if (isFirebaseAnalyticsAvailableImpl() && getAnalyticsPreference())
                getFirebaseAnalyticsInstance().setUserProperty(key, value);
        } catch (Exception e) {
            // Nothing to do
        }
    }
}
