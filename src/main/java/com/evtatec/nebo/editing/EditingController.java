/*
 * Connects a document page controller to a group of Android views so that ink, text editing,
 * scrolling and zooming on screen drive the page. The constructor finds the rendering view, debug
 * view and cursor view among a parent's children. It then builds a touch controller, renderer
 * wrapper, input model, cursor manager, keyboard listener and zero-latency controller, all sharing
 * the rendering view. A later setPageController call installs the page controller. Until then most
 * operations do nothing, since each takes a fresh reference with getPageControllerNewRef, closes
 * it with try-with-resources and skips work when it is null. Touch gestures arrive through the
 * scroll, zoom and resize callbacks and become viewport updates on the page controller, which
 * reports content size and viewport requests back through the page state listener.
 */
package com.evtatec.nebo.editing;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.zerolatencyink.ZeroLatencyCompat;
import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.IUpdatableRendering;
import com.evtatec.atk.text.CursorPlatformBehavior;
import com.evtatec.atk.text.SetCursorBehavior;
import com.evtatec.nebo.editing.controller.ZeroLatencyController;
import com.evtatec.nebo.editing.debug.DebugView;
import com.evtatec.nebo.editing.impl.keyboard.InputModel;
import com.evtatec.nebo.editing.impl.keyboard.KeyboardListener;
import com.evtatec.nebo.editing.impl.keyboard.RenderingViewKeyboardHandler;
import com.evtatec.nebo.editing.impl.keyboard.cursor.CursorsView;
import com.evtatec.nebo.editing.impl.keyboard.cursor.SelectionCursorManager;
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager;
import com.evtatec.nebo.editing.impl.ui.CustomRenderedItemsConfiguration;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.editing.impl.ui.ITouchFeature;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.nebo.editing.impl.ui.NestedScrollableSwipeFilter;
import com.evtatec.nebo.editing.impl.ui.RendererWrapper;
import com.evtatec.nebo.editing.impl.ui.RendererWrapperImpl;
import com.evtatec.nebo.editing.impl.ui.zerolatency.InkPredictorFactory;
import com.evtatec.nebo.editing.impl.ui.zerolatency.InkPredictorFactoryProvider;
import com.evtatec.nebo.log.TechnicalLogger;
import com.evtatec.snt.core.CompactMode;
import com.evtatec.snt.core.IPageStateListener;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PaperSize;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Registered with the touch controller for scroll and zoom callbacks and with the rendering view
 * for resize callbacks, so gestures and layout changes from those objects all end up in this
 * class.
 */
public class EditingController implements DocumentTouchController.ScrollListener, DocumentTouchController.ZoomListener, DocumentRenderingView.OnResizeListener
{
  private static final String TAG = "EditingController";
  private static final boolean DBG = false;
  /**
   * zoomIn and zoomOut multiply or divide the current zoom level by this factor, so three zoomIn
   * calls from 1.0 give 1.2, 1.44 and about 1.728 before clamping.
   */
  private static final float ZOOM_STEP_FACTOR = 1.2f;
  /**
   * zoom() lets the level go past the touch controller's limits by this ratio: with a maximum of 4
   * the cap becomes 6, and with a minimum of 0.5 the floor becomes about 0.333.
   */
  private static final float ZOOM_RATIO_OUTSIDE_LIMITS = 1.5f;
  /**
   * Pixels left between a search hit and the left or top edge of the view when setSelectedHitIndex
   * scrolls back to a hit that lies before the visible area.
   */
  private static final int SEARCH_MARGIN_RESULT = 100;

  /**
   * Shared by every instance and configured once in the static block; it is applied to a page
   * controller only when setPageController is called with swipe enabled.
   */
  private static final CursorPlatformBehavior NEBO_ANDROID_CURSOR_BEHAVIOR;

  /**
   * Created in the constructor with a placeholder size of 1x1; onResize and setPageController give
   * it the real view size.
   */
  private final RendererWrapper mRendererWrapper;
  /**
   * Found in the constructor and set to null by release, which is why many methods check it before
   * use.
   */
  private DocumentRenderingView mRenderingView;
  private NeboPageView mPageView;
  /**
   * Given to the page view in setPageController; when it is null the renderer wrapper is unbound
   * instead of bound.
   */
  private IUpdatableRendering mUpdatableRendering;
  /**
   * Forwards pen settings to the zero-latency controller. The field is read when each method runs,
   * so the delegate can be created before that controller is assigned at the end of the
   * constructor.
   */
  private final PenConfig mPenConfigDelegate = new PenConfig() {

    @Override
    public void setActivePenEnabled(boolean enabled) {
      mZeroLatencyController.setActivePenEnabled(enabled);
    }

    @Override
    public void setPenColor(int color)
    {
      mZeroLatencyController.setPenColor(color);
    }

    @Override
    public void setPenStroker(int strokerIndex)
    {
      mZeroLatencyController.setPenStroker(strokerIndex);
      // The cast requires the application context to implement InkPredictorFactoryProvider; any
      // other application class makes this throw ClassCastException.
      InkPredictorFactory factory = ((InkPredictorFactoryProvider) mRenderingView.getContext().getApplicationContext()).provideInkPredictorFactory();
      boolean enableZeroLatency = ZeroLatencyCompat.hasZeroLatencySupport(mRenderingView.getContext()) || factory.provideCustomInkPredictor();
      // Zero latency is turned on only for stroker index 0 and only when the device supports it or
      // the factory supplies a custom predictor, so stroker 1 turns it off even on a supported
      // device.
      mZeroLatencyController.enableZeroLatency(enableZeroLatency && strokerIndex == 0);
    }

    @Override
    public void setPenWidth(float width) {
      mZeroLatencyController.setPenWidth(width);
    }
  };

  /**
   * Reads the view transform through a supplier, so it always sees the page controller that is
   * current at call time rather than the one present at construction.
   */
  private final InputModel mInputModel;
  private DocumentTouchController mDocumentTouchController;
  private SelectionCursorManager mSelectionCursorManager;
  private RenderingViewKeyboardHandler mKeyboardHandler;
  private ZeroLatencyController mZeroLatencyController;

