/*
 * Stand-in for the embedded Amaze File Manager's DirectoryCache (com.amaze.filemanager.utils): a
 * process-wide set of folder paths that the app fills while it scans for documents.
 */
package com.amaze.filemanager.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DirectoryCache {
    private static final DirectoryCache INSTANCE = new DirectoryCache();
    private final Set<String> paths = Collections.synchronizedSet(new HashSet<>());

    public static DirectoryCache getInstance() {
        return INSTANCE;
    }

    public void reset() {
        paths.clear();
    }

    public boolean contains(String path) {
        return paths.contains(path);
    }

    public void add(String path) {
        paths.add(path);
    }
}
