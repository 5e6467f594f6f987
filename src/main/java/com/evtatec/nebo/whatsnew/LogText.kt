/*
 * Identity extension that returns the receiver string unchanged; visible only in this file.
 */
package com.evtatec.nebo.whatsnew

private fun String.logText(): String = this