  private ContextualMenuManager mContextualMenuManager;
  private ZoomController mZoomController;
  private KeyboardListener mKeyboardListener;
  private DebugView mDebugView;
  private TechnicalLogger mLogger;

  /**
   * Registered on the current page controller in setPageController and removed from it when that
   * controller is replaced or released.
   */
  private IPageStateListener mPageStateListener = new IPageStateListener() {
    @Override
    public void contentSizeChanged(Extent extent) {
      // While the lock flag is set, which happens during grid computation, reflow and listener
      // registration, content size changes are dropped instead of reaching resizeViews.
      if (!mLockResizeNotifications)
      {
        resizeViews(extent);
      }
      // The extent is deleted here whether or not it was applied, so resizeViews must not keep a
      // reference to it.
      if (null != extent)
      {
        extent.delete();
      }
    }

    @Override
      public void pageStateChanged(boolean settingsChanged, boolean sp, boolean pageChanged) {
    }

    @Override
    public void initViewportRequested(float offsetX, float offsetY, float zoomFactor) {
      // An initial viewport is applied without animation, while an update request below lets
      // updateViewport animate when the zoom stays the same.
      updateViewport(offsetX, offsetY, zoomFactor, false);
    }

    @Override
    public void updateViewportRequested(float offsetX, float offsetY, float zoomFactor) {
      updateViewport(offsetX, offsetY, zoomFactor, true);
    }
  };

  /**
   * Holds the page controller reference owned by this object. getAndSet in setPageController and
   * release takes out the old reference in one step, so only one caller deletes it and later
   * lookups see the new value or null.
   */
  private final AtomicReference<PageController> mPageController = new AtomicReference<>(null);

  /**
   * Set only while the page controller recomputes its grid or a listener is being added, so
   * contentSizeChanged does not run resizeViews in the middle of those steps.
   */
  private boolean mLockResizeNotifications = false;

  private ZoomChangedListener mZoomChangedListener;
  private SizeChangedListener mSizeChangedListener;
  /**
   * Font size and line height start at the rendering view defaults, change through
   * setTextDisplaySettings and are passed to every grid computation.
   */
  private float mFontSize;
  private float mLineHeight;

  static
  {
    // Lets the cursors swap, places the cursor at the tap location and turns off full context;
    // applied in setPageController only when swipe is enabled.
    NEBO_ANDROID_CURSOR_BEHAVIOR = new CursorPlatformBehavior();
    NEBO_ANDROID_CURSOR_BEHAVIOR.setIsCursorSwapAllowed(true);
    NEBO_ANDROID_CURSOR_BEHAVIOR.setSetCursorBehavior(SetCursorBehavior.AT_TAP_LOCATION);
    NEBO_ANDROID_CURSOR_BEHAVIOR.setIsFullContext(false);
  }

  public EditingController(ViewGroup parent)
  {
    this(parent, new ContextualMenuManager());
  }

  /**
   * Scans the parent's children from last to first, so if several children match a type, the one
   * with the lowest index wins because it is assigned last. Throws UnsupportedOperationException
   * when no rendering view or no updatable rendering is found.
   */
  public EditingController(ViewGroup parent, ContextualMenuManager contextualMenuManager)
  {
    CursorsView mCursorsView = null;
    for (int i = parent.getChildCount() - 1; i >= 0; i--)
    {
      final View child = parent.getChildAt(i);
      if (child instanceof IUpdatableRendering)
      {
        mUpdatableRendering = (IUpdatableRendering) child;
      }
      if (child instanceof DocumentRenderingView)
      {
        mRenderingView = (DocumentRenderingView) child;
      }
      // A swipe filter wraps the rendering view: its first child is used as both the rendering
      // view and the updatable rendering. That cast throws ClassCastException if the first child
      // is not a DocumentRenderingView.
      if (child instanceof NestedScrollableSwipeFilter) {
        View nestedScrollOrigin = ((NestedScrollableSwipeFilter) child).getChildAt(0);
        mUpdatableRendering = mRenderingView = (DocumentRenderingView) nestedScrollOrigin;
      }
      if (child instanceof DebugView)
      {
        mDebugView = (DebugView) child;
      }
      if (child instanceof CursorsView)
      {
        mCursorsView = (CursorsView) child;
      }
    }
    if (null == mRenderingView)
    {
      throw new UnsupportedOperationException("DocumentRenderingView not found in view hierarchy");
    }
    if (null == mUpdatableRendering)
    {
      throw new UnsupportedOperationException("IUpdatableRendering implementation not found in view hierarchy");
    }

    Context context = mRenderingView.getContext();

    CustomRenderedItemsConfiguration customRenderedItemsConfiguration = CustomRenderedItemsConfiguration.from(context);
    // The 1x1 size is only a placeholder until onResize or setPageController passes the real width
    // and height.
    mRendererWrapper = new RendererWrapperImpl(1, 1, customRenderedItemsConfiguration);

    mDocumentTouchController = new DocumentTouchController(Objects.requireNonNull(parent.getContext()));
    // Scrolling by touch is turned on only when the rendering view has a scroll bar enabled in at
    // least one direction.
    mDocumentTouchController.setScrollEnabled(
            mRenderingView.isVerticalScrollBarEnabled() || mRenderingView.isHorizontalScrollBarEnabled());
    mDocumentTouchController.addScrollListener(this);
    mDocumentTouchController.addZoomListener(this);
    // The rendering view is added as a scroll listener after this controller, and the cursor
    // manager is added further down.
    mDocumentTouchController.addScrollListener(mRenderingView);

    mRenderingView.setEditingController(this);
    mRenderingView.setDocumentTouchController(mDocumentTouchController);
    mRenderingView.setResizeListener(this);

    // Before the first layout Android reports a width and height of 0 here; onResize later gives
    // the touch controller the real size.
    mDocumentTouchController.setSize(mRenderingView.getWidth(), mRenderingView.getHeight());

    // Touch events are delivered unbuffered only on devices with zero-latency support.
    mRenderingView.requestUnbufferedDispatch(ZeroLatencyCompat.hasZeroLatencySupport(context));

    mFontSize = mRenderingView.getDefaultFontSize();
    mLineHeight = mRenderingView.getDefaultLineHeight();

    mContextualMenuManager = contextualMenuManager;

    // Each call takes its own page controller reference and closes it before returning the view
    // transform, so the input model never holds the page controller itself.
    mInputModel = new InputModel(()->
    {
      try(final PageController pageController = getPageControllerNewRef())
      {
        return ((null != pageController) ? pageController.getViewTransform() : null);
      }
    });

    mSelectionCursorManager = new SelectionCursorManager(this,
            mRenderingView,
            mInputModel,
            mContextualMenuManager,
            mDocumentTouchController,
            mCursorsView);

    mDocumentTouchController.addScrollListener(mSelectionCursorManager);
    mDocumentTouchController.addZoomListener(mSelectionCursorManager);

    mKeyboardListener = new KeyboardListener(mInputModel,
            () -> mSelectionCursorManager.swapCursors(),
            mRenderingView);

    // Built last because it needs the parent, the touch controller and the renderer wrapper
    // created above.
    mZeroLatencyController = new ZeroLatencyController(parent, mDocumentTouchController, mRendererWrapper);
  }

