package com.talsano.surveys.presentation.base

/**
 * A view model kept across configuration changes by its activity, which calls onCleared when it
 * finishes for good.
 */
abstract class BaseViewModel {
    open fun onCleared() {}
}
