/*
 * Asks for a thumbnail of a content id given renderer, extent, view transform and scale, returning
 * a boolean.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

public interface IThumbnailerImageRequester {
  boolean createThumbnail(
      String contentId,
      Renderer renderer,
      Extent width,
      ViewTransform viewTransform,
      float contentScale);
}
