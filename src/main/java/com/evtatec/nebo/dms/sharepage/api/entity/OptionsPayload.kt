/*
 * Request body for changing a page's visibility, serialized under the visibility key.
 */
package com.evtatec.nebo.dms.sharepage.api.entity

import com.google.gson.annotations.SerializedName

data class OptionsPayload(@SerializedName("visibility") val visibility: PagePayload.Visibility)