  /**
   * Returns the view transform's zoom scale, or 1.0 when there is no page controller or no
   * transform; both native objects are closed before returning.
   */
  private float getZoomScale() {
    float zoomScale;
    try (final PageController pageController = getPageControllerNewRef())
    {
      try (ViewTransform viewTransform = ((null != pageController) ? pageController.getViewTransform() : null))
      {
        zoomScale = ((null != viewTransform) ? viewTransform.zoomScale() : 1.0f);
      }
    }
    return zoomScale;
  }

  /**
   * Detaches the updatable rendering from the current page view
   */
  private void releaseRenderingData() {
    if (null != mPageView)
    {
      mPageView.setUpdatableRendering(null);
      mPageView = null;
    }
  }

  /**
   * The zoom argument is handed to setViewport as is; callers pass a zoom level, the reciprocal of
   * the view transform's scale. For x=100, y=200 and an 800x600 view the viewport is
   * (100,200)-(900,800). An empty extent, such as one from a view that has not been laid out,
   * skips setViewport. The renderer wrapper is scrolled even when there is no page controller.
   */
  private void scrollAt(int x, int y, float zoomScale, boolean animate)
  {
    try(final PageController pageController = getPageControllerNewRef()) {
      if ((null != pageController) && (null != mRenderingView)) {
        final Extent bounds = new Extent(x, y, x + mRenderingView.getWidth(), y + mRenderingView.getHeight());
        if (!bounds.empty()) {
          pageController.setViewport(bounds, zoomScale, animate);
        }
        mRenderingView.postInvalidate();
      }

      mRendererWrapper.scrollAt(x, y);
    }
  }

  /**
   * Turns the view transform scale into a zoom level before delegating, so a scale of 0.5 is
   * passed on as level 2. Nothing is scrolled when there is no view transform.
   */
  private void scrollAt(int x, int y, boolean animate)
  {
    try(final PageController pageController = getPageControllerNewRef()) {
      try (final ViewTransform viewTransform = ((null != pageController) ? pageController.getViewTransform() : null)) {
        if (null != viewTransform) {
          scrollAt(x, y, 1.0f / viewTransform.zoomScale(), animate);
        }
      }
    }
  }

  public void adjustToScrollRanges()
  {
    mDocumentTouchController.adjustToScrollRanges();
  }

  public void allowAdditionalSpaceForKeyboard(boolean allowed)
  {
    mDocumentTouchController.allowAdditionalSpaceForKeyboard(allowed);
  }

  /**
   * Computes the page grid from the rendering view size and the display metrics
   */
  public void computeGrid()
  {
    if (null != mRenderingView)
    {
      mDocumentTouchController.cancelAnyZoomAdjustAnim();
      mDocumentTouchController.cancelAnyScroll();

      int mPixelWidth = mRenderingView.getWidth();
      int mPixelHeight = mRenderingView.getHeight();

      // do not assign a width of 0
      if ((0 < mPixelWidth) && (0 < mPixelHeight))
      {
        try (final PageController pageController = getPageControllerNewRef()) {
          if (null != pageController) {
            mLockResizeNotifications = true;
            final DisplayMetrics fixedDisplayMetrics = ScreenUtils.getFixedDisplayMetrics(mRenderingView.getContext());
            final Point screenSizePixel = new Point(mPixelWidth, mPixelHeight);
            final Point screenSizeUnit = new Point(mPixelWidth / fixedDisplayMetrics.density, mPixelHeight / fixedDisplayMetrics.density);
            if (null != mLogger) {
              String message = "[" + TAG + "] Computing grid with " + fixedDisplayMetrics + ", Screen: " + screenSizePixel + ", Font-Size: " + mFontSize + ", Line-Height: " + mLineHeight;
              mLogger.logTrace(message);
            }
            pageController.computeGrid(
                    fixedDisplayMetrics.xdpi,
                    fixedDisplayMetrics.ydpi,
                    screenSizePixel,
                    screenSizeUnit,
                    mFontSize,
                    mLineHeight,
                    true,
                    true,
                    CompactMode.DISABLED);
            mLockResizeNotifications = false;
            // The restore-at-bottom property is switched off after every grid computation here,
            // whatever was passed to scrollAtBottomByDefault earlier.
            pageController.setProperty("scroll.restore.default.center.bottom.enable",false);
            adjustToScrollRanges();
          }
        }
      }
    }
  }

  /**
   * Returns the current zoom step
   *
   * @return the current zoom step
   */
  public float currentZoom()
  {
    return 1.0f / getZoomScale();
  }

  /**
   * Returns whether the zero-latency controller's capture is empty.
   */
  public boolean doCaptureRendering() {
    return mZeroLatencyController.isCaptureEmpty();
  }

  public void enableKeyboard() {
    if (mKeyboardHandler != null) {
      mKeyboardHandler.enableKeyboard();
    }
  }

  /**
   * Forces a redraw of the rendering view
   */
  public void fakeTouch()
  {
    if (null != mRenderingView)
    {
      mRenderingView.postInvalidate();
    }
  }

  /**
   * Returns the graphic context
   *
   * @return a context
   */
  public Context getContext()
  {
    return ((null != mRenderingView) ? mRenderingView.getContext() : null);
  }

