package com.evtatec.nebo.settings

import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.CloudManager.CloudProviderType
import com.evtatec.nebo.cloudsync.settings.ProviderModel

/**
 * showDisconnectingProgress maps the GDrive and Dropbox types to these models and uses name in its
 * message.
 */
internal val ProviderGDrive = ProviderModel(
    ordinal = 0,
    type = CloudProviderType.GDrive,
    name = R.string.cloud_provider_gdrive,
    icon = R.drawable.ic_gdrive
)

internal val ProviderDropbox = ProviderModel(
    ordinal = 1,
    type = CloudProviderType.Dropbox,
    name = R.string.cloud_provider_dropbox,
    icon = R.drawable.ic_dropbox
)
