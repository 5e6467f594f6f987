/*
 * Imports a bundled welcome notebook into the default collection on first run, when the
 * customization asks for a reset on restart, or when the hash stored in default shared preferences
 * differs from the hash of the current welcome label. The import is deferred: manageInitialSetup
 * only registers a one-shot listener, and the work runs when the repository reports its
 * collections as loaded. After a successful import the notebook becomes the last opened one and
 * the hash is stored, so later launches skip the import.
 */
package com.evtatec.nebo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.evtatec.atk.resourcemanager.internal.helper.Md5Helper;
import com.evtatec.nebo.dms.core.LibraryRepository;
import com.evtatec.nebo.dms.core.ModelChangedAdapter;
import com.evtatec.nebo.dms.core.model.CollectionModel;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.NotebookKey;

import java.security.NoSuchAlgorithmException;
import java.util.List;

class InitialNotebooksStuff
{
    /**
     * Preference key holding the hash of the welcome label that was last imported successfully.
     */
    private static final String CURRENT_WELCOME_VERSION_HASH_KEY = "UserCollectionsController::WelcomeVersionHash"; //$NON-NLS-1$

    @NonNull private final Context appContext;
    @NonNull private final LibraryRepository.Config config;
    @NonNull private final NeboApplication.IDMSCusto custo;

    InitialNotebooksStuff(
            @NonNull Context context,
            @NonNull LibraryRepository.Config config,
            @NonNull NeboApplication.IDMSCusto custo
    )
    {
        // The application context is kept because the listener below may run long after the
        // constructor's caller is gone.
        appContext = context.getApplicationContext();
        this.config = config;
        this.custo = custo;
    }

    public void manageInitialSetup(@NonNull LibraryRepository libraryRepository)
    {
        String welcomeVersionHash = "";
        try
        {
            welcomeVersionHash = Md5Helper.getMd5ForString("Welcome 02-2021");
        }
        catch (NoSuchAlgorithmException ignored)
        {
        }
        boolean forceReset = custo.resetOnRestart(appContext);
        boolean alreadyUpToDate = welcomeVersionHash.equals(getWelcomeVersionHash(appContext));
        // Any one of the three conditions triggers the import; when none holds, no listener is
        // registered at all.
        boolean copyWelcomePdfa = config.isFirstTime || forceReset || !alreadyUpToDate;
        // Effectively final copy so the anonymous listener can capture the hash.
        final String hash = welcomeVersionHash;
        if (copyWelcomePdfa)
        {
            libraryRepository.addModelChangedListener(new ModelChangedAdapter()
            {
                @Override
                public void onCollectionsLoaded(List<CollectionModel> collections)
                {
                    // The listener removes itself first, so a later collections reload does not
                    // import the notebook a second time.
                    libraryRepository.removeModelChangedListener(this);
                    // Path into the app's own package archive, addressing the notebook stored
                    // under assets; importNotebook interprets this zip form.
                    String welcomePdfa = "zip://" + appContext.getPackageCodePath() + "!/assets/notebooks/Welcome.nebo";

                    String defaultCollectionName = appContext.getString(R.string.default_collection_name);
                    CollectionModel defaultCollection = libraryRepository.findCollection(defaultCollectionName);
                    // Reuses a collection whose name matches the localized default name, otherwise
                    // creates one; newCollection may yield null, which skips the import.
                    CollectionKey collectionKey = defaultCollection != null ? defaultCollection.getCollectionKey() : libraryRepository.newCollection(defaultCollectionName);
                    if (collectionKey != null)
                    {
                        NotebookKey notebookKey = libraryRepository.importNotebook(welcomePdfa, collectionKey, "Welcome 02-2021");
                        if (notebookKey != null)
                        {
                            libraryRepository.setLastOpenedNotebookKey(notebookKey);
                            // The hash is saved only after a successful import, so a failed import
                            // leaves the stored hash different and is retried on the next launch.
                            setWelcomeVersionHash(appContext, hash);
                        }
                    }
                }
            });
        }
    }

    private String getWelcomeVersionHash(@NonNull Context context)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when no hash has been stored yet.
        return defaultSharedPreferences.getString(CURRENT_WELCOME_VERSION_HASH_KEY, "");
    }

    private void setWelcomeVersionHash(@NonNull Context context, @NonNull String welcomeVersionHash)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(CURRENT_WELCOME_VERSION_HASH_KEY, welcomeVersionHash).apply();
    }
}