  public ContextualMenuManager getContextualMenuManager()
  {
    return mContextualMenuManager;
  }

  /**
   * The caller owns the returned reference and must close it. Every caller in this class does so
   * with try-with-resources and checks for null, as there may be no controller yet or after
   * release.
   */
  public PageController getPageControllerNewRef()
  {
    return PageController.newRef(mPageController.get());
  }

  public PenConfig getPenConfig()
  {
    return mPenConfigDelegate;
  }

  public DocumentRenderingView getRenderingView()
  {
    return mRenderingView;
  }

  public ITouchFeature getTouchFeatureImpl()
  {
    return mDocumentTouchController;
  }

  /**
   * Returns null until setPageController has created a keyboard handler, and again after release.
   */
  public Rect getVisibleRenderingArea() {
    return (mKeyboardHandler != null) ? mKeyboardHandler.getVisibleRenderingArea() : null;
  }

  public Boolean isMagnifierShowing() {
    return mSelectionCursorManager.isMagnifierShowing();
  }

  /**
   * Focus-lost processing is switched off when the fragment saves its state and back on here at
   * resume, and the view is redrawn.
   */
  public void onFragmentResume() {
    fakeTouch();
    if (null != mKeyboardHandler) {
      mKeyboardHandler.enableFocusLostProcessing(true);
    }
  }

  public void onFragmentSaveInstanceState() {
    if (null != mKeyboardHandler) {
      mKeyboardHandler.enableFocusLostProcessing(false);
    }
  }

  @Override
  public void onHorizontalScrollDisabledChanged(boolean disabled)
  {
    // nop
  }

  public boolean selectAllText()
  {
    // Returns false until a keyboard handler exists.
    return mKeyboardHandler != null && mKeyboardHandler.selectAllText();
  }

  public void setSizeChangedListener(SizeChangedListener listener)
  {
    mSizeChangedListener = listener;
  }

  /**
   * Only forwards to the size listener; nothing in this class changes before the resize.
   */
  @Override
  public void onBeforeResize(int width, int height)
  {
    if (mSizeChangedListener != null)
    {
      mSizeChangedListener.beforeOnSizeChanged(width, height);
    }
  }

  /**
   * Saves the scroll position first, then resizes the touch controller and renderer and recomputes
   * the grid with a reflow. The size listener is told last, so it sees the new layout.
   */
  @Override
  public void onResize(int width, int height)
  {
    try (final PageController pageController = getPageControllerNewRef())
    {
      if (null != pageController)
      {
        pageController.saveScrollPosition();
      }
    }
    mDocumentTouchController.setSize(width, height);
    mRendererWrapper.setSize(width, height);
    setupDocumentViewPort();
    if (mSizeChangedListener != null)
    {
      mSizeChangedListener.afterOnSizeChanged(width, height);
    }
  }

  /**
   * A finished scroll clears the pending gesture and moves the viewport without animation, while
   * onScrollTo below marks a gesture as pending and animates.
   */
  @Override
  public void onScrollEnd(int scrollX, int scrollY)
  {
    if(null != mZeroLatencyController)
    {
      mZeroLatencyController.onGesturePending(false);
    }
    scrollAt(scrollX, scrollY, false);
    mContextualMenuManager.updateScrollPos(scrollX, scrollY);
  }

  @Override
  public void onScrollTo(int x, int y)
  {
    if(null != mZeroLatencyController)
    {
      mZeroLatencyController.onGesturePending(true);
    }
    scrollAt(x, y, true);
    mContextualMenuManager.updateScrollPos(x, y);
  }

  /**
   * Does nothing when a zoom controller reports zooming as locked; with no zoom controller zooming
   * is never locked. The view offset is mapped back to content coordinates and the step multiplies
   * the current level, so level 1.5 with step 1.2 asks zoom() for 1.8, which zoom() then clamps.
   */
  @Override
  public void onZoom(float zoomStep, float offsetX, float offsetY, boolean animate)
  {
    if( null != mZoomController &&
        !mZoomController.checkZoomNotLocked())
    {
      // Zooming is locked
      return;
    }

    try (final PageController pageController = getPageControllerNewRef()) {
      try(ViewTransform viewTransform = ((null != pageController) ? pageController.getViewTransform() : null)) {
        if ((null != pageController) && (null != mRenderingView)) {
          float contentX = viewTransform.imapX(offsetX);
          float contentY = viewTransform.imapY(offsetY);
          final float mZoomLevel = currentZoom();
          mDocumentTouchController.cancelAnyZoomAdjustAnim();

          zoom(mZoomLevel * zoomStep, contentX, contentY, animate);
        }
      }
    }
  }

  /**
   * Zooms to an absolute level around a fixed point of the viewport; nothing happens without a
   * page controller or rendering view.
   */
  @Override
  public void onZoom(float newZoom, DocumentTouchController.ZoomListener.ZoomFromReference zoomReference, boolean animate)
  {
    try (final PageController pageController = getPageControllerNewRef()) {
      if ((null != pageController) && (null != mRenderingView)) {
        zoom(newZoom, zoomReference, animate);
      }
    }
  }

  /**
   * The zoom listener is told only when the new level differs from the current one. The scroll is
   * applied either way, with the new level passed through as the viewport zoom.
   */
  @Override
  public void onZoomAt(int scrollX, int scrollY, float newZoom, boolean animate)
  {
    if (currentZoom() != newZoom && mZoomChangedListener != null)
    {
      mZoomChangedListener.onZoomChanged(newZoom, animate);
    }
    scrollAt(scrollX, scrollY, newZoom, animate);
  }

  /**
   * Zoom start and end mark a pending gesture on the zero-latency controller in the same way as
   * scrolling does.
   */
  @Override
  public void onZoomEnded()
  {
    if (null != mZeroLatencyController)
    {
      mZeroLatencyController.onGesturePending(false);
    }
  }

  @Override
  public void onZoomStarted()
  {
    if (null != mZeroLatencyController)
    {
      mZeroLatencyController.onGesturePending(true);
    }
  }

