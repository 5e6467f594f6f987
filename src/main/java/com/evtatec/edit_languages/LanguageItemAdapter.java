/*
 * Feeds a RecyclerView a sectioned list: an optional explanation row, an installed header with
 * installed languages, an optional suggested header with suggestions, then an available header
 * with the languages not installed. setList stores the full list, works out the suggestions,
 * clears tracked downloads and reruns the current filter, whose publishResults swaps in the
 * displayed lists and refreshes the view. Each position is worked out from the sizes of the
 * displayed lists, and getItem assumes installed languages come first in mLanguages;
 * setDownloadStart and setDownloadEnded re-sort with the supplied comparator. Download progress is
 * kept per language in a concurrent map that can be flattened to strings and restored.
 */
package com.evtatec.edit_languages;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.nebo.common.OngoingProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapter displaying the languages.
 * This adapter also takes care of the custom filter on the languages.
 */
public class LanguageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    LanguageViewHolder.Callback, StickyHeaderItemDecoration.StickyHeaderInterface, Filterable {
  /**
   * Download state per language, looked up with the Language passed in; emptied by setList and
   * clearProgresses.
   */
  private final Map<Language, OngoingProgress> mOngoingProgresses = new ConcurrentHashMap<>();
  /**
   * Displayed, possibly filtered list holding both installed and not-installed languages. With no
   * filter it is the same list object as mFullLanguageList, so set and sort on it also change the
   * list given to setList.
   */
  private List<Language> mLanguages = Collections.emptyList();
  private List<Language> mFullLanguageList = Collections.emptyList();
  /**
   * Displayed suggestions; emptied whenever a non-empty filter is applied.
   */
  private List<Language> mSuggestedLanguages = Collections.emptyList();
  /**
   * Suggestions computed by setList from the full list; null until setList runs, which
   * publishResults turns into an empty list.
   */
  private List<Language> mFullSuggestedList;
  private Callback mCallback;
  private List<String> mSuggestedLanguageKeys;
  private final LanguageNameHelper mLanguageNameHelper;
  /**
   * When true, position 0 is the explanation row and every other row moves down by one.
   */
  private boolean mShowExplanations;

  /**
   * Last query given to the filter, in lower case, or null for none; setList runs it again on the
   * new list.
   */
  @Nullable private String mCurrentFilterQuery;
  private Comparator<Language> mLanguageComparator;

  private static final int ITEM_VIEW_TYPE_LANGUAGE = 0;
  private static final int ITEM_VIEW_TYPE_HEADER = 1;
  private static final int ITEM_VIEW_TYPE_EXPLANATIONS = 2;

  /**
   * Delimiter between the key and the progress fields in the strings built by getOnGoingProcesses.
   */
  private static char CHARACTER = ';';

  LanguageItemAdapter(List<String> suggestedLanguageKeys, LanguageNameHelper nameHelper,
      Comparator<Language> languageComparator, Callback callback) {
    mSuggestedLanguages = Collections.emptyList();
    mSuggestedLanguageKeys = suggestedLanguageKeys;
    mLanguageNameHelper = nameHelper;
    mLanguageComparator = languageComparator;
    mCallback = callback;
    mShowExplanations = true;
    mCurrentFilterQuery = null;
  }

  public void setList(@NonNull List<Language> languages) {
    mFullLanguageList = languages;
    // This also drops any progress restored by restoreOnGoingProgresses before this call.
    clearProgresses();
    mLanguageNameHelper.buildLanguagesInfo(LanguageListUtil.convertLanguageListToSet(languages));
    mFullSuggestedList = getSuggestedLanguages(mSuggestedLanguageKeys, languages);
    // Filter.filter runs performFiltering on a worker thread and publishResults later, so the
    // displayed lists change after this returns.
    getFilter().filter(mCurrentFilterQuery);
  }

