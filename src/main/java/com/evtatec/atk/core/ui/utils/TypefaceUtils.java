package com.evtatec.atk.core.ui.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class TypefaceUtils
{
   private static final String TAG = "TypefaceUtils";

   /**
    * Gets the fonts from the assets and loads them to be available in the page.
    */
   public static void loadFonts(Context context, String assetsFolderPath, boolean overWriteFonts) {
      // Each entry is passed to registerFont as (path, family), so the map must hold file paths as
      // keys and family names as values.
      Map<String, String> fonts = getFonts(context, assetsFolderPath, overWriteFonts);

      for(Map.Entry<String, String> entry : fonts.entrySet()){
         FontManager.registerFont(entry.getKey(), entry.getValue());
      }
   }

   /**
    * Gets fonts from assets.
    * @param context to get to assets and path.
    * @param assetsFolderPath assets folder containing the fonts.
    * @param overWriteFonts should we overwrite existing fonts.
    */
   private static Map<String, String> getFonts(Context context,
                                                String assetsFolderPath,
                                                boolean overWriteFonts) {
      // The target is always "fonts" under the app files directory, whatever assetsFolderPath is.
      File fontDir = new File(context.getFilesDir(), "fonts");
      HashMap<String, String> files = new HashMap<>();

      try {
         com.evtatec.atk.core.ui.utils.FontManager.copyFontAssets(context, assetsFolderPath, fontDir, overWriteFonts);
      } catch (IOException ioException) {
         Log.e(TAG, "Unable to copy fonts for " + assetsFolderPath, ioException);
         // If the copy fails, the result is empty and nothing is registered, even when older font
         // files are already in the directory.
         return files;
      }

      // This is a different FontManager class from the one in this package, which is why both are
      // fully qualified.
      com.ulduzsoft.FontManager.enumerateFonts(fontDir, files);

      return files;
   }


}
