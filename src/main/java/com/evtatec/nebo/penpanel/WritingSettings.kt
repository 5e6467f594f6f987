/*
 * Builds the Pen, Highlighter, Eraser and Lasso configurations from the user's saved ink settings
 * for one content type. update rebuilds the list in that order under the list's own lock.
 * findToolByType and ToolbarViewModel, which copies the list, lock the same object, so they never
 * see it half rebuilt. When no InkSettings is injected, each update loads a fresh one from
 * preferences. The writing position is read once, at construction.
 */
package com.evtatec.nebo.penpanel

import android.app.Application
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import com.evtatec.atk.core.ContentTypes
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.WritingPosition
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolPropertyExt
import com.evtatec.snt.core.ToolType

class WritingSettings @JvmOverloads constructor(
  private val application: Application,
  private val contentType: String,
  private val inkSettings: InkSettings? = null
) {
  /**
   * Shared with ToolbarViewModel, which copies it while synchronized on this list; any access must
   * lock the same object.
   */
  val toolConfigurations: MutableList<ToolConfiguration> = mutableListOf()
  private var writingPosition: WritingPosition

  /**
   * Re-evaluated on each access rather than cached.
   */
  val isActivePenModeEnabled: Boolean
    get() = CommonUtils.isActivePenMode(application)

  init {
    update()
    // Falls back to WritingPosition.Undefined when no position was saved.
    writingPosition = WritingPosition.deserialize(
      PreferenceManager
        .getDefaultSharedPreferences(application)
        .getString(
          application.getString(R.string.pref_cpi_writing_position_key),
          WritingPosition.Undefined.serialize()
        )!!
    )
  }

  fun update() {
    val currentInkSettings =
      inkSettings ?: InkSettings.loadFromPreferences(application, emptyList())
    synchronized(toolConfigurations) {
      // Clearing and refilling happen in one locked block, so readers see either the old list or
      // all four new tools.
      toolConfigurations.clear()
      // Pen and highlighter colors fall back to their resource defaults when none is saved.
      toolConfigurations.add(ToolConfiguration(ToolType.Pen,
        currentInkSettings.getSelectedColor(
          ToolType.Pen,
          ResourcesCompat.getColor(
            application.resources, R.color.default_pen_color,
            application.theme
          )
        ),
        currentInkSettings.getSelectedThicknessRatio(ToolType.Pen, application))
        .apply {
          setProperty(
            ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER,
            currentInkSettings.getPenStroker()
          )
        }
      )
      toolConfigurations.add(ToolConfiguration(ToolType.Highlighter,
        currentInkSettings.getSelectedColor(
          ToolType.Highlighter,
          ResourcesCompat.getColor(
            application.resources,
            R.color.default_highlighter_color, application.theme
          )
        ),
        currentInkSettings.getSelectedThicknessRatio(ToolType.Highlighter, application))
        .apply {
          // Any other content type leaves the highlighter policy unset.
          when (contentType) {
            // keep the saved highlighter policy value for raw content and pdf
            ContentTypes.RAW_CONTENT, ContentTypes.PDF ->
              setProperty(
                ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY,
                currentInkSettings.getHighlighterPolicy()
              )
            // force the property for Text Document
            ContentTypes.TEXT_DOCUMENT -> setProperty(
              ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY,
              ToolPropertyExt.TOOL_PROPERTY_HIGHLIGHTER_POLICY_SMART
            )
          }
          // Clear mode is restored from InkSettings, so a highlighter left on 'None' comes back in
          // clear mode.
          setProperty(ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR, currentInkSettings.getHighlighterClearMode())
        }
      )
      // The eraser and lasso are created with Color.TRANSPARENT; only the eraser gets a saved
      // thickness.
      toolConfigurations.add(
        ToolConfiguration(ToolType.Eraser, Color.TRANSPARENT, currentInkSettings.getSelectedThicknessRatio(ToolType.Eraser, application)).apply {
          setProperty(ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY, currentInkSettings.getEraserPolicy())
        }
      )
      toolConfigurations.add(
        ToolConfiguration(ToolType.Lasso, Color.TRANSPARENT).apply {
          setProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE, currentInkSettings.getLassoShape())
        }
      )
    }
  }

  /**
   * Returns the first configuration of that type under the lock, or null if the list has none.
   */
  fun findToolByType(toolType: ToolType): ToolConfiguration? = synchronized(toolConfigurations) {
    toolConfigurations.firstOrNull { it.type == toolType }
  }
}
