/*
 * Contract for child pages addressed by string ids. Listeners are added and removed, and pages are
 * listed, counted and looked up by id, point or page number. Pages can also be displayed, read as
 * text, given custom attributes, and created, duplicated, removed or moved relative to another id.
 * Several operations come in pairs where the shorter overload drops a boolean argument.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ChildPageSpec;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.ui.ActionMenuEntry;

import java.util.List;

public interface IChildPageManager {

    void addChildPageListener(IChildPageListener listener);

    void removeChildPageListener(IChildPageListener listener);

    List<ChildPageSpec> getChildPageList();

    ChildPageSpec getChildPageSpec(String pageId);

    String getChildPageIdDisplayed();

    void displayChildPage(String pageId);

    String getChildPageText(String pageId, boolean fullPart);

    String getChildPageText(String pageId);

    int getNumberOfChildPages();

    String getChildPageIdAt(Point point);

    String getChildPageIdAtPageNumber(long pageNumber);

    List<ActionMenuEntry> getChildPageActionMenuEntries(String pageId);

    String childPageCustomAttribute(String pageId, String attributeId);

    void childPageSetCustomAttribute(String pageId, String attributeId, String attributeValue);

    String createChildPage(String pageId, boolean currentPosition);

    String createChildPage(String pageId);

    String duplicateChildPage(String pageId);

    String duplicateChildPage(String pageId, boolean currentPosition);

    void removeChildPage(String pageId);

    void moveChildPage(String pageId, String relativePageId, boolean before);

    void moveChildPage(String pageId, String relativePageId);
}
