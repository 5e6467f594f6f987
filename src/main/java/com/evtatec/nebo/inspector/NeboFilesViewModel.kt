/*
 * Lists the files found by a NeboFilesInspector in one lookup directory, shows them together with
 * library statistics, and can delete them or import them into a library collection. Every change
 * is published through a LiveData State, which moves from Loading to Loaded or Empty on each
 * reload. Slow steps run on injected IO or worker dispatchers, and state is always written back on
 * the main dispatcher. A repository listener recomputes the statistics after collections load, and
 * onCleared both unregisters that listener and cancels the scope.
 */
package com.evtatec.nebo.inspector

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.NotebookKey
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class NeboFilesViewModel(
    private val application: Application,
    private val repository: LibraryRepository,
    lookupDir: File = application.filesDir,
    customCoroutineScope: CoroutineScope? = null,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val workDispatcher: CoroutineContext = Dispatchers.Default,
    private val ioDispatcher : CoroutineContext = Dispatchers.IO,
) : ViewModel() {

    companion object {
        val DefaultOutputNotebookNameFn: (NeboFile) -> String = { it.filepathMd5sum }

        /**
         * The Application must implement LibraryRepository.Provider, or the cast throws
         * ClassCastException when the model is first created.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                val repository = (application as LibraryRepository.Provider).provideLibraryRepository()
                NeboFilesViewModel(application, repository)
            }
        }
    }

    private val coroutineScope = customCoroutineScope ?: viewModelScope
    private val inspector = NeboFilesInspector(arrayOf(lookupDir), repository.databaseDir)

    private val _state = MutableLiveData<State>()
    val state: LiveData<State>
        get() = _state

    /**
     * Until the first state is published, these getters fall back to an empty list, a default
     * Stats and isEmpty true.
     */
    val files: List<NeboFile>
        get() = _state.value?.files ?: emptyList()

    val stats: Stats
        get() = _state.value?.stats ?: Stats()

    val isEmpty: Boolean
        get() = _state.value?.files.isNullOrEmpty()

    val isCloudConnected: Boolean
        get() = repository.hasCloudProvider

    // Refreshes the stats of the current state once the library collections are loaded.
    private val onLibraryUpdate = object : LibraryRepository.ModelChangedListener {
        override fun onCollectionsLoaded() {
            // Events are ignored until reload has published a first state. That state already
            // carries fresh stats.
            if (_state.value == null) return
            coroutineScope.launch(mainDispatcher) {
                val currentStats = computeStats()
                // The state is read again after the suspension, because a reload may have replaced
                // it meanwhile. The copy keeps its variant and files and swaps in only the stats.
                val currentState = _state.value ?: return@launch
                _state.value = when (currentState) {
                    is State.Empty -> currentState.copy(stats = currentStats)
                    is State.Loaded -> currentState.copy(stats = currentStats)
                    is State.Loading -> currentState.copy(stats = currentStats)

                }
            }
        }

        override fun onFolderUpdated(notebookKey: NotebookKey) {
        }
    }

    init {
        // Reload runs before the listener is registered, so the listener's null check skips events
        // that arrive before the first state.
        reload()
        repository.addModelChangedListener(onLibraryUpdate)
    }

    override fun onCleared() {
        repository.removeModelChangedListener(onLibraryUpdate)
        // An injected scope is also cancelled here, so this model owns it once it is cleared.
        coroutineScope.cancel()
        super.onCleared()
    }

    fun reload() {
        coroutineScope.launch(mainDispatcher) {
            // Loading is published first so observers can react before the file scan, which may be
            // slow, on the IO dispatcher.
            _state.value = State.Loading(computeStats())
            val files = withContext(ioDispatcher) {
                inspector.findFiles().map {
                    application.createNeboFile(it)
                }
            }
            val sorted = withContext(workDispatcher) {
                // Files are sorted by path, using File's natural ordering.
                files.sortedBy { it.file }
            }
            // Stats are computed again because the library may have changed during the scan.
            val currentStats = computeStats()
            _state.value = if (sorted.isNotEmpty()) {
                State.Loaded(sorted, currentStats)
            } else {
                State.Empty(currentStats)
            }
        }
    }

    private suspend fun computeStats(): Stats {
        return withContext(workDispatcher) {
            val collections = repository.getCollectionModels()
            // Example: two collections holding 3 and 2 notebooks, whose folders hold 4, 1 and 6
            // page keys, give Stats(2, 5, 11) in that order.
            val notebooks = collections.sumOf { it.notebookCount }
            val pageKeys = collections
                .flatMap { it.folders }
                .sumOf { folder -> repository.getPageKeys(folder.notebookKey).size }
            Stats(
                collections.size,
                notebooks,
                pageKeys
            )
        }
    }

    fun clearCurrentState() {
        // Only a Loaded state is cleared. Loading and Empty states return without doing anything.
        val currentState = _state.value as? State.Loaded ?: return
        coroutineScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                inspector.clear(currentState.files.map { it.file })
            }
            // Reload runs only after the deletion on IO has finished, so the rescan no longer sees
            // the cleared files.
            reload()
        }
    }

    fun restoreCurrentState(
        restorationCollectionName: String,
        outputNotebookNameFn: (NeboFile) -> String = DefaultOutputNotebookNameFn,
        onDone: (Int) -> Unit = {},
    ) {
        // The state is captured here, so files that appear later are not restored by this call.
        val currentState = _state.value ?: return
        coroutineScope.launch(mainDispatcher) {
            val collectionKey = repository.findCollectionByName(restorationCollectionName)
                ?: repository.createCollection(restorationCollectionName)
                ?: run {
                    Log.e(
                        "NeboFilesViewModel",
                        "Unable to find or create restoration collection $restorationCollectionName"
                    )
                    // A result of -1 tells the caller that no collection was available. Otherwise
                    // the count is 0 or more.
                    onDone(-1)
                    return@launch
                }

            val neboFilesRestored = AtomicInteger(0)
            val currentFiles = currentState.files
            // Files are imported one after another, each in its own IO block. A file whose folder
            // cannot be created is logged and skipped, and the loop goes on.
            currentFiles.forEach { neboFile ->
                withContext(ioDispatcher) {
                    val notebookKey = repository.createFolder(
                        collectionKey,
                        outputNotebookNameFn(neboFile),
                        0xA130FB.opaque
                    )
                    if (notebookKey != null) {
                        repository.importNeboFile(neboFile.file, notebookKey)
                        val count = neboFilesRestored.incrementAndGet()
                        Log.d(
                            "NeboFilesViewModel",
                            "restored ${neboFile.file} ($count/${currentFiles.size})"
                        )
                    } else {
                        Log.e(
                            "NeboFilesViewModel",
                            "unable to restore ${neboFile.file}"
                        )
                    }
                }
            }
            // onDone runs on the main dispatcher with the number of folders created. An empty file
            // list gives 0.
            onDone(neboFilesRestored.get())
            reload()
        }
    }

    suspend fun exportDatalog(): String {
        return withContext(coroutineScope.coroutineContext + Dispatchers.IO) {
            repository.exportDatalog(application.cacheDir.absolutePath)
        }
    }

    suspend fun dumpCloudV1(): String {
        return withContext(coroutineScope.coroutineContext + Dispatchers.IO) {
            repository.dumpV1Cloud(application.cacheDir.absolutePath)
        }
    }

    suspend fun exportCloudOperationsLog(): String {
        return withContext(coroutineScope.coroutineContext + Dispatchers.IO) {
            // A missing operations log yields an empty string rather than null.
            repository.getCloudOperations()?.readText().orEmpty()
        }
    }
}

fun File.getFilepathMd5sum(): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    // Signum 1 treats the digest as positive. Padding restores leading zeros that toString drops,
    // so a digest beginning with 0x0A gives 31 hex digits, which are padded to 32.
    return BigInteger(1, messageDigest.digest(absolutePath.toByteArray()))
        .toString(16).padStart(32, '0')
}
