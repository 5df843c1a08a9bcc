/*
 * Declares an empty final class with no members or behavior.
 */
package com.elrelin.pdfviewer.ui.recent;

public final class RecentFilePlaceholder {
}
