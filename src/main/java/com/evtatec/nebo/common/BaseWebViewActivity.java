/*
 * Abstract activity base that makes subclasses supply web view back, forward, refresh and close
 * handlers, each receiving a View, plus keyboard hiding.
 */
package com.evtatec.nebo.common;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseWebViewActivity extends AppCompatActivity
{
    public abstract void onWebViewBack(final View v);
    public abstract void onWebViewForward(final View v);
    public abstract void onWebViewRefresh(final View v);
    public abstract void onWebViewClose(final View v);
    public abstract void hideKeyboard();
}