  /**
   * remove all internal data
   */
  public void release()
  {
    releaseRenderingData();
    mRendererWrapper.release();
    mDocumentTouchController.release();

    if (null != mDebugView)
    {
      mDebugView.release();
      mDebugView = null;
    }

    if(null != mKeyboardHandler)
    {
      mDocumentTouchController.removeGestureListener(mKeyboardHandler);
      mKeyboardHandler.unbind();
      mKeyboardHandler = null;
    }

    mSelectionCursorManager.hideCursorOrSelection();
    mSelectionCursorManager.cancelMessages();

    // The page controller is taken out of the reference before it is deleted, so later lookups see
    // null. Its scroll position is saved first, and both listeners are removed before the delete.
    PageController pageController = mPageController.getAndSet(null);
    if (null != pageController)
    {
      pageController.saveScrollPosition();
      pageController.removePageStateListener(mPageStateListener);
      pageController.removeKeyboardListener(mKeyboardListener);
      pageController.delete();
    }
    mZeroLatencyController.release();
    if (null != mRenderingView)
    {
      mRenderingView.release();
    }
    mRenderingView = null;
    mUpdatableRendering = null;
  }

  /**
   * The action menu is dismissed only when the input model has neither a cursor position nor a
   * selection.
   */
  public void requestActionMenuDismiss()
  {
    if(!mInputModel.hasPosition() && !mInputModel.hasSelection())
    {
      mContextualMenuManager.requestActionMenuDismiss();
    }
  }

  public void resetZeroLatency()
  {
    mZeroLatencyController.resetZeroLatency();
  }

  /**
   * Updates the viewbox and the scroll settings after a content size change.
   */
  public void resizeViews(Extent extent)
  {
    final int width = (null != mRenderingView) ? mRenderingView.getWidth() : 0;
    final int height = (null != mRenderingView) ? mRenderingView.getHeight() : 0;
    // Does nothing until the view has a non-zero size in both directions.
    if ((0 != width) && (0 != height))
    {
      try (final PageController pageController = getPageControllerNewRef())
      {
        try (final ViewTransform viewTransform = (null != pageController) ? pageController.getViewTransform() : null)
        {
          if ((null != pageController) && (null != viewTransform))
          {
            final float xMin = viewTransform.mapX(extent.getXMin());
            final float xMax = viewTransform.mapX(extent.getXMax());
            final float yMin = viewTransform.mapY(extent.getYMin());
            final float yMax = viewTransform.mapY(extent.getYMax());
            final boolean pageControllerCanZoom = pageController.scrollBehavior().getIsZoomAllowed();
            final float zoomFactor = viewTransform.zoomScale();
            float scrollRangesZoomFactor = pageControllerCanZoom && (zoomFactor != 0) ? 1 / zoomFactor : 1;
            float checkedScrollRangesZoomFactor = scrollRangesZoomFactor;
            int posX = 0;
            int posY = 0;

            final Extent viewportExtent = pageController.viewport();
            // With an empty viewport the starting position stays at (0,0).
            if (!viewportExtent.empty())
            {
              posX = Math.round(viewTransform.mapX(viewportExtent.getXMin()));
              posY = Math.round(viewTransform.mapY(viewportExtent.getYMin()));
            }

            // Guards against a mapping that reverses the axis, so the maximum is never below the
            // minimum.
            final float checkedXMax = Math.max(xMin, xMax);
            final float checkedYMax = Math.max(yMin, yMax);

            posX = Math.round(mDocumentTouchController.checkOverallHorizontalScrollPx(posX, scrollRangesZoomFactor, xMin / scrollRangesZoomFactor, checkedXMax / scrollRangesZoomFactor));
            posY = Math.round(mDocumentTouchController.checkOverallVerticalScrollPx(posY, scrollRangesZoomFactor, yMin / scrollRangesZoomFactor, checkedYMax / scrollRangesZoomFactor));

            boolean pageEmpty = pageController.isEmpty();
            boolean zoomChanged = false;
            if(pageControllerCanZoom)
            {
              final float mMinZoom = mDocumentTouchController.getMinZoom();
              final float mMaxZoom = mDocumentTouchController.getMaxZoom();
              // The level is clamped to the touch controller's range: 0.3 with a minimum of 0.5
              // becomes 0.5 and marks the zoom as changed.
              checkedScrollRangesZoomFactor = scrollRangesZoomFactor < mMinZoom ? mMinZoom : scrollRangesZoomFactor;
              checkedScrollRangesZoomFactor = checkedScrollRangesZoomFactor > mMaxZoom ? mMaxZoom : checkedScrollRangesZoomFactor;
              zoomChanged = scrollRangesZoomFactor != checkedScrollRangesZoomFactor;
            }

            // The position counts as changed only when the clamped origin differs from the
            // viewport origin mapped again; an empty viewport never counts as moved.
            boolean posChanged = !viewportExtent.empty() && (Math.round(viewTransform.mapX(viewportExtent.getXMin())) != posX || Math.round(viewTransform.mapY(viewportExtent.getYMin())) != posY);
            pageController.setViewbox(posX, posY, extent.getWidth(), extent.getHeight());
            //don't animate on resize
            boolean animation = posChanged && !zoomChanged && !pageEmpty;
            mDocumentTouchController.setScrollsSettings(xMin, checkedXMax,
                    yMin, checkedYMax,
                    posX, posY,
                    checkedScrollRangesZoomFactor,
                    animation);
          }
        }
      }
    }
  }

  /**
   * Sets the page property only when a page controller exists. computeGrid turns the same property
   * off again.
   */
  public void scrollAtBottomByDefault(boolean scrollAtBottomByDefault) {
    try (final PageController pageController = getPageControllerNewRef()) {
      if (null != pageController) {
        pageController.setProperty("scroll.restore.default.center.bottom.enable",scrollAtBottomByDefault);
      }
    }
  }

  public void setLogger(TechnicalLogger technicalLogger) {
    mLogger = technicalLogger;
    mContextualMenuManager.setLogger(technicalLogger);
  }

  /**
   * Passes true for pushToSearchOnKeyPressed.
   */
  public void setPageController(final PageControllerState state, final boolean swipeEnabled, final boolean tapToShowKeyboard, final boolean scrollAtBottomByDefault)
  {
    setPageController(state, swipeEnabled, tapToShowKeyboard, true, scrollAtBottomByDefault);
  }

