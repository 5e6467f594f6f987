/*
 * Exposes five Material outlined icons through getters that read the icon set on each access
 * instead of storing a vector.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.DriveFileMove
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** The outlined icons of the notes selection bar. */
internal object NeboOutlined {
    val Close: ImageVector get() = Icons.Outlined.Close
    val Share: ImageVector get() = Icons.Outlined.Share
    /**
     * Move uses the auto-mirrored set, so its arrow flips under a right-to-left layout direction.
     */
    val Move: ImageVector get() = Icons.AutoMirrored.Outlined.DriveFileMove
    val Delete: ImageVector get() = Icons.Outlined.Delete
    val Edit: ImageVector get() = Icons.Outlined.Edit
}
