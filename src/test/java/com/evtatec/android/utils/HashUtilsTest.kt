/*
 * Robolectric test that the md5 string extension gives the whole digest as 32 lowercase hex
 * digits.
 */
package com.evtatec.android.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HashUtilsTest {

    @Test
    fun md5IsTheFullLowerCaseHexDigest() {
        // A known digest of a short input checks both the lowercase digits and the full length.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".md5)
        // A digest with leading zero bytes keeps its 32 digits.
        assertEquals("0000000018e6137ac2caab16074784a6", "jk8ssl".md5)
    }
}