  /**
   * Get the suggested languages matching the language list
   *
   * @param suggestedLangKeys suggested languages
   * @param languages current languages list
   *
   * @return matching languages
   */
  private static List<Language> getSuggestedLanguages(List<String> suggestedLangKeys,
      List<Language> languages) {
    // With no keys, an immutable empty list is returned.
    if (suggestedLangKeys.isEmpty()) {
      return Collections.emptyList();
    }

    final List<Language> suggestedLanguages = new ArrayList<>();
    // Each key first looks for a language whose key matches ignoring case. A match ends the search
    // for that key even when the language is installed and nothing is added.
    for (final String suggestedLangKey : suggestedLangKeys) {
      boolean isSuggestedLangKeyFound = false;

      for (final Language language : languages) {
        // First try to find strict matching between language key
        if (language.getLanguageKey().equalsIgnoreCase(suggestedLangKey)) {
          // Only suggest languages that are not installed yet
          if (!language.isAvailable()) {
            suggestedLanguages.add(language);
          }
          isSuggestedLangKeyFound = true;
          break;
        }
      }

      // In case not found, try suggest for same language into available language pack
      if (!isSuggestedLangKeyFound) {
        // Fallback for keys with no exact match: add every not-installed language whose Locale
        // from LanguageNameHelper.getLocale has the same language part as the key's Locale.
        final Locale suggestedLanguageKeyLocale = LanguageNameHelper.getLocale(suggestedLangKey);

        for (final Language language : languages) {
          final Locale languageLocale = LanguageNameHelper.getLocale(language.getLanguageKey());
          if (suggestedLanguageKeyLocale.getLanguage()
              .equals(languageLocale.getLanguage()) && !language.isAvailable()) {
            suggestedLanguages.add(language);
          }
        }
      }
    }

    // We supress duplicate language key in suggest list
    final ListIterator<Language> listIterator = suggestedLanguages.listIterator();
    final List<String> foundSuggestedLanguageKey = new ArrayList<>();
    Language language;
    // Keeps the first language for each exact, case-sensitive key and removes later repeats, so
    // order still follows the suggested keys.
    while (listIterator.hasNext()) {
      language = listIterator.next();
      if (foundSuggestedLanguageKey.contains(language.getLanguageKey())) {
        listIterator.remove();
      } else {
        foundSuggestedLanguageKey.add(language.getLanguageKey());
      }
    }

    return suggestedLanguages;
  }

  /**
   * Counts only within the displayed list, so headers and positions follow the current filter.
   */
  private int getInstalledLanguagesCount() {
    int nb = 0;
    for (Language l : mLanguages) {
      if (l.isAvailable()) {
        nb++;
      }
    }
    return nb;
  }

  private Language getItem(int position) {
    // Explanation and header rows have no language and return null; callers check the view type
    // first.
    if (isExplanation(position)) {
      return null;
    }
    if (isHeader(position)) {
      return null;
    }
    final int installPosition = getInstalledHeaderPosition();
    final int suggestedPosition = getSuggestedHeaderPosition();
    final int downloadPosition = getAvailableHeaderPosition();
    final boolean hasSuggestedList = suggestedPosition != -1;
    // Example with explanations shown, 3 installed, 2 suggested and 5 displayed languages: rows
    // are 0 explanation, 1 installed header, 2-4 installed, 5 suggested header, 6-7 suggested, 8
    // available header, 9-10 not installed. Position 3 maps to mLanguages index 3-1-1 = 1.
    if (hasSuggestedList && position < suggestedPosition || !hasSuggestedList && position
        < downloadPosition) {
      return mLanguages.get(position - installPosition - 1);
    } else if (hasSuggestedList && position < downloadPosition) {
      return mSuggestedLanguages.get(position - suggestedPosition - 1);
    } else {
      // Past the available header, every row not taken from mLanguages is skipped. For position 9
      // in the example, 9-2-3-1 = 3 gives the first not-installed language, which holds only if
      // installed languages come first in mLanguages.
      final int suggestedSize = hasSuggestedList ? mSuggestedLanguages.size() : 0;
      final int headersCount = hasSuggestedList ? 3 : 2;
      final int explanationSize = mShowExplanations ? 1 : 0;
      return mLanguages.get(position - suggestedSize - headersCount - explanationSize);
    }
  }

  /**
   * Used by the sticky header decoration to find the header of the section that holds
   * itemPosition, with the same bounds as getItem. The explanation row falls in the first branch
   * and gets the installed header.
   */
  @Override public int getHeaderPositionForItem(int itemPosition) {
    final int installPosition = getInstalledHeaderPosition();
    final int suggestedPosition = getSuggestedHeaderPosition();
    final int downloadPosition = getAvailableHeaderPosition();
    final boolean hasSuggestedList = suggestedPosition > -1;
    if (hasSuggestedList && itemPosition < suggestedPosition || !hasSuggestedList
        && itemPosition < downloadPosition) {
      return installPosition;
    } else if (hasSuggestedList && itemPosition < downloadPosition) {
      return suggestedPosition;
    } else {
      return downloadPosition;
    }
  }

  @Override public int getHeaderLayout(int headerPosition) {
    return LanguageHeaderViewHolder.getLayoutRes();
  }

