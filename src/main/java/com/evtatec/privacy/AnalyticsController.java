/*
 * Gates Firebase crash reporting and analytics behind two availability flags fixed at construction
 * and behind boolean preferences in the default SharedPreferences. instantiate builds the single
 * shared instance and turns on collection for each service whose availability, user consent and
 * per-service preference all hold. Every public static entry point reads that instance, and before
 * instantiate runs it does nothing or returns false. The instance also listens to preference
 * changes, so writing consent or a service preference through the setters switches Firebase
 * collection on or off at once. Turning a service off while consent holds also resets Firebase
 * identifiers once both service preferences are false. The logging methods forward to Crashlytics
 * or Analytics only while the matching service is available and enabled, and they swallow any
 * exception.
 */
package com.evtatec.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AnalyticsController implements SharedPreferences.OnSharedPreferenceChangeListener
{
    // Both keys are prefixed with the class name, which keeps them apart from other entries in the
    // default preferences file, including the two resource-defined service keys.
    private final static String ANALYTICS_USER_ACKNOWLEDGE = AnalyticsController.class.getName() + ".ANALYTICS_USER_ACKNOWLEDGE";
    private final static String USER_PERSONALIZED_SETTINGS = AnalyticsController.class.getName() + ".USER_PERSONALIZED_SETTINGS";
    // The one shared instance. Each instantiate call replaces it, and it is read only through the
    // synchronized getInstance.
    private static AnalyticsController instance;

    // The application context is kept, not the caller's, because the object outlives any activity
    // through the static field.
    private final Context appContext;
    private final String mCrashKey;
    private final String mAnalyticsKey;

    // Crash reporting depends on this flag alone, while analytics needs both flags. Neither flag
    // changes after construction.
    private boolean isFirebaseAvailable;
    private boolean isFirebaseAnalyticsAvailable;

    // initServices must run after the assignment, because it calls the static hasUserConsent,
    // which reads the instance field. In the other order it would see null or an older instance
    // and enable nothing.
    synchronized public static void instantiate(Context context)
    {
        instance = new AnalyticsController(context);
        instance.initServices();
    }

    synchronized private static AnalyticsController getInstance()
    {
        return instance;
    }

    private AnalyticsController(Context context)
    {
        appContext = context.getApplicationContext();
        mCrashKey = appContext.getString(R.string.pref_analytics_log_crash_key);
        mAnalyticsKey = appContext.getString(R.string.pref_analytics_log_event_key);

        // SharedPreferences keeps its listeners weakly, so the static instance field is what keeps
        // this listener reachable.
        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(this);

        // If Firebase disconnected by default, this must be disconnected too.
        isFirebaseAvailable = FirebaseApp.getInstance().isDataCollectionDefaultEnabled();
        try
        {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo app = packageManager
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = app.metaData;
            // The default of true treats a missing metadata entry as deactivated. With no entry,
            // disabled is true and analytics is unavailable.
            boolean disabled = metaData.getBoolean("firebase_analytics_collection_deactivated", true);
            isFirebaseAnalyticsAvailable = !disabled;
        }
        catch (PackageManager.NameNotFoundException ignored)
        {
            // If the app's own package cannot be looked up, analytics stays unavailable.
            isFirebaseAnalyticsAvailable = false;
        }
    }

    @SuppressWarnings("deprecation")
    private FirebaseAnalytics getFirebaseAnalyticsInstance()
    {
        return FirebaseAnalytics.getInstance(appContext);
    }

    public static boolean isAnalyticsAvailable()
    {
        AnalyticsController instance = getInstance();
        return instance != null && instance.isAnalyticsAvailableImpl();
    }

    private boolean isAnalyticsAvailableImpl()
    {
        return isFirebaseAvailable && isFirebaseAnalyticsAvailable;
    }

    public static boolean isCrashlogAvailable()
    {
        AnalyticsController instance = getInstance();
        return instance != null && instance.isCrashlogAvailableImpl();
    }

    private boolean isCrashlogAvailableImpl()
    {
        return isFirebaseAvailable;
    }

    // Collection is only ever switched on here. Without consent nothing is configured and Firebase
    // keeps its own defaults, and switching off happens only in onSharedPreferenceChanged.
    private void initServices()
    {
        // Initialize services if user consent is present
        if (hasUserConsent())
        {
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
            {
                configureCrashlytics(true);
            }
            if (isAnalyticsAvailableImpl() && getAnalyticsPreference())
            {
                configureAnalytics(true);
            }
        }
    }

    // The preference falls back to the resource default when it has never been written. The same
    // holds for isAnalyticsEnabled.
    public static boolean isCrashlogEnabled()
    {
        AnalyticsController instance = getInstance();
        return instance != null && instance.isCrashlogAvailableImpl() &&
                instance.getCrashlogPreference();
    }

    public static void setCrashlogEnabled(boolean enabled)
    {
        AnalyticsController instance = getInstance();
        if (instance != null && instance.isCrashlogAvailableImpl())
        {
            instance.setPreference(instance.mCrashKey, enabled);
        }
    }

    public static boolean isAnalyticsEnabled()
    {
        AnalyticsController instance = getInstance();
        return instance != null && instance.isAnalyticsAvailableImpl() &&
                instance.getAnalyticsPreference();
    }

    public static void setAnalyticsEnabled(boolean enabled)
    {
        AnalyticsController instance = getInstance();
        if (instance != null && instance.isAnalyticsAvailableImpl())
        {
            instance.setPreference(instance.mAnalyticsKey, enabled);
        }
    }

    // Consent counts only when at least one service is available. If Firebase default collection
    // is off, this returns false even after the user agreed.
    public static boolean hasUserConsent()
    {
        AnalyticsController instance = getInstance();
        return instance != null &&
                (instance.isCrashlogAvailableImpl() || instance.isAnalyticsAvailableImpl()) &&
                instance.getUserConsentPreference();
    }

    // Writing the consent key fires onSharedPreferenceChanged, which enables or disables the
    // services.
    public static void setUserConsent(boolean consent)
    {
        AnalyticsController instance = getInstance();
        if (instance != null && instance.isCrashlogAvailableImpl())
        {
            instance.setPreference(ANALYTICS_USER_ACKNOWLEDGE, consent);
        }
    }

    private boolean getUserConsentPreference()
    {
        return getPreference(ANALYTICS_USER_ACKNOWLEDGE, false);
    }

    public static void setUserPersonalizedSettings(boolean personalized)
    {
        AnalyticsController instance = getInstance();
        if (instance != null && instance.isCrashlogAvailableImpl())
        {
            instance.setPreference(USER_PERSONALIZED_SETTINGS, personalized);
        }
    }

    // The stored flag defaults to false when it has never been written.
    public static boolean hasUserPersonalizedSettings()
    {
        AnalyticsController instance = getInstance();
        return instance.getPreference(USER_PERSONALIZED_SETTINGS, false);
    }

    private boolean getCrashlogPreference()
    {
        return getPreference(mCrashKey,
                appContext.getResources().getBoolean(R.bool.pref_analytics_log_crash_default));
    }

    private boolean getAnalyticsPreference()
    {
        return getPreference(mAnalyticsKey,
                appContext.getResources().getBoolean(R.bool.pref_analytics_log_event_default));
    }

    // Preferences are read fresh on every call with no caching, so a value written anywhere is
    // seen on the next check.
    private boolean getPreference(String key, boolean defValue)
    {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(key, defValue);
    }

    // apply updates the in-memory map at once, notifies listeners, and writes to disk
    // asynchronously.
    private void setPreference(String key, boolean value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    // Called for every key written to the default preferences. Keys other than consent and the two
    // service keys leave isValid null and change nothing.
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        // When consent is granted, initServices enables the enabled services. When it is revoked,
        // each available service is explicitly switched off.
        if (ANALYTICS_USER_ACKNOWLEDGE.equals(key))
        {
           initServices();
           if (!getUserConsentPreference())
           {
               if (isCrashlogAvailableImpl())
               {
                   configureCrashlytics(false);
               }
               if (isAnalyticsAvailableImpl())
               {
                   configureAnalytics(false);
               }
           }
        }
        else if (hasUserConsent())
        {
            // isValid has three states. null means nothing relevant changed, true means at least
            // one service preference is still on, and false means both are off.
            Boolean isValid = null;
            if (mCrashKey.equals(key))
            {
                if (isCrashlogAvailableImpl())
                {
                    isValid = getCrashlogPreference();
                    configureCrashlytics(isValid);

                    // If crashlog is invalid, check if analytics is already invalid
                    if (!isValid)
                    {
                        // Example: crash reporting is turned off while the analytics preference is
                        // already false, so isValid becomes false and the reset below runs. If
                        // analytics were still true, no reset would happen.
                        isValid = getAnalyticsPreference();
                    }
                }
            }
            else if (mAnalyticsKey.equals(key))
            {
                if (isAnalyticsAvailableImpl())
                {
                    isValid = getAnalyticsPreference();
                    configureAnalytics(isValid);

                    // If analytics is invalid, check if crash report is already invalid
                    if (!isValid)
                    {
                        isValid = getCrashlogPreference();
                    }
                }
            }

            if (isValid != null && !isValid)
            {
                // Runs on a separate thread because deleteInstanceId is a blocking network call.
                // The listener normally runs on the main thread, where that call must not run.
                new Thread(() -> {
                    try
                    {
                        // Reset Instance ID and Analytics data
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                        getFirebaseAnalyticsInstance().resetAnalyticsData();
                    }
                    catch (IOException e)
                    {
                        // Could not reset instance: ignored
                    }
                }).start();
            }
        }
    }

    // Firebase persists this collection setting across app launches, so it stays in effect until
    // changed again. The same holds for configureAnalytics.
    private void configureCrashlytics(boolean isValid)
    {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isValid);
    }

    private void configureAnalytics(boolean isValid)
    {
        getFirebaseAnalyticsInstance().setAnalyticsCollectionEnabled(isValid);
    }

    // Before instantiate has run this is a silent no-op, as are the other static logging entry
    // points.
    public static void logException(Exception e)
    {
        AnalyticsController instance = getInstance();
        if (instance != null)
        {
            instance.logExceptionImpl(e);
        }
    }

    public static void setKeyValue(String key, String value)
    {
        AnalyticsController instance = getInstance();
        if (instance != null)
        {
            instance.setKeyValueImpl(key, value);
        }
    }

    // Availability and the live preference are checked on each call, so a toggle takes effect with
    // the next call. Any Crashlytics failure is swallowed so that reporting never breaks the
    // caller.
    private void setKeyValueImpl(String key, String value)
    {
        try
        {
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
            {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
            }
        }
        catch (Exception ignored)
        {
            // This exception is not required for the app to run properly
        }
    }

    public static void addTrace(String trace)
    {
        AnalyticsController instance = getInstance();
        if (instance != null)
        {
            instance.addTraceImpl(trace);
        }
    }

    private void addTraceImpl(String trace)
    {
        try
        {
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
            {
                FirebaseCrashlytics.getInstance().log(trace);
            }
        }
        catch (Exception ignored)
        {
            // This exception is not required for the app to run properly
        }
    }

    private void logExceptionImpl(Exception e)
    {
        try
        {
            if (isCrashlogAvailableImpl() && getCrashlogPreference())
            {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        catch (Exception ignored)
        {
            // This exception is not required for the app to run properly
        }
    }


    // Logs the event with an empty parameter Bundle.
    public static void logDevAnalytics(String event)
    {
        logDevAnalytics(event, new Bundle());
    }

    @SuppressWarnings("deprecation")
    public static void logDevAnalytics(String event, Bundle bundle)
    {
        AnalyticsController instance = getInstance();
        if (instance != null)
        {
            instance.logDevAnalyticsImpl(event, bundle);
        }
    }

    // Events are sent only while analytics is available and its preference is on. Crash reporting
    // settings have no effect here.
    private void logDevAnalyticsImpl(String event, Bundle bundle)
    {
        try
        {
            if (isAnalyticsAvailableImpl() && getAnalyticsPreference())
            {
                getFirebaseAnalyticsInstance().logEvent(event, bundle);
            }
        }
        catch (Exception ignored)
        {
            // This exception is not required for the app to run properly
        }
    }
}
