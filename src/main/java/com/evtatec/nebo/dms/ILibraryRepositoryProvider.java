/*
 * Exposes a LibraryRepository to whoever holds a reference to the implementer.
 */
package com.evtatec.nebo.dms;

import com.evtatec.nebo.dms.core.LibraryRepository;

public interface ILibraryRepositoryProvider {
    LibraryRepository getLibraryRepository();
}
