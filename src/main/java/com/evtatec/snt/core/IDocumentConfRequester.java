package com.evtatec.snt.core;

import java.util.List;

/**
 * Returns several configuration directories rather than a single path.
 */
public interface IDocumentConfRequester {

  /**
   * @return list of configuration directories
   */
  List<String> confsDir();

}
