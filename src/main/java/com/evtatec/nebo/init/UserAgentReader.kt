/*
 * Lazily builds a user agent string from the first line of a bundled asset, replacing the
 * PLATFORM_INFO marker with the Android version name, API level and CPU ABI.
 */
package com.evtatec.nebo.init

import android.app.Application
import android.os.Build
import com.evtatec.nebo.dms.util.UserAgent

class UserAgentReader(private val application: Application) : UserAgent {

    override val description: String by lazy {
        try {
            application.assets.open(USER_AGENT_FILE).bufferedReader().use {
                var userAgent: String = UNKNOWN_ANDROID_VERSION
                // Both an empty asset and a first line without the marker yield the fallback text.
                val line = it.readLine()?.trim() ?: UNKNOWN_ANDROID_VERSION
                if (line.contains("PLATFORM_INFO")) {
                    val apiLevel = Build.VERSION.SDK_INT
                    val apiName =
                        Build.VERSION_CODES::class.java.fields.firstOrNull {
                            it.type == Int::class.javaPrimitiveType && it.getInt(null) == apiLevel
                        }?.name ?: "unknown"
                    // Tries the legacy CPU_ABI first, then the first supported ABI, then the
                    // os.arch property.
                    val arch = Build.CPU_ABI.takeUnless {
                        it.isEmpty()
                    } ?: Build.SUPPORTED_ABIS.firstOrNull() ?: System.getProperty("os.arch") ?: "unknown"
                    val platformString = "Android $apiName($apiLevel); $arch"
                    userAgent = line.replace("PLATFORM_INFO", platformString)
                }
                userAgent
            }
        } catch (e: Exception) {
            // Any read or reflection failure surfaces here on access, and lazy retries on the next
            // access because nothing was stored.
            throw IllegalStateException("Unable to retrieve user agent: ${e.message}", e)
        }
    }

    companion object {
        private const val USER_AGENT_FILE = "user_agent.txt"
        private const val UNKNOWN_ANDROID_VERSION = "Unknown Android version"
    }
}
