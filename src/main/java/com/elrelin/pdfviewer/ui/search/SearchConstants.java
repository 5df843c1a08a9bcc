/*
 * Empty holder class for search constants; it declares no members.
 */
package com.elrelin.pdfviewer.ui.search;

public final class SearchConstants {
}
