/*
 * Receives permission updates; MainPagerAdapter.filter forwards them to every live page
 * implementing it.
 */
package com.elrelin.pdfviewer.ui.main;

public interface PermissionListener {
    void onPermissionsUpdated(String[] permissions);
}
