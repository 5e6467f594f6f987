package com.evtatec.atk.core

import com.evtatec.certificate.MyCertificate
import com.evtatec.enginestandin.EngineStandIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The engine's certificate check is a licence check: the app's own certificate is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngineCertificateTest {

    @Test
    fun appCertificateIsRefusedUnlessTheTestAllowsIt() {
        // As NeboApplication.onCreate asks for it: a refusal gives no context (the certificate dialog).
        assertNull(Context.getInstance(MyCertificate.getBytes(), 73814285L))

        EngineStandIn.allowCertificateForTest()
        assertNotNull(Context.getInstance(MyCertificate.getBytes(), 73814285L))
    }
}
