// Stand-in for RevenueCat's customer center UI (see ../Paywall.kt): the stand-in store holds no
// subscription to manage, so it says so and offers to close.
package com.revenuecat.purchases.ui.revenuecatui.customercenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomerCenter(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    Column(modifier.padding(16.dp)) {
        Text("No subscription")
        Button(onClick = onDismiss) { Text("Close") }
    }
}