  /**
   * A null state, or a null context after release, releases everything. Otherwise takes a new page
   * controller reference, returning with the old one still in place if that fails. The previous
   * controller loses its listeners and is deleted, and the keyboard handler is rebuilt around the
   * new controller. Finally the updatable rendering and renderer are bound and the grid is
   * recomputed for the current view size.
   */
  public void setPageController(final PageControllerState state, final boolean swipeEnabled, final boolean tapToShowKeyboard, boolean pushToSearchOnKeyPressed, final boolean scrollAtBottomByDefault)
  {
    Context context = getContext();
    if (state == null || context == null) {
      release();
      return;
    }
    if (null != mRenderingView)
    {
      final PageController pageController = PageController.newRef(state.getPageController());
      if (null == pageController)
      {
        return;
      }

      // Both listeners are removed from the previous controller even when swipe was disabled and
      // the keyboard listener was never added to it.
      final PageController previousPageController = mPageController.getAndSet(pageController);
      if (null != previousPageController)
      {
        previousPageController.removePageStateListener(mPageStateListener);
        previousPageController.removeKeyboardListener(mKeyboardListener);
        previousPageController.delete();
      }
      // The old keyboard handler is unbound and removed from gesture listening before its
      // replacement is created, so two handlers never receive gestures at once.
      if (null != mKeyboardHandler)
      {
        mDocumentTouchController.removeGestureListener(mKeyboardHandler);
        mKeyboardHandler.unbind();
      }

      mKeyboardHandler = new RenderingViewKeyboardHandler(mRenderingView,
              pageController,
              mInputModel,
              mSelectionCursorManager,
              mDocumentTouchController);
      mDocumentTouchController.addGestureListener(mKeyboardHandler);
      mDocumentTouchController.setSwipeEnabled(swipeEnabled);

      // Only with swipe enabled does the page get the keyboard listener, the shared cursor
      // behavior and the tap-to-show-keyboard setting.
      if (swipeEnabled) {
        pageController.addKeyboardListener(mKeyboardListener);
        pageController.setCursorPlatformBehavior(NEBO_ANDROID_CURSOR_BEHAVIOR);
        pageController.enableTapInteractionsToShowKeyboard(tapToShowKeyboard);
      }

      // ignore resize notifications while the listener is being registered
      mLockResizeNotifications = true;
      pageController.addPageStateListener(mPageStateListener);
      mLockResizeNotifications = false;

      // The old page view is detached before the new one from the state takes its place.
      releaseRenderingData();
      mPageView = state.getPageView();

      if (mUpdatableRendering != null)
      {
        // The renderer and view transform are closed when this block ends, after the touch
        // controller, page view and renderer wrapper have been configured with them.
        try (final Renderer renderer = pageController.getRenderer();
             final ViewTransform viewTransform = pageController.getViewTransform())
        {
          mDocumentTouchController.configureRendering(pageController, viewTransform);
          mPageView.setUpdatableRendering(mUpdatableRendering);

          // The page view's pixel size comes from the view transform's vertical scale.
          mPageView.setPixelSize(viewTransform.scaleY());

          mRendererWrapper.bind(renderer, viewTransform);
          mRenderingView.setRenderingThread(mRendererWrapper);
        }
      }
      else
      {
        mRendererWrapper.unbind();
      }
      mRenderingView.configureKeyboardSupport(mKeyboardHandler);

      if (null != mDebugView)
      {
        mDebugView.setPageController(pageController);
      }

      // Order matters: the property is set before the grid computation and reflow, and the
      // renderer gets the real view size last.
      scrollAtBottomByDefault(scrollAtBottomByDefault);
      setupDocumentViewPort();
      mRendererWrapper.setSize(mRenderingView.getWidth(), mRenderingView.getHeight());
    }
  }

  public void setPaperSize(PaperSize paperSize, int index)
  {
    // Unlimited paper has no bounds, so null is passed on; a 210x297 paper gives the extent
    // (0,0)-(210,297). The same bounds go to both the renderer wrapper and the touch controller.
    final Extent bounds = paperSize.isUnlimited() ? null : new Extent(0, 0, paperSize.getWidth(), paperSize.getHeight());
    mRendererWrapper.setPageBounds(bounds, index);
    mDocumentTouchController.setPaperSize(bounds);

    if (null != mRenderingView)
    {
      mRenderingView.postInvalidate();
    }
  }

  public void setSearchHits(List<Extent> matches)
  {
    // Stores the search hit extents in the renderer wrapper and redraws the view when it exists.
    mRendererWrapper.setExtentsForSearch(matches);

    if(null != mRenderingView)
    {
      mRenderingView.postInvalidate();
    }
  }

  /**
   * Highlights a hit and scrolls it into view. A null hit clears the highlight without scrolling,
   * and a missing rendering view does nothing. Each axis is handled on its own: a hit past the far
   * edge is centered, a hit before the near edge is placed 100 px from that edge, and a visible
   * hit leaves the scroll as it is.
   */
  public void setSelectedHitIndex(Extent hit)
  {
    if(null == mRenderingView)
    {
      return;
    }

    mRendererWrapper.setSelectedHitExtent(hit);
    if(null == hit)
    {
      return;
    }

    float contentX, contentY;
    try(final PageController pageController = getPageControllerNewRef())
    {
      try(final ViewTransform viewTransform = (null != pageController) ? pageController.getViewTransform() : null)
      {
        if (null != viewTransform)
        {
          // The hit's centroid is mapped to view pixels; without a view transform the target falls
          // back to (0,0).
          final Point extentCenterPoint = viewTransform.map(hit.centroid());
          contentX = extentCenterPoint.getX();
          contentY = extentCenterPoint.getY();
        }
        else
        {
          contentX = 0.0f;
          contentY = 0.0f;
        }
      }
    }

    int scrollX = mDocumentTouchController.getHorizontalScrollPos();
    int scrollY = mDocumentTouchController.getVerticalScrollPos();
    int renderingWidth = mRenderingView.getWidth();
    int renderingHeight = mRenderingView.getHeight();

    int newScrollX, newScrollY;
    if(contentX > scrollX + renderingWidth)
    {
      // With scrollX 0, an 800 px wide view and a hit at x 1000, the new scroll is 1000 - 400 =
      // 600, which puts the hit at the center.
      newScrollX = ((int) contentX) - renderingWidth / 2;
    }
    else if(contentX < scrollX)
    {
      // With scrollX 200 and a hit at x 50 the new scroll is -50, leaving the 100 px margin before
      // the hit.
      newScrollX = ((int) contentX) - SEARCH_MARGIN_RESULT;
    }
    else
    {
      newScrollX = scrollX;
    }

    if(contentY > scrollY + renderingHeight)
    {
      newScrollY = ((int) contentY) - renderingHeight / 2;
    }
    else if(contentY < scrollY)
    {
      newScrollY = ((int) contentY) - SEARCH_MARGIN_RESULT;
    }
    else
    {
      newScrollY = scrollY;
    }

    // The animated scroll starts only when either axis changed, but the view is redrawn in every
    // case so the new highlight appears.
    if(scrollX != newScrollX || scrollY != newScrollY)
    {
      mDocumentTouchController.animateScrollTo(newScrollX, newScrollY);
    }

    mRenderingView.postInvalidate();
  }

