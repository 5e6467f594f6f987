/*
 * Base for text parsers: parse(File) reads the whole file into a string and hands it to the
 * subclass's parse(String). fastSplit splits on a single character without using a regex.
 */
package com.evtatec.atk.resourcemanager.utils;

import com.evtatec.atk.resourcemanager.internal.utils.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class Parser<T> {

    public T parse(final File file) throws FileNotFoundException {
        String fileToString = IOUtils.fileToString(file);
        return parse(fileToString);
    }

    public abstract T parse(String fileToString);

    protected String[] fastSplit(final String value, final char delimiter) {
        if (value == null || value.length() == 0) {
            return new String[0];
        }

        // at most one more part than there are characters
        final int finalSize = value.length() + 1;
        final String[] matches = new String[finalSize];
        int indexNextDelimiter = value.indexOf(delimiter);
        int indexLast = 0;
        int i = 0;
        // Each delimiter closes one part, so consecutive or trailing delimiters give empty
        // strings: "a,,b" yields ["a","","b"] and "a," yields ["a",""], unlike String.split, which
        // drops trailing empties.
        while (indexNextDelimiter >= 0) {
            matches[i] = value.substring(indexLast, indexNextDelimiter);
            indexLast = indexNextDelimiter + 1;
            indexNextDelimiter = value.indexOf(delimiter, indexLast);
            i++;
        }
        matches[i++] = value.substring(indexLast);
        // Trims the oversized buffer to the i parts actually found.
        final String[] finalMatches = new String[i];
        System.arraycopy(matches, 0, finalMatches, 0, i);
        return finalMatches;
    }
}
