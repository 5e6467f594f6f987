/*
 * Engine stand-in (see EngineStandIn): the natives of ATKSharedUIJNI that the page screen's smart
 * guide calls. The stand-in recognises nothing, so its smart guide component never has words or
 * shapes to show: it only keeps whether the app's smart guide view is ready. It also hands the
 * action menu entry the user chose to the page (see ShadowNeboEngineJNIEditing).
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.Point;
import com.evtatec.atk.ui.ActionMenuCallback;
import com.evtatec.atk.ui.ActionMenuEntry;
import com.evtatec.atk.ui.SmartGuideComponent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;

@Implements(className = "com.evtatec.atk.ui.ATKSharedUIJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowATKSharedUIJNI
{
  @Implementation
  protected static void delete_SmartGuideComponent(long h)
  {
    free(h);
  }

  @Implementation
  protected static void SmartGuideComponent_setIsUIReady(long h, SmartGuideComponent c, boolean ready)
  {
    EngineStandIn.<Model.Fields>get(h).put("isUIReady", ready);
  }

  @Implementation
  protected static boolean SmartGuideComponent_isUIReady(long h, SmartGuideComponent c)
  {
    return Boolean.TRUE.equals(EngineStandIn.<Model.Fields>get(h).get("isUIReady"));
  }

  /** The user chose an entry of the action menu the page controller showed (its handle is the page's editor). */
  @Implementation
  protected static void ActionMenuCallback_triggerActionAt(long h, ActionMenuCallback c, int entry, long p, Point point)
  {
    ShadowNeboEngineJNIEditing.actionMenuEntryChosen(get(h), ActionMenuEntry.swigToEnum(entry),
        p == 0 ? 0f : ShadowATKCoreJNI.Point_getX(p, point), p == 0 ? 0f : ShadowATKCoreJNI.Point_getY(p, point));
  }

  @Implementation
  protected static void delete_ActionMenuCallback(long h)
  {
    free(h);
  }
}
