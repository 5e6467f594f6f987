package com.evtatec.nebo.editing

import android.app.Application
import android.os.Looper
import android.util.DisplayMetrics
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.atk.resourcemanager.ResourceManagerImpl
import com.evtatec.atk.text.UserDictionary
import com.evtatec.atk.text.UserDictionaryConfiguration
import androidx.preference.PreferenceManager
import com.evtatec.nebo.ColorPolicyRepositoryImpl
import com.evtatec.nebo.R
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.FeatureAccessListener
import com.evtatec.nebo.account.UserProfileManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import com.evtatec.nebo.ai.data.NeboAIClient
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.network.NeboNetworkStateRepositoryImpl
import com.evtatec.nebo.network.PlatformNetworkProviderInternal
import com.evtatec.nebo.utils.SharedPreferencesSaver
import okhttp3.OkHttpClient
import com.evtatec.nebo.common.ColorPolicyRepository
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.SilentLogger
import com.evtatec.nebo.dms.core.createLibraryRepository
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.neboResourceManagerConf
import com.evtatec.nebo.penpanel.InkSettings
import com.evtatec.nebo.userdict.IUserDictionaryProvider
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The providers the editing screen takes from the application, built as the application builds
 * them; the library's certificate is let through by createLibraryRepository, as the test's own call.
 */
class EditingTestApp : Application(), LibraryRepository.Provider, IAutoSyncTimerManager.Provider,
    TechnicalLoggerProvider, IUserDictionaryProvider, ColorPolicyRepositoryProvider, ResourceManager.Provider,
    NeboAIClient.Provider, NeboNetworkStateRepositoryProvider {

    private val libraryRepository by lazy { createLibraryRepository(this) }
    private val resourceManager by lazy { ResourceManagerImpl(this, neboResourceManagerConf) }
    private val userDictionary by lazy {
        libraryRepository
        val file = File(filesDir, "user_dict-lk.res")
        UserDictionary(UserDictionaryConfiguration(file.parentFile!!.absolutePath, file.name))
    }
    private val colorPolicyRepository by lazy { ColorPolicyRepositoryImpl(this) }
    private val networkState by lazy {
        NeboNetworkStateRepositoryImpl(
            PlatformNetworkProviderInternal(this),
            SharedPreferencesSaver(this, PreferenceManager.getDefaultSharedPreferences(this)),
        )
    }
    private val aiClient by lazy { NeboAIClient(OkHttpClient(), getString(R.string.nebo_ai_url), networkState, SilentLogger) }

    /** Auto sync is off in the tests: the timer has nothing to do. */
    private val autoSyncTimerManager = object : IAutoSyncTimerManager {
        override suspend fun start() {}
        override suspend fun stop() {}
        override suspend fun pause() {}
        override suspend fun resume() {}
        override suspend fun onAppGoingToBackground() {}
        override suspend fun onAppResumedFromBackground() {}
        override suspend fun enterPageEditingMode() {}
        override suspend fun exitPageEditingMode() {}
        override suspend fun triggerResumeSync() {}
        override suspend fun triggerSyncNow() {}
        override suspend fun triggerRefreshNow() {}
        override suspend fun blockSyncEventsIfPremiumInitialSyncRunning(pausePeriodMs: Long) {}
        override fun cancelSync() {}
        override fun cancelSync(notebookKey: NotebookKey) {}
    }

    override fun onCreate() {
        super.onCreate()
        // The pen colours, as the application sets them up at its start
        InkSettings.bootstrapIfNeeded(
            application = this,
            defaultColorsRes = R.array.default_predefined_ink_colors,
            defaultPenColorRes = com.evtatec.nebo.penpanel.R.color.default_pen_color,
            defaultHighlighterColorRes = com.evtatec.nebo.penpanel.R.color.default_highlighter_color,
        )
    }

    override fun provideLibraryRepository(): LibraryRepository = libraryRepository
    override fun provideAutoSyncTimerManager(): IAutoSyncTimerManager = autoSyncTimerManager
    override fun provideTechnicalLogger(): TechnicalLogger = SilentLogger
    override fun provideUserDictionary(): UserDictionary = userDictionary
    override fun provideColorPolicyRepository(): ColorPolicyRepository = colorPolicyRepository
    override fun provideResourceManager(): ResourceManager = resourceManager
    override fun provideNeboAIClient(): NeboAIClient = aiClient
    override fun provideNeboNetworkStateRepository(): NeboNetworkStateRepository = networkState
}

/**
 * Runs the main looper until the condition holds (work on other dispatchers included). The looper's
 * clock moves on with the real one, so delayed posts (progress polls) run too.
 */
internal fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(10)
    }
}

/** A document in a new folder, opened for editing as the page screen opens it. */
internal fun EditingTestApp.openNewDocument(title: String): Pair<PageViewModel, PageKey> {
    val repository = provideLibraryRepository()
    val collection = requireNotNull(repository.createCollection("Notes"))
    val folder = requireNotNull(repository.createFolder(collection, "Folder", 0))
    val pageKey = requireNotNull(repository.addDocument(folder, title, "en_US", 0xFFFFFFFF.toInt()))
    val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, this@openNewDocument) }
    val viewModel = PageViewModelFactory().create(PageViewModel::class.java, extras)
    viewModel.preloadPage(pageKey)
    idleUntil { viewModel.state.value is PageViewModel.State.ReadyToLoad }
    viewModel.loadPage(DisplayMetrics().apply { setToDefaults() }, false, emptyList())
    idleUntil { viewModel.state.value.let { it is PageViewModel.State.Loaded || it is PageViewModel.State.LoadingError } }
    (viewModel.state.value as? PageViewModel.State.LoadingError)?.let { throw AssertionError("Loading failed", it.error) }
    return viewModel to pageKey
}

/** The profile of a user who has bought nothing (the purchase checks answer unpaid). */
internal object UnpaidProfile : UserProfileManager {
    override fun hasLifetimeInAppPurchase() = false
    override fun hasRecurringPurchase() = false
    override fun hasAccessToAllFeatures() = false
    override fun hasFeatureAccess(feature: Feature) = false
    override suspend fun updateUserProfile() {}
    override fun addFeatureAccessListener(listener: FeatureAccessListener) {}
    override fun removeFeatureAccessListener(listener: FeatureAccessListener) {}
    override fun isWhitelistedVersion() = false
    override fun hasPaidEntitlement() = false
    override fun release() {}
    override fun isPaidSubscriber(): Flow<Boolean> = flowOf(false)
    override fun isFreePeriod() = false
}
