/*
 * Holds a notebook's collection, name, language and a mutable color index. Ordering uses only the
 * notebook name under the default-locale Collator, while equality and hash use all four fields, so
 * compareTo can return 0 for objects that are not equal.
 */
package com.evtatec.nebo.dms.util;

import java.text.Collator;
import java.util.Objects;

public class InitNotebook implements Comparable<InitNotebook> {
	public final String collectionName;
	public final String notebookName;
	public final String language;
	/**
	 * Part of equals and hashCode, so changing it on an object already in a hash set changes its
	 * hash.
	 */
	public int colorIdx;

	public InitNotebook(String collectionName, String notebookName, String language) {
		this.collectionName = collectionName;
		this.notebookName = notebookName;
		this.language = language;
	}

	@Override
	public int compareTo(InitNotebook other) {
		// A fresh default-locale Collator is fetched on each comparison.
		return Collator.getInstance().compare(notebookName, other.notebookName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(collectionName, notebookName, language, colorIdx);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof InitNotebook) {
			final InitNotebook other = (InitNotebook)obj;
			// Fields are dereferenced directly, so this object's string fields must be non-null
			// here.
			return collectionName.equals(other.collectionName)
				&& notebookName.equals(other.notebookName)
				&& language.equals(other.language)
				&& colorIdx == other.colorIdx;
		}
		return false;
	}
}
