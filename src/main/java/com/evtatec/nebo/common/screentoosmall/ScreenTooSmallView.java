/*
 * Shows a message with two inline links for when the tutorial cannot fit: a support link that
 * opens through an ACTION_VIEW intent, and a skip link that is reported to the registered
 * Callback. Each constructor runs initialize, which fills the message resource with two anchor
 * tags and parses it as HTML. setTextViewHTML then swaps every URLSpan for a ClickableSpan that
 * routes the tap.
 */
package com.evtatec.nebo.common.screentoosmall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtatec.nebo.common.R;

/**
 * Extends {@link AppCompatTextView} to display message and link to contact support when the screen is not big enough to display tutorial activity.
 */
public class ScreenTooSmallView extends AppCompatTextView
{

  /**
   * {@link ScreenTooSmallView} callback
   */
  public interface Callback
  {
    /**
     * Invoked when the tapped link's URL contains "skip", ignoring case.
     */
    void onSkipClicked();
  }

  /**
   * Stays null until setOnScreenTooSmallEventListener is called, so skip taps made before then are
   * dropped.
   */
  protected Callback mOnScreenTooSmallEventListener;

  public ScreenTooSmallView(Context context)
  {
    super(context);
    initialize();
  }

  public ScreenTooSmallView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }

  public ScreenTooSmallView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  protected void initialize()
  {
    // This view itself displays the message, whatever id it carries.
    TextView textView = this;

    String text = getResources().getString(R.string.tutorial_too_small_links_message);
    String linkContact = getResources().getString(R.string.tutorial_too_small_links_contact_support);
    String linkSkip = getResources().getString(R.string.tutorial_too_small_links_skip);

    linkContact = createLink("http://support.example/knowledgebase.php?", linkContact);
    linkSkip = createLink("skip", linkSkip);

    // The message resource must hold two %s placeholders, filled in order with the contact anchor
    // and then the skip anchor.
    text = String.format(text, linkContact, linkSkip);

    setTextViewHTML(textView, Html.fromHtml(text));

  }

  protected String createLink(String url, String name)
  {
    return String.format("<a href=\"%s\">%s</a>", url, name);
  }

  protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span)
  {
    int start = strBuilder.getSpanStart(span);
    int end = strBuilder.getSpanEnd(span);
    int flags = strBuilder.getSpanFlags(span);
    ClickableSpan clickable = new ClickableSpan()
    {
      public void onClick(View view)
      {
        // Routing depends only on the URL text: a URL containing "skip" in any case goes to the
        // callback, and any other URL is handed to the system.
        if (span.getURL().toLowerCase().contains("skip"))
        {
          if (mOnScreenTooSmallEventListener != null)
            mOnScreenTooSmallEventListener.onSkipClicked();
        }
        else
        {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(span.getURL()));
          view.getContext().startActivity(intent);
        }
      }
    };
    strBuilder.setSpan(clickable, start, end, flags);
    // Removing the URLSpan leaves the new span as the only clickable span on that range, so a tap
    // runs the handler above.
    strBuilder.removeSpan(span);
  }

  protected void setTextViewHTML(TextView text, CharSequence html)
  {
    SpannableStringBuilder strBuilder = new SpannableStringBuilder(html);
    URLSpan[] urls = strBuilder.getSpans(0, html.length(), URLSpan.class);
    for (URLSpan span : urls)
    {
      makeLinkClickable(strBuilder, span);
    }
    text.setText(strBuilder);
    // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpans, so neither
    // link would respond.
    text.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Sets a listener for {@link ScreenTooSmallView} Callback.
   *
   * @param listener callback to use.
   */
  public void setOnScreenTooSmallEventListener(Callback listener)
  {
    mOnScreenTooSmallEventListener = listener;
  }

}
