/*
 * Receives smart guide events: clearing for one block or for all, translation preview changes,
 * block type, text and shape updates with extents, visibility changes, and prompter clearing.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;

public interface ISmartGuideComponentListener {

  void clearSmartGuide(String blockId);

  void clearSmartGuide();

  void conversionPreviewSettingChanged(boolean activateTranslation);

  void smartGuideBlockTypeUpdated(String blockId,
      Extent extent,
      SmartGuideBlockType blockType,
      boolean isWaiting,
      boolean pinned);

  void smartGuideTextUpdated(Extent extent,
      PrompterBox box,
      PrompterWord word,
      boolean isTranslationActivated,
      boolean isWaiting,
      boolean pinned,
      boolean forceAnimation);

  /**
   * The boolean flags here are in a different order from smartGuideTextUpdated, with forcePin and
   * forceAnimation first, so implementations must match them by position.
   */
  void smartGuideModelShapeUpdated(Extent extent,
                                   PrompterShapeSupport shape,
                                   boolean forcePin,
                                   boolean forceAnimation,
                                   boolean isWaiting,
                                   boolean isTranslationActivated);

  void changeVisibility(boolean forceAnimation, boolean isTextVisible);

  void clearPrompter();
}
