package com.evtatec.nebo.start

// The start launcher's test runner (not a stand-in): a device installs the content providers that
// the manifest declares (androidx.startup's InitializationProvider among them, which initialises
// WorkManager) before it calls Application.onCreate; Robolectric leaves them out unless asked.
// StartApp and the start tests run with this runner so the app boots as a device boots it.

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        clearWorkManager(sandbox.robolectricClassLoader)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * WorkManager and androidx.startup keep their instances in statics, which outlive a test in
 * Robolectric's sandbox: each app start begins without them, as a new process does.
 */
fun clearWorkManager(loader: ClassLoader) {
    val statics = mapOf(
        "androidx.work.impl.WorkManagerImpl" to arrayOf("sDefaultInstance", "sDelegatedInstance"),
        "androidx.startup.AppInitializer" to arrayOf("sInstance"),
    )
    for ((className, names) in statics) {
        val type = loader.loadClass(className)
        for (name in names) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
