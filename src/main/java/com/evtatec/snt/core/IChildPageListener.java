/*
 * Receives notices that the child page list, some pages' content or a page's display state
 * changed.
 */
package com.evtatec.snt.core;

import java.util.List;

public interface IChildPageListener {

    void childPageListUpdated();

    void childPageContentUpdated(List<String> pageIds);

    void childPageDisplayed(int index, int displayState);

}
