/*
 * Binds the SSO web view layout: a FrameLayout root holding navigation chrome, a content area, two
 * progress bars and a WebView. Both inflate overloads delegate to bind, which finds nine required
 * descendants by id in a fixed order and hands them to the private constructor. If any one is
 * absent, no binding is built and the first missing id is named in a NullPointerException. A
 * binding only keeps references to views in the inflated hierarchy.
 */
package com.evtatec.nebo.sso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.sso.R;

/**
 * Layout for the SSO web view.
 */
public final class WebViewLayoutBinding implements ViewBinding {
  /**
   * Holds the FrameLayout that bind was given, which getRoot returns for attaching to an activity
   * or dialog.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Main menu container
   */
  @NonNull
  public final RelativeLayout activityWebViewChrome;

  /**
   * Main navigation buttons
   */
  @NonNull
  public final ImageView webViewButtonBack;

  /**
   * Main navigation buttons
   */
  @NonNull
  public final ImageView webViewButtonClose;

  /**
   * Main navigation buttons
   */
  @NonNull
  public final ImageView webViewButtonForward;

  /**
   * Main navigation buttons
   */
  @NonNull
  public final ImageView webViewButtonRefresh;

  /**
   * Main content container
   */
  @NonNull
  public final LinearLayout webViewContent;

  /**
   * Progress bar
   */
  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * Overlapping progress bar
   */
  @NonNull
  public final ProgressBar webViewProgressBarOverlap;

  /**
   * Web view
   */
  @NonNull
  public final WebView webViewWebView;

  /**
   * Private, so each instance comes from bind with every argument already checked as non-null.
   */
  private WebViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activityWebViewChrome, @NonNull ImageView webViewButtonBack,
      @NonNull ImageView webViewButtonClose, @NonNull ImageView webViewButtonForward,
      @NonNull ImageView webViewButtonRefresh, @NonNull LinearLayout webViewContent,
      @NonNull ProgressBar webViewProgressBar, @NonNull ProgressBar webViewProgressBarOverlap,
      @NonNull WebView webViewWebView) {
    this.rootView = rootView;
    this.activityWebViewChrome = activityWebViewChrome;
    this.webViewButtonBack = webViewButtonBack;
    this.webViewButtonClose = webViewButtonClose;
    this.webViewButtonForward = webViewButtonForward;
    this.webViewButtonRefresh = webViewButtonRefresh;
    this.webViewContent = webViewContent;
    this.webViewProgressBar = webViewProgressBar;
    this.webViewProgressBarOverlap = webViewProgressBarOverlap;
    this.webViewWebView = webViewWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this returns the layout's own FrameLayout rather than the
    // parent. When a parent is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.web_view_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, leaving id at the view that was not found.
    // Example: if the chrome is found but the back button is not, id equals
    // R.id.web_view_button_back and the seven later views are never searched.
    missingId: {
      id = R.id.activity_web_view_chrome;
      RelativeLayout activityWebViewChrome = ViewBindings.findChildViewById(rootView, id);
      if (activityWebViewChrome == null) {
        break missingId;
      }

      id = R.id.web_view_button_back;
      ImageView webViewButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (webViewButtonBack == null) {
        break missingId;
      }

      id = R.id.web_view_button_close;
      ImageView webViewButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (webViewButtonClose == null) {
        break missingId;
      }

      id = R.id.web_view_button_forward;
      ImageView webViewButtonForward = ViewBindings.findChildViewById(rootView, id);
      if (webViewButtonForward == null) {
        break missingId;
      }

      id = R.id.web_view_button_refresh;
      ImageView webViewButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (webViewButtonRefresh == null) {
        break missingId;
      }

      id = R.id.web_view_content;
      LinearLayout webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar_overlap;
      ProgressBar webViewProgressBarOverlap = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBarOverlap == null) {
        break missingId;
      }

      id = R.id.web_view_web_view;
      WebView webViewWebView = ViewBindings.findChildViewById(rootView, id);
      if (webViewWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, after all nine
      // lookups have succeeded.
      return new WebViewLayoutBinding((FrameLayout) rootView, activityWebViewChrome,
          webViewButtonBack, webViewButtonClose, webViewButtonForward, webViewButtonRefresh,
          webViewContent, webViewProgressBar, webViewProgressBarOverlap, webViewWebView);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
