package com.talsano.surveys.helpers

/**
 * A value stream with observers; notifyObservers hands each value to every observer in order. With
 * replayLatest, an observer added later first gets the last value sent, until clearLatest.
 */
open class Observable<T>(private val replayLatest: Boolean = false) {

    fun interface Observer<T> {
        fun update(value: T)
    }

    private var observers: List<Observer<T>> = emptyList()
    private var latest: T? = null

    fun addObserver(observer: Observer<T>) {
        val replayed = synchronized(this) {
            observers = observers + observer
            latest
        }
        if (replayLatest && replayed != null) observer.update(replayed)
    }

    @Synchronized
    fun removeObserver(observer: Observer<T>) {
        observers = observers - observer
    }

    open fun notifyObservers(value: T) {
        if (replayLatest) latest = value
        // The list is replaced, never changed in place, so an observer may add or remove
        // observers while it is notified.
        observers.forEach { it.update(value) }
    }

    fun clearLatest() {
        latest = null
    }
}
