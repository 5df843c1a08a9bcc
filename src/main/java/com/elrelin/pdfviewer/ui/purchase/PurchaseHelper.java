/*
 * Empty final class with no members, so it offers nothing to call.
 */
package com.elrelin.pdfviewer.ui.purchase;

public final class PurchaseHelper {
}
