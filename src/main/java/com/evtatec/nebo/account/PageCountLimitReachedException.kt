package com.evtatec.nebo.account

/**
 * A page can't be added: the free page count is reached and the user has no unlimited pages.
 */
class PageCountLimitReachedException(message: String? = null) : Exception(message)
