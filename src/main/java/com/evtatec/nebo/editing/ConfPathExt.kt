package com.evtatec.nebo.editing

import android.content.Context
import com.evtatec.atk.resourcemanager.ResourceManager

/**
 * Obtenir une liste complète de chemins conf
 *
 * @return une liste avec des chemins vers des fichiers de configuration d'application
 */
fun Context.getConfPath(): List<String> {
    // This throws ClassCastException unless the application context implements
    // ResourceManager.Provider.
    val resourceManager = (applicationContext as ResourceManager.Provider).provideResourceManager()
    // The bundled asset conf path always comes last.
    return resourceManager.confPaths + "zip://$packageCodePath!/assets/conf"
}