  /**
   * Recomputes the counts on each call and picks the header the same way as the header branch of
   * onBindViewHolder, but fills the sticky header view. The available count is the displayed
   * languages minus the installed ones.
   */
  @Override public void bindHeaderData(View header, int headerPosition) {
    int nb;
    LanguageHeaderViewHolder.HeaderType type;
    final int installedLanguagesCount = getInstalledLanguagesCount();
    final int suggestedLanguagesCount = mSuggestedLanguages.size();
    final int downloadableLanguagesCount = mLanguages.size() - installedLanguagesCount;
    if (isInstalledHeader(headerPosition)) {
      type = LanguageHeaderViewHolder.HeaderType.HEADER_INSTALLED_ID;
      nb = installedLanguagesCount;
    } else if (isSuggestedHeader(headerPosition)) {
      type = LanguageHeaderViewHolder.HeaderType.HEADER_SUGGESTED_ID;
      nb = suggestedLanguagesCount;
    } else {
      type = LanguageHeaderViewHolder.HeaderType.HEADER_AVAILABLE_ID;
      nb = downloadableLanguagesCount;
    }

    LanguageHeaderViewHolder.bindHeader(header, type, nb);
  }

  @Override public boolean isHeader(int itemPosition) {
    return isInstalledHeader(itemPosition) || isSuggestedHeader(itemPosition)
        || isAvailableHeader(itemPosition);
  }

  private int getInstalledHeaderPosition() {
    return mShowExplanations ? 1 : 0;
  }

  /**
   * Returns -1 when there are no suggestions; otherwise the row just after the installed header
   * and its rows, which is 5 in the example.
   */
  private int getSuggestedHeaderPosition() {
    return !mSuggestedLanguages.isEmpty() ? getInstalledHeaderPosition()
        + getInstalledLanguagesCount() + 1 : -1;
  }

  /**
   * Follows the suggested section when there is one, otherwise the installed rows: 8 in the
   * example, or 5 for the same data with no suggestions.
   */
  private int getAvailableHeaderPosition() {
    return (mSuggestedLanguages.isEmpty() ? getInstalledHeaderPosition()
        + getInstalledLanguagesCount() : getSuggestedHeaderPosition()
        + mSuggestedLanguages.size()) + 1;
  }

  private boolean isExplanation(int position) {
    return mShowExplanations && position == 0;
  }

  private boolean isInstalledHeader(int position) {
    return position == getInstalledHeaderPosition();
  }

  private boolean isSuggestedHeader(int position) {
    return position == getSuggestedHeaderPosition();
  }