  public void setTextDisplaySettings(float fontSize, float lineHeight)
  {
    // Float.compare tells NaN and signed zeros apart, and the grid is recomputed only when one of
    // the two values actually changes.
    if (Float.compare(mFontSize, fontSize) != 0 ||
        Float.compare(mLineHeight, lineHeight) != 0)
    {
      mFontSize = fontSize;
      mLineHeight = lineHeight;

      setupDocumentViewPort();
    }
  }

  public void setZoomChangedListener(ZoomChangedListener listener)
  {
    mZoomChangedListener = listener;
  }

  public void setZoomController(ZoomController zoomController)
  {
    mZoomController = zoomController;
  }

  /**
   * Computes the grid and reflows the page
   */
  public void setupDocumentViewPort()
  {
    if (null != mRenderingView)
    {
      final int mPixelWidth = mRenderingView.getWidth();
      final int mPixelHeight =mRenderingView.getHeight();

      // do not assign a width of 0
      if ((0 < mPixelWidth) && (0 < mPixelHeight))
      {
        try (final PageController pageController = getPageControllerNewRef())
        {
          if (null != pageController)
          {
            mLockResizeNotifications = true;

            final DisplayMetrics fixedDisplayMetrics = ScreenUtils.getFixedDisplayMetrics(mRenderingView.getContext());
            final Point screenSizePixel = new Point(mPixelWidth, mPixelHeight);
            final Point screenSizeUnit = new Point(mPixelWidth / fixedDisplayMetrics.density, mPixelHeight / fixedDisplayMetrics.density);
            if (null != mLogger)
            {
              String message = "[" + TAG + "] Computing grid with " + fixedDisplayMetrics + ", Screen: " + screenSizePixel + ", Font-Size: " + mFontSize + ", Line-Height: " + mLineHeight;
              mLogger.logTrace(message);
            }
            pageController.computeGrid(
                    fixedDisplayMetrics.xdpi,
                    fixedDisplayMetrics.ydpi,
                    screenSizePixel,
                    screenSizeUnit,
                    mFontSize,
                    mLineHeight,
                    true,
                    true,
                    CompactMode.DISABLED);
            pageController.reflow();

            mLockResizeNotifications = false;
          }
        }
      }
    }
  }

  /**
   * Builds a transform with the current dpi and zoom offset but a scale of 1/zoomFactor, so level
   * 2 uses scale 0.5, and maps the requested offsets to a pixel position with it. Scrolling is
   * animated only when animation is asked for and the zoom is unchanged; otherwise the position
   * and zoom are set at once and the contextual menu follows. The zoom listener is always told the
   * change is not animated.
   */
  public void updateViewport(float offsetX, float offsetY, float zoomFactor, boolean animation)
  {
    try (final PageController pageController = getPageControllerNewRef()) {
      try (final ViewTransform localViewTransform = (null != pageController) ? pageController.getViewTransform() : null) {
        if ((null != pageController) && (null != localViewTransform)) {
          try (ViewTransform localNewViewTransform = new ViewTransform(localViewTransform.dpiX(), localViewTransform.dpiY())) {
            localNewViewTransform.setZoomScale(1.0f / zoomFactor);
            localNewViewTransform.setZoomOffset(localViewTransform.zoomOffset());

            // compute new position
            int posX = Math.round(localNewViewTransform.mapX(offsetX));
            int posY = Math.round(localNewViewTransform.mapY(offsetY));
            boolean zoomChanged = (Float.compare(localNewViewTransform.zoomScale(), localViewTransform.zoomScale()) != 0);

            if (animation && !zoomChanged) {
              mDocumentTouchController.animateScrollTo(posX, posY);
            } else {
              mDocumentTouchController.setScrollsPositions(posX, posY, zoomFactor, false);
              mContextualMenuManager.updateScrollPos(posX, posY);
            }

            // refresh internal custom items
            mRendererWrapper.refreshCustomRenderedItems();
            if(animation)
            {
              mDocumentTouchController.adjustToScrollRangesAnimated();
            }

            if (null != mZoomChangedListener) {
              mZoomChangedListener.onZoomChanged(zoomFactor, false);
            }
          }
        }
      }
    }
  }

