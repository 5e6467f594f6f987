package com.evtatec.nebo.start

// The start launcher's test runner (not a stand-in): a device installs the content providers that
// the manifest declares (androidx.startup's InitializationProvider among them, which initialises
// WorkManager) before it calls Application.onCreate; Robolectric leaves them out unless asked.
// StartApp and the start tests run with this runner so the app boots as a device boots it; the
// other tests of the same sandbox keep Robolectric's default.

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var environment: Any? = null
    private var sandbox: AndroidSandbox? = null

    /**
     * Sets whether the providers are installed; WorkManager's instance, which outlives a test in
     * the JVM, is let go, so that the next start's initializer (this test's or another's) can
     * set it up again instead of failing.
     */
    private fun installContentProviders(install: Boolean) {
        environment?.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, install) }
        sandbox?.bootstrappedClass<Any>(Class.forName("androidx.work.impl.WorkManagerImpl"))
            ?.getMethod("setDelegate", sandbox!!.bootstrappedClass<Any>(Class.forName("androidx.work.impl.WorkManagerImpl")))
            ?.invoke(null, null)
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        this.sandbox = sandbox as AndroidSandbox
        environment = sandbox.testEnvironment
        installContentProviders(true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        try {
            super.finallyAfterTest(method)
        } finally {
            installContentProviders(false)
        }
    }
}