  private boolean isAvailableHeader(int position) {
    return position == getAvailableHeaderPosition();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == ITEM_VIEW_TYPE_EXPLANATIONS) {
      return new LanguageExplanationViewHolder(parent);
    } else if (viewType == ITEM_VIEW_TYPE_HEADER) {
      return new LanguageHeaderViewHolder(parent);
    }
    // Every type other than explanation and header builds a language row that reports its actions
    // back through this adapter.
    return new LanguageViewHolder(parent, this);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    if (type == ITEM_VIEW_TYPE_EXPLANATIONS) {
      LanguageExplanationViewHolder languageViewHolder = (LanguageExplanationViewHolder) holder;
      languageViewHolder.bind();
    } else if (type == ITEM_VIEW_TYPE_HEADER) {
      LanguageHeaderViewHolder headerViewHolder = (LanguageHeaderViewHolder) holder;
      int nb;
      LanguageHeaderViewHolder.HeaderType headerType;
      final int installedLanguagesCount = getInstalledLanguagesCount();
      final int suggestedLanguagesCount = mSuggestedLanguages.size();
      final int downloadableLanguagesCount = mLanguages.size() - installedLanguagesCount;
      if (isInstalledHeader(position)) {
        headerType = LanguageHeaderViewHolder.HeaderType.HEADER_INSTALLED_ID;
        nb = installedLanguagesCount;
      } else if (isSuggestedHeader(position)) {
        headerType = LanguageHeaderViewHolder.HeaderType.HEADER_SUGGESTED_ID;
        nb = suggestedLanguagesCount;
      } else {
        headerType = LanguageHeaderViewHolder.HeaderType.HEADER_AVAILABLE_ID;
        nb = downloadableLanguagesCount;
      }
      headerViewHolder.bind(headerType, nb);
    } else {
      LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;

      // Never null here, because the type check already excluded explanation and header rows;
      // ongoingProgress is null when no download is tracked for this language.
      Language language = getItem(position);
      boolean isUnremovable = mCallback.isUnremovable(language.getLanguageKey());
      OngoingProgress ongoingProgress = mOngoingProgresses.get(language);
      languageViewHolder.bind(language, mLanguageNameHelper, ongoingProgress, isUnremovable);
    }
  }

  @Override public int getItemCount() {
    // The installed and available headers are always counted, so an empty list still gives 2 rows,
    // or 3 with explanations; for the example, 5+2+2+1+1 = 11.
    int count = mLanguages.size() + 2;
    if (!mSuggestedLanguages.isEmpty()) {
      count = count + mSuggestedLanguages.size() + 1;
    }
    if (mShowExplanations) {
      count = count + 1;
    }
    return count;
  }

  @Override public int getItemViewType(int position) {
    if (isExplanation(position)) {
      return ITEM_VIEW_TYPE_EXPLANATIONS;
    }
    return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_LANGUAGE;
  }

  synchronized void addPendingLanguage(Language language) {
    // Adds a pending entry only when none exists, so progress already tracked is kept.
    if (mOngoingProgresses.get(language) == null) {
      OngoingProgress currentProgress = new OngoingProgress();
      currentProgress.setPending(true);
      mOngoingProgresses.put(language, currentProgress);
    }
  }

  List<String> getOnGoingProcesses() {
    List<String> progresses = new ArrayList<>();
    for (Language language : mOngoingProgresses.keySet()) {
      // Each entry becomes the key, the delimiter, then the fields written by
      // OngoingProgress.toString with the same delimiter. restoreOnGoingProgresses reads fields 1
      // to 3 back as pending, max and progress, so the two formats must match.
      progresses.add(
          language.getLanguageKey() + CHARACTER + mOngoingProgresses.get(language).toString(CHARACTER));
    }
    return progresses;
  }

  void restoreOnGoingProgresses(List<String> progresses) {
    restoreOnGoingProgresses(progresses, CHARACTER);
  }

  private void restoreOnGoingProgresses(List<String> progresses, char delim) {
    for (String progress : progresses) {
      // Each string needs at least four fields. Fewer throws ArrayIndexOutOfBoundsException, and a
      // non-numeric max or progress throws NumberFormatException. A pending field other than true,
      // ignoring case, reads as false.
      String[] splitedProgress = progress.split(String.valueOf(delim));
      // The restored map key is a new Language that carries only the key.
      Language language = new Language();
      language.setLanguageKey(splitedProgress[0]);

      OngoingProgress ongoingProgress = new OngoingProgress();
      ongoingProgress.setPending(Boolean.valueOf(splitedProgress[1]));
      ongoingProgress.setMax(Integer.valueOf(splitedProgress[2]));
      ongoingProgress.setProgress(Integer.valueOf(splitedProgress[3]));

      mOngoingProgresses.put(language, ongoingProgress);
    }
  }

  void clearProgresses() {
    mOngoingProgresses.clear();
  }

  @Override public void onDownloadLanguageRequest(Language language) {
    // Row actions are passed unchanged to the callback given at construction.
    mCallback.onDownloadLanguageRequest(language);
  }

  @Override public void onRemoveLanguageRequest(Language language) {
    mCallback.onRemoveLanguageRequest(language);
  }

  @Override public void onCancelLanguageRequest(Language language) {
    mCallback.onCancelLanguageRequest(language);
  }

  @Override public boolean isDownloadAvailable() {
    return mCallback.doesCurrentNetworkProvideDownload();
  }

  void setDownloadStart(Language language) {
    // Works on the displayed entry with the same key, so a language hidden by the filter is
    // ignored. The list is re-sorted, and progress is keyed by the language passed in.
    Language l = getValidLanguage(language);
    if (l == null) {
      return;
    }
    int index = mLanguages.indexOf(l);
    if (index > -1) {
      // Puts the found object back at its own index, so the contents are unchanged before the
      // sort.
      mLanguages.set(index, l);

      Collections.sort(mLanguages, mLanguageComparator);

      if (mOngoingProgresses.get(language) == null) {
        addPendingLanguage(language);
      }
      notifyDataSetChanged();
    }
  }

  synchronized void setDownloadProgress(Language language, int max, int progress) {
    // Neither path notifies the adapter, so rows show the new values only when they are next
    // bound. An untracked language gets a pending entry first, and then pending is cleared.
    OngoingProgress currentProgress = mOngoingProgresses.get(language);
    if (currentProgress == null) {
      addPendingLanguage(language);
      currentProgress = mOngoingProgresses.get(language);
    }

    if (currentProgress != null) {
      currentProgress.setPending(false);
      currentProgress.setMax(max);
      currentProgress.setProgress(progress);
    }
  }

  /**
   * Look for the language corresponding to the one passed in parameters in the displayed
   * languages.
   *
   * @return the found language or null if no language match.
   */
  @Nullable Language getValidLanguage(Language language) {
    // Keys are compared exactly, case included, and only among the displayed languages.
    for (Language l : mLanguages) {
      if (l.getLanguageKey().equals(language.getLanguageKey())) {
        return l;
      }
    }
    return null;
  }

  synchronized void setDownloadEnded(Language language) {
    // Puts the passed language in place of the displayed entry and re-sorts so it can change
    // section. Removes the progress stored under the displayed object.
    Language l = getValidLanguage(language);
    if (l == null) {
      return;
    }
    int index = mLanguages.indexOf(l);
    if (index > -1) {
      mLanguages.set(index, language);
      Collections.sort(mLanguages, mLanguageComparator);
      mOngoingProgresses.remove(l);
      notifyDataSetChanged();
    }
  }

  public void setLanguagesExplanationVisible(boolean visible) {
    // Showing or hiding the explanation moves every position by one, so the whole list is
    // refreshed.
    mShowExplanations = visible;
    notifyDataSetChanged();
  }

  @Override public Filter getFilter() {
    // A new Filter is built on each call; its state lives in the adapter fields.
    return new Filter() {
      // A language matches when a display name starts with the query, ignoring case. Names are
      // tried with getDisplayLanguage(key), then in each system locale from API 24 (N), or in the
      // single system locale before it.
      private boolean isLanguageAccepted(@NonNull CharSequence searchTerm,
          @NonNull Language language) {
        final String filterQuery = searchTerm.toString().toLowerCase();
        final String languageKey = language.getLanguageKey();

        String languageName = mLanguageNameHelper.getDisplayLanguage(languageKey);
        if (languageName.toLowerCase().startsWith(filterQuery)) {
          return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          LocaleList currentLocales = Resources.getSystem().getConfiguration().getLocales();
          final int size = currentLocales.size();
          for (int i = 0; i < size; ++i) {
            languageName = mLanguageNameHelper.getDisplayLanguage(languageKey, currentLocales.get(i));
            if (languageName.toLowerCase().startsWith(filterQuery)) {
              return true;
            }
          }
        } else {
          //noinspection deprecation
          final Locale currentLocale = Resources.getSystem().getConfiguration().locale;
          languageName = mLanguageNameHelper.getDisplayLanguage(languageKey, currentLocale);
          return languageName.toLowerCase().startsWith(filterQuery);
        }

        return false;
      }

      @Override protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults resultFilter = new FilterResults();
        LanguagesFilterResult result = new LanguagesFilterResult();
        // A null or empty query brings back the full lists, suggestions included. Any other query
        // shows only the matching languages and no suggested section.
        if (constraint == null || constraint.toString().isEmpty()) {
          mCurrentFilterQuery = null;
          result.languages = mFullLanguageList;
          result.suggestedLanguages = mFullSuggestedList;
        } else {
          // Kept in lower case so setList can run the same query again.
          mCurrentFilterQuery = constraint.toString().toLowerCase();

          result.languages = new ArrayList<>();
          for (Language l : mFullLanguageList) {
            if (isLanguageAccepted(mCurrentFilterQuery, l)) {
              result.languages.add(l);
            }
          }
          result.suggestedLanguages = new ArrayList<>();
        }
        resultFilter.values = result;
        resultFilter.count = result.languages.size();
        return resultFilter;
      }

      @Override protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the main thread. Null lists become empty lists, so the position math never sees
        // null.
        if (results == null || results.values == null) {
          return;
        }
        LanguagesFilterResult languagesFilterResult = (LanguagesFilterResult) results.values;
        mLanguages =
            languagesFilterResult.languages != null ? languagesFilterResult.languages : Collections.<Language>emptyList();
        mSuggestedLanguages =
            languagesFilterResult.suggestedLanguages != null ? languagesFilterResult.suggestedLanguages : Collections.<Language>emptyList();
        notifyDataSetChanged();
      }
    };
  }

  /**
   * Carries both lists from performFiltering to publishResults through FilterResults.values.
   */
  private static class LanguagesFilterResult {
    List<Language> languages;
    List<Language> suggestedLanguages;
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so an id names whichever row is at that place now.
    return position;
  }

  /**
   * Implemented by the adapter's owner. isUnremovable is asked with the language key each time a
   * row is bound, and doesCurrentNetworkProvideDownload answers isDownloadAvailable for the rows.
   */
  interface Callback {

    boolean isUnremovable(String languageKey);

    boolean doesCurrentNetworkProvideDownload();

    void onDownloadLanguageRequest(Language language);

    void onRemoveLanguageRequest(Language language);

    void onCancelLanguageRequest(Language language);
  }
}