  /**
   * Notify page and view that the zoom has changed
   *
   * @param newZoomLevel new scale
   * @param ofsX         ofsX
   * @param ofsY         ofsY
   * @return corrected zoom level
   */
  public float zoom(float newZoomLevel, float ofsX, float ofsY, boolean animation)
  {
    if(null == mRenderingView)
    {
      return newZoomLevel;
    }

    float minZoom = mDocumentTouchController.getMinZoom();
    float maxZoom = mDocumentTouchController.getMaxZoom();
    maxZoom *= ZOOM_RATIO_OUTSIDE_LIMITS;
    if (newZoomLevel > maxZoom)
    {
      newZoomLevel = maxZoom;
    }
    minZoom /= ZOOM_RATIO_OUTSIDE_LIMITS;
    if (newZoomLevel < minZoom)
    {
      newZoomLevel = minZoom;
    }

    final int mPixelWidth = mRenderingView.getWidth();
    final int mPixelHeight = mRenderingView.getHeight();

    // do not assign a width of 0
    if ((0 >= mPixelWidth) || (0 >= mPixelHeight))
    {
      return newZoomLevel;
    }

    try (final PageController pageController = getPageControllerNewRef()) {
      try (final ViewTransform localViewTransform = (null != pageController) ? pageController.getViewTransform() : null) {
        if ((null != pageController) && (null != localViewTransform)) {
          // translate offsets into content coordinates
          final Extent previousViewport = pageController.viewport();
          final float previousPosXInPx = previousViewport.getXMin();
          final float previousPosYInPx = previousViewport.getYMin();
          float contentCursorX = localViewTransform.mapX(ofsX - previousPosXInPx);
          float contentCursorY = localViewTransform.mapY(ofsY - previousPosYInPx);

          // compute a new viewport externalViewTransform centered on cursor position
          try (ViewTransform localNewViewTransform = new ViewTransform(localViewTransform.dpiX(), localViewTransform.dpiY())) {
            localNewViewTransform.setZoomScale(1.0f / newZoomLevel);
            float contentTargetX = localNewViewTransform.mapX(ofsX);
            float contentTargetY = localNewViewTransform.mapY(ofsY);
            int posX = Math.round(contentTargetX - contentCursorX);
            int posY = Math.round(contentTargetY - contentCursorY);
            mDocumentTouchController.setScrollsPositions(posX, posY, newZoomLevel, animation);

            // refresh internal custom items
            mRendererWrapper.refreshCustomRenderedItems();

            if (null != mZoomChangedListener)
            {
              mZoomChangedListener.onZoomChanged(newZoomLevel, animation);
            }
          }
        }
      }
    }
    return newZoomLevel;
  }

  /**
   * Picks an anchor point on the previous viewport from the reference. For a viewport at (100,200)
   * that is 800 wide and 600 high, ZOOM_FROM_CENTER gives (500,500). Any reference not listed
   * keeps the top-left corner. Without a page controller the requested level is returned
   * unclamped.
   */
  public float zoom(float newZoom, DocumentTouchController.ZoomListener.ZoomFromReference zoomReference, boolean animation)
  {
    try (final PageController pageController = getPageControllerNewRef()) {
      try (final ViewTransform localViewTransform = (null != pageController) ? pageController.getViewTransform() : null) {
        if ((null != pageController) && (null != localViewTransform)) {
          // translate offsets into content coordinates
          final Extent previousViewport = pageController.viewport();
          final float previousPosXInPx = previousViewport.getXMin();
          final float previousPosYInPx = previousViewport.getYMin();
          final float contentWidth = previousViewport.getWidth();
          final float contentHeight = previousViewport.getHeight();

          float ofsX = previousPosXInPx;
          float ofsY = previousPosYInPx;
          if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_TOP_RIGHT) {
            ofsX = previousPosXInPx + contentWidth;
            ofsY = previousPosYInPx;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER_LEFT) {
            ofsX = previousPosXInPx;
            ofsY = previousPosYInPx + contentHeight / 2;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER_RIGHT) {
            ofsX = previousPosXInPx + contentWidth;
            ofsY = previousPosYInPx + contentHeight / 2;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_BOTTOM_LEFT) {
            ofsX = previousPosXInPx;
            ofsY = previousPosYInPx + contentHeight;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_BOTTOM_CENTER) {
            ofsX = previousPosXInPx + contentWidth / 2;
            ofsY = previousPosYInPx + contentHeight;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_BOTTOM_RIGHT) {
            ofsX = previousPosXInPx + contentWidth;
            ofsY = previousPosYInPx + contentHeight;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_TOP_CENTER) {
            ofsX = previousPosXInPx + contentWidth / 2;
            ofsY = previousPosYInPx;
          } else if (zoomReference == DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER) {
            ofsX = previousPosXInPx + contentWidth / 2;
            ofsY = previousPosYInPx + contentHeight / 2;
          }

          return zoom(newZoom, ofsX, ofsY, animation);
        }
      }
    }

    return newZoom;
  }

  /**
   * Zooms in from the center of the viewport by a factor of 1.2f
   *
   * @return the corrected zoom level
   */
  public float zoomIn()
  {
    // The zoom is anchored at the viewport center, is not animated, and the result is clamped by
    // zoom().
    return zoom(currentZoom() * ZOOM_STEP_FACTOR, DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER, false);

  }

  /**
   * Zooms out from the center of the viewport by a factor of 1/1.2f
   *
   * @return the corrected zoom level
   */
  public float zoomOut()
  {
    return zoom(currentZoom() / ZOOM_STEP_FACTOR, DocumentTouchController.ZoomListener.ZoomFromReference.ZOOM_FROM_CENTER, false);
  }

  /**
   * Told before and after the rendering view takes a new size.
   */
  public interface SizeChangedListener
  {
    /**
     * Called before any state changes.
     */
    void beforeOnSizeChanged(int width, int height);
    /**
     * Called after the touch controller and renderer have the new size and the grid has been
     * recomputed and reflowed.
     */
    void afterOnSizeChanged(int width, int height);
  }

  /**
   * Receives zoom levels, the reciprocal of the view transform's scale, from zoom, updateViewport
   * and onZoomAt.
   */
  public interface ZoomChangedListener
  {
    void onZoomChanged(float zoomLevel, boolean animate);
  }

  /**
   * Of these methods, this class itself calls only checkZoomNotLocked, in the step-based onZoom
   * callback.
   */
  public interface ZoomController
  {
    float currentZoom();
    boolean checkZoomNotLocked();
    float zoom(float zoomStep, DocumentTouchController.ZoomListener.ZoomFromReference zoomReference, boolean animation);
    void setZoomChangedListener(EditingController.ZoomChangedListener listener);
    float zoomIn();
    float zoomOut();
  }

  /**
   * Implemented by the delegate returned from getPenConfig, which forwards every setting to the
   * zero-latency controller.
   */
  public interface PenConfig
  {
    void setActivePenEnabled(boolean enabled);

    void setPenColor(int color);

    void setPenStroker(int strokerId);

    void setPenWidth(float width);
  }
}
