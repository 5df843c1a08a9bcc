/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package com.elrelin.pdfviewer.ui.allfile;

public final class AllFileHelper {
}
