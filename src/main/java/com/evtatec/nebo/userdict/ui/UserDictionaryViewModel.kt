/*
 * Exposes the labels of a native UserDictionary to the UI as a sorted LiveData list, and applies
 * add, remove and clear operations to it. Each mutation calls the dictionary on ioDispatcher,
 * which by default is a shared single-thread executor, so native calls run one at a time. It then
 * reloads the words on the UI dispatcher and calls save, which stores a separate native reference
 * on GlobalScope. removeWords remembers the removed batch so restoreRemovedWords can re-add it
 * until purgeRemovedWords forgets it. Selection counts reported by the view feed a StateFlow, and
 * select, deselect and delete requests are emitted as one-shot commands.
 */
package com.evtatec.nebo.userdict.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.text.UserDictionary
import com.evtatec.nebo.userdict.IUserDictionaryProvider
import com.evtatec.nebo.userdict.checkInput
import java.text.Collator
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sorting uses the default-locale Collator rather than raw code points, so in a typical locale
 * "apple", "Banana", "cherry" keep that order instead of "Banana" coming first.
 */
internal fun List<String>.asUserDictionaryItems(): List<UserDictionaryItem> {
    val collator: Collator = Collator.getInstance(Locale.getDefault())
    return this.sortedWith(collator).map { UserDictionaryItem(it) }
}

class UserDictionaryViewModel(
    private val userDictionary: UserDictionary,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = sharedIoDispatcher,
) : ViewModel() {

    private val _words: MutableLiveData<List<UserDictionaryItem>> = MutableLiveData()
    private val _selectionState = MutableStateFlow(UserDictionarySelectionState())
    /**
     * There is no replay, so commands emitted while nothing collects are lost. The single extra
     * slot lets tryEmit succeed without suspending, but it returns false and drops the command
     * while that slot is still full.
     */
    private val _commands = MutableSharedFlow<UserDictionaryCommand>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val commands: SharedFlow<UserDictionaryCommand> = _commands.asSharedFlow()

    private val removedWords: MutableList<UserDictionaryItem> = ArrayList()

    init {
        loadWords()
    }

    /**
     * Returns null when the wrapper's native pointer is zero, which makes save a no-op for a
     * dictionary that no longer holds a native object.
     */
    private fun getNewNativeRef(): UserDictionary? {
        return if (UserDictionary.getCPtr(userDictionary) != 0L) UserDictionary.newRef(
            userDictionary
        ) else null
    }

    val words: LiveData<List<UserDictionaryItem>>
        get() = _words

    internal val selectionState: StateFlow<UserDictionarySelectionState>
        get() = _selectionState

    internal fun loadWords() {
        viewModelScope.launch(uiDispatcher) {
            // Labels are read on the IO thread and forced non-null; a null label throws
            // NullPointerException and no list is published.
            val words = withContext(ioDispatcher) { userDictionary.labels.mapTo(ArrayList()) { it!! } }
            _words.value = words.asUserDictionaryItems()
        }
    }

    fun clear(words: List<UserDictionaryItem>) {
        viewModelScope.launch(uiDispatcher) {
            withContext(ioDispatcher) {
                words.forEach {
                    userDictionary.removeLabel(it.label)
                }
            }
            loadWords()
            save()
        }
    }

    fun clear() {
        viewModelScope.launch(uiDispatcher) {
            withContext(ioDispatcher) {
                userDictionary.clear()
            }
            loadWords()
            save()
        }
    }

    fun addWord(item: UserDictionaryItem, save: Boolean = true) {
        viewModelScope.launch(uiDispatcher) {
            // Validation runs against the list currently loaded, so a duplicate label is rejected
            // here, including one re-added by restoreRemovedWords.
            if (checkInput(item.label) != InputStatus.Valid) {
                // cannot add this word
                return@launch
            }

            withContext(ioDispatcher) {
                userDictionary.addLabel(item.label)
            }
            loadWords()
            if (save) {
                save()
            }
        }
    }

    fun removeWord(item: UserDictionaryItem) {
        viewModelScope.launch(uiDispatcher) {
            withContext(ioDispatcher) {
                userDictionary.removeLabel(item.label)
            }
            loadWords()
            save()
        }
    }

    /**
     * The list is replaced rather than appended, so only the most recent batch can be restored,
     * and distinct stores each item once.
     */
    fun removeWords(items: List<UserDictionaryItem>) {

        removedWords.clear()
        removedWords.addAll(items.distinct())

        viewModelScope.launch(uiDispatcher) {
            items.forEach { item ->
                withContext(ioDispatcher) {
                    userDictionary.removeLabel(item.label)
                }
            }
            loadWords()
            save()
        }
    }

    fun restoreRemovedWords() {
        // Each addWord launches its own coroutine. With removed items [a, b, c], only c has toSave
        // set, so a single save is scheduled for the whole batch.
        removedWords.forEach {
            // only the last restored word triggers a save
            val toSave = it == removedWords.last()
            addWord(it, toSave)
        }
        loadWords()
    }

    fun purgeRemovedWords() {
        removedWords.clear()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.launch(uiDispatcher) {
            withContext(ioDispatcher) {
                userDictionary.delete()
            }
        }
    }

    fun save() {
        val userDictionaryClone = getNewNativeRef()
        if (userDictionaryClone != null) {
            // GlobalScope keeps the write from being cancelled with viewModelScope, and use
            // releases the cloned reference after store returns or throws.
            GlobalScope.launch(ioDispatcher) {
                userDictionaryClone.use {
                    it.store()
                }
            }
        }
    }

    /**
     * Before the first load finishes, words.value is null and the input is checked against an
     * empty list.
     */
    fun checkInput(input: CharSequence): InputStatus = com.evtatec.nebo.userdict.checkInput(
        input, words.value?.map { it.label } ?: emptyList()
    )

    fun onSelectionChanged(selectedCount: Int, totalCount: Int) {
        _selectionState.value = UserDictionarySelectionState(
            selectedCount = selectedCount,
            totalCount = totalCount,
        )
    }

    fun requestSelectAll() {
        _commands.tryEmit(UserDictionaryCommand.SelectAll)
    }

    fun requestDeselectAll() {
        _commands.tryEmit(UserDictionaryCommand.DeselectAll)
    }

    fun requestDeleteSelection() {
        _commands.tryEmit(UserDictionaryCommand.DeleteSelection)
    }

    companion object {
        /**
         * One thread for every instance serializes native dictionary access across ViewModels.
         */
        private val sharedIoDispatcher: CoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * The factory casts the application to IUserDictionaryProvider, so any other Application
         * type fails with ClassCastException.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = this.requireApplication()
                UserDictionaryViewModel(
                    (application as IUserDictionaryProvider).provideUserDictionary()
                )
            }
        }
    }
}
