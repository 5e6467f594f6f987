package com.evtatec.atk.core.ui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import com.evtatec.atk.core.AssetUtils;
import com.evtatec.atk.core.InkStyle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FontManager
{
	private static final String TAG = "FontManager";
	private static final boolean DBG = false;

	private FontManager() {}

	public static String getFontPath(InkStyle inkStyle) {

		InkStyleCacheData data = InkStyleCacheData.getData(inkStyle, InkStyleCacheData.FONT_PROPERTIES);

		String fontPath = null;

		// null is returned when the shared cache reports no change to the font properties since
		// the previous call, and also when the family has no registered file.
		if (data.updatedCacheFlag != 0) {

			String fontFamily = data.getFontFamily();
			fontPath = fontFiles.get(fontFamily);

		}
		return fontPath;
	}



	private static final Map<String, String>    fontFiles = new HashMap<>();
	private static final Map<String, Typeface>  typefaces = new HashMap<>();
	private static final String       FONTS_FOLDER = "fonts";

	public static synchronized int getFontStyle(InkStyleCacheData data)
	{
		if (data.updatedCacheFlag != 0) {
			boolean bold = data.isBold();
			boolean italic = data.isItalic();
			// sFontStyle is shared. When the cache reports no change, the style computed by an
			// earlier call is returned.
			sFontStyle = italic ? (bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC) : (bold ? Typeface.BOLD : Typeface.NORMAL);
		}
		return sFontStyle;
	}

	/**
	 * Returns Typeface corresponding to specified font family
	 * @param fontFamilyName the font family name
	 * @return the registered Typeface, or null if none is registered
	 */
	public static Typeface getTypeface(String fontFamilyName)
	{
		return typefaces.get(fontFamilyName);
	}

	/**
	 * Returns Typeface corresponding to specified font style
	 * @param data the cached ink style data
	 * @return the Typeface corresponding to specified font style
	 */
	public static synchronized Typeface getTypeface(InkStyleCacheData data)
	{
		// Without a cache change, the Typeface built on the last change is returned. It is null
		// before the first change.
		if (data.updatedCacheFlag != 0) {
			String fontFamily = data.getFontFamily();
			int style = getFontStyle(data);

			Typeface typeFace = getTypeface(fontFamily);
			if (typeFace == null) {
				// The family is not registered, so Android resolves it by name as a system family.
				sTypeface = Typeface.create(fontFamily, style);
			}
			else if (style != Typeface.NORMAL) {
				sTypeface = Typeface.create(typeFace, style);
			}
			else {
				sTypeface = typeFace;
			}
		}

		return sTypeface;
	}

	/**
	 * This flips a process-wide flag that affects every later computeLetterSpacing call.
	 */
	public static void toggleInterFontTracking()
	{
		EnableInterTracking = !EnableInterTracking;
	}

	public static float computeLetterSpacing(boolean isDefaultInterFont, float fontSize)
	{
		float ltSpacing = 0.f;
		if (EnableInterTracking && isDefaultInterFont) {
			// Spacing is k·e^(b·size)+g. A size of 0 gives 0.1627, and a size of 10 gives about
			// 0.0100. It turns negative above about 12.1 and tends toward -0.0223.
			double k = 0.1850000023841858;
			double g = -0.022299999371170998;
			float b = -0.1745f;
			ltSpacing = (float) ((k * Math.exp(fontSize * b)) + g);
		}
		return ltSpacing;
	}

	/**
	 * Copies font file assets from a given folder in the application assets to a given target folder
	 *
	 * @param context           Context to use
	 * @param assetsFolderPath  Font assets folder path
	 * @param externalDir       Font assets target folder
	 * @param overwrite         Overwrite the files if already existing
	 * @return true in case of success copy of font files
	 */
	public static boolean copyFontAssets(Context context,
	                                     String assetsFolderPath,
	                                     File externalDir,
	                                     boolean overwrite) throws IOException
	{
		return AssetUtils.copyAssetFiles(context,
		                                 assetsFolderPath,
		                                 FONT_FILE_PATTERN,
		                                 externalDir,
		                                 overwrite);
	}

	private static final String    FONT_FILE_TYPE_OTF    = "otf";
	private static final String    FONT_FILE_TYPE_TTF    = "ttf";
	/**
	 * This matches names that end exactly in lowercase .ttf or .otf and have at least one
	 * character before the dot.
	 */
	private static final Pattern   FONT_FILE_PATTERN     = Pattern.compile("^(.+)\\.(" + FONT_FILE_TYPE_TTF + "|" + FONT_FILE_TYPE_OTF + ")$");

	/**
	 * Loads Typeface from specified font file and register it in the font list
	 *
	 * @param fontFilePath  Font file path
	 * @param fontFamily    Font family name to register
	 */
	public static void registerFont(String fontFilePath, String fontFamily)
	{
		// The first registration of a family wins, and later paths for the same name are ignored.
		// A null typeface is not stored, so the family can be registered again.
		if (!typefaces.containsKey(fontFamily))
		{
			Typeface typeface = Typeface.createFromFile(fontFilePath);

			if (typeface != null)
			{
				fontFiles.put(fontFamily, fontFilePath);
				typefaces.put(fontFamily, typeface);
			}
		}
	}

	/**
	 * Initializes font information from the font files located in the "fonts" assets folder
	 * @param context the context giving access to the assets
	 */
	public static void initializeFromAssets(Context context)
	{
		initializeFromAssets(context, FONTS_FOLDER);
	}

	/**
	 * Initializes font information from the font files located in the specified assets folder
	 * @param context the context giving access to the assets
	 * @param fontFolder the assets folder containing the fonts
	 */
	public static void initializeFromAssets(Context context, String fontFolder)
	{
		AssetManager assetManager = context.getResources().getAssets();

		try
		{
			String[] fileNames = assetManager.list(fontFolder);
			for (String fileName : fileNames)
			{
				String filePath       = fontFolder + File.separatorChar + fileName;
				// Every file whose name has a dot is tried; there is no extension filter here.
				if (fileName.indexOf('.') < 0)
				{
					continue;
				}
				Typeface typeface     = Typeface.createFromAsset(context.getAssets(), filePath);

				if (typeface != null)
				{
					// The family is the text before the first dot, so "STIXSizeOneSym-Bold.otf"
					// registers as "STIXSizeOneSym-Bold".
					String familyName = fileName.substring(0, fileName.indexOf('.'));
					// Unlike registerFont, this replaces any entry that already exists for the
					// same family.
					fontFiles.put(familyName, filePath);
					typefaces.put(familyName, typeface);
				}
			}
		}
		catch (IOException ioException)
		{
			Log.e(TAG, "Fail to list fonts from " + fontFolder, ioException);
		}
	}


	private static int sFontStyle = Typeface.NORMAL;
	private static Typeface sTypeface;
	private static boolean EnableInterTracking = true;
}
