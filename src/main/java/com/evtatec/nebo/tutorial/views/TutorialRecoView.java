/*
 * Hosts one editing surface for the tutorial. It inflates its layout, creates an EditingController
 * on the inner edition layout, and exposes switches for writing and for a double-tap grid overlay.
 * setPageController sets pen color, thickness, active-pen mode and, when the application provides
 * one, a color inversion policy on the PageController, then hands the state to the
 * EditingController. After release, setPageController and fakeTouch do nothing and
 * setEnableWriting only toggles the container.
 */
package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.editing.EditingController;
import com.evtatec.nebo.editing.PageControllerState;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.snt.core.PageController;

public class TutorialRecoView
  extends FrameLayout
{
  private EditingController mEditingController;
  /**
   * Package-private record of the last setEnableDoubleTapAnimation value; it starts as false.
   */
  boolean mEnableDoubleTapAnimation = false;

  public TutorialRecoView(Context context)
  {
    super(context);
    initialize(context);
  }

  public TutorialRecoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize(context);
  }

  /**
   * Called by both constructors; the controller wraps the edition layout found in the inflated
   * layout.
   */
  public void initialize(Context context)
  {
    inflate(context, R.layout.tutorial_view_reco, this);
    mEditingController = new EditingController((ViewGroup) findViewById(R.id.tutorial_reco_edition_layout));
  }

  public void setEnableDoubleTapAnimation(boolean enable)
  {
    mEnableDoubleTapAnimation = enable;
    // GONE takes the grid out of layout entirely, unlike INVISIBLE.
    doubleTapGrid().setVisibility(mEnableDoubleTapAnimation ? VISIBLE : GONE);
  }

  public void setEnableWriting(boolean enable)
  {
    scrollViewerContainer().setEnabled(enable);
    // The rendering view is switched only while a controller exists and exposes one.
    DocumentRenderingView renderingView = (mEditingController != null ? mEditingController.getRenderingView() : null);
    if (renderingView != null) {
      renderingView.setInteractionAllowed(enable);
    }
  }

  public void setPageController(PageControllerState pageControllerState, boolean save, boolean bubblePanelEnable)
  {
    if (mEditingController != null) {
      Context context = getContext();
      // The pen color comes from the pen panel's resources, resolved against the current theme.
      int color = ResourcesCompat.getColor(getResources(), com.evtatec.nebo.penpanel.R.color.default_pen_color, context.getTheme());
      PageController pageController = pageControllerState.getPageController();
      pageController.enableActivePen(CommonUtils.isActivePenMode(context));
      pageController.setColor(color);
      pageController.setThicknessRatio(0.35f);

      Context applicationContext = context.getApplicationContext();
      // Only an application context that implements ColorPolicyRepositoryProvider supplies a
      // policy; otherwise the page controller's policy is left unchanged.
      if (applicationContext instanceof ColorPolicyRepositoryProvider) {
        ColorPolicyRepositoryProvider provider = (ColorPolicyRepositoryProvider) applicationContext;
        IColorInversionPolicy colorPolicy = provider.provideColorPolicyRepository().getColorPolicy().getValue();
        pageController.setColorInversionPolicy(colorPolicy);
      }

      mEditingController.setPageController(pageControllerState, save, bubblePanelEnable, false);
    }
  }

  public void release()
  {
    if (mEditingController != null) {
      mEditingController.release();
      mEditingController = null;
    }
  }

  public FrameLayout scrollViewerContainer()
  {
    // Looked up on every call rather than cached in a field.
    return findViewById(R.id.tutorial_reco_view_main_layout);
  }

  public RelativeLayout doubleTapGrid()
  {
      return findViewById(R.id.tutorial_reco_view_double_tap_layout);
  }

  public void fakeTouch()
  {
    if (mEditingController != null) {
      mEditingController.fakeTouch();
    }
  }
}
