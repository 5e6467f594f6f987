package com.evtatec.atk.ui;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Works directly on the list given to setWords rather than a private copy.
 */
class PrompterAdapter extends RecyclerView.Adapter<PrompterAdapter.ViewHolder>
{
  // Provide a reference to the views for each data item. Complex data items may need more than one view per item, and
  // you provide access to all the views for a data item in a view holder.
  class ViewHolder extends RecyclerView.ViewHolder
  {
    public ViewHolder(View itemView)
    {
      super(itemView);
      // The inflated root must be a PrompterWordControl, or this cast throws ClassCastException.
      mWc = (PrompterWordControl)itemView;
    }

    // attributes
    PrompterWordControl mWc;
  }

  // constructor
  public PrompterAdapter(View.OnClickListener listener)
  {
    mOnClickListener = listener;
  }

  public void setCustomTypeface(Typeface customTypeface)
  {
    mCustomTypeface = customTypeface;
  }

  // Create new views (invoked by the layout manager).
  @Override
  public PrompterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    PrompterWordControl view = (PrompterWordControl) inflater.inflate(R.layout.prompter_word_control_layout, parent, false);
    view.setTypeface(mCustomTypeface);
    // Typeface and listener are read only here, so changing them affects only views created
    // afterwards.
    view.setOnClickListener(mOnClickListener);
    return new PrompterAdapter.ViewHolder(view);
  }

  // Return the size of your dataset (invoked by the layout manager).
  @Override
  public int getItemCount()
  {
    return mWords.size();
  }

  // each position gets its own view type
  @Override
  public int getItemViewType(int position)
  {
    // Each position is its own view type, so a holder is never rebound to another position.
    return position;
  }

  // Called by RecyclerView to display the data at the specified position (based on layoutmanager and related to itemviewtype and itemcount).
  @Override
  public void onBindViewHolder(PrompterAdapter.ViewHolder holder, int position)
  {
    // get element
    PrompterWord word = mWords.get(position);
    // A null entry leaves the holder showing its previous content.
    if (word != null) {
      // => update the view, so it will be changed "visually" (take into account the removal of a word)
      holder.mWc.update(word, position);
      holder.mWc.animateUpdatedWord();

      // save layout
      ViewGroup.LayoutParams layout = holder.mWc.getLayoutParams();
      // Deleted words stay in the list but are hidden, with their width set to 1.
      if (word.state() == PrompterWordState.Delete) {
        holder.mWc.setVisibility(View.GONE);
        layout.width = 1;
        holder.mWc.setLayoutParams(layout);
      }
      else {
        holder.mWc.setVisibility(View.VISIBLE);
        layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mWc.setLayoutParams(layout);
        // For a word that is not deleted, the state is reset to None once bound.
        holder.mWc.getWord().setState(PrompterWordState.None);
      }
    }
  }

  public List<PrompterWord> getWords()
  {
    return mWords;
  }

  public void clear()
  {
    // This empties the caller's list too, since the same list object is held.
    mWords.clear();
    mIndexedWords.clear();
    notifyDataSetChanged();
  }

  public void setWords(List<PrompterWord> words)
  {
    // words must be non-null; getItemCount dereferences it.
    mWords = words;
    mIndexedWords.clear();
    for (PrompterWord word : words)
      mIndexedWords.put(word.id(), word);
    notifyDataSetChanged();
  }

  public boolean contains(int prompterId)
  {
    PrompterWord value = mIndexedWords.get(prompterId);
    return (value != null);
  }

  public void setListener(View.OnClickListener listener)
  {
    mOnClickListener = listener;
  }

  // attributes
  private List<PrompterWord> mWords = new ArrayList<>();
  private SparseArray<PrompterWord> mIndexedWords = new SparseArray<>();
  private Typeface mCustomTypeface;
  // callback
  private View.OnClickListener mOnClickListener;
}
