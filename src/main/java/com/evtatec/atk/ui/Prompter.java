/*
 * Horizontally scrolling strip of word views backed by a PrompterAdapter; the public methods pass
 * words, listener, typeface and clearing on to that adapter.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Prompter extends RecyclerView
{
  public Prompter(Context context, View.OnClickListener listener)
  {
    super(context);
    init(context, listener);
  }

  public Prompter(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, null);
  }

  public Prompter(Context context, AttributeSet attrs, View.OnClickListener listener)
  {
    super(context, attrs);
    init(context, listener);
  }

  private void init(Context context, View.OnClickListener listener)
  {
    mAdapter = new PrompterAdapter(listener);

    LinearLayoutManager llm = new LinearLayoutManager(context);
    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
    llm.setRecycleChildrenOnDetach(true);
    setLayoutManager(llm);
    setId(R.id.prompter);

    // disable default animation when add/remove/update item
    setItemAnimator(null);

    setAdapter(mAdapter);

    setHasFixedSize(true);

    // Force to have a minimum height
    setMinimumHeight(1);

    // The adapter's getItemViewType returns the position, so each item has its own view type; this
    // raises the pool for type 0, the first position only, to 30 held views.
    RecycledViewPool rvPool = getRecycledViewPool();
    rvPool.setMaxRecycledViews(0, 30);
  }

  public void setCustomTypeface(Typeface customTypeface)
  {
    mAdapter.setCustomTypeface(customTypeface);
  }

  public List<PrompterWord> getWords()
  {
    return mAdapter.getWords();
  }

  public void clear()
  {
    mAdapter.clear();
    requestLayout();
  }

  /**
   * Every scroll request, including plain scrollToPosition calls, becomes an animated smooth
   * scroll.
   */
  @Override
  public void scrollToPosition(int pos)
  {
    smoothScrollToPosition(pos);
  }

  public boolean contains(int prompterId)
  {
    return mAdapter.contains(prompterId);
  }

  /**
   * The adapter attaches the listener only when it creates a view, so views already created keep
   * the previous listener.
   */
  public void setListener(View.OnClickListener listener)
  {
    mAdapter.setListener(listener);
  }

  /**
   * The adapter keeps this list itself rather than a copy and indexes it by word id for
   * contains(); clear() then empties that same list.
   */
  public void setWords(List<PrompterWord> words)
  {
    mAdapter.setWords(words);
  }

  // attributes
  private PrompterAdapter mAdapter;
}
