package com.elrelin.pdfviewer.ui.pdfviewer;

import static com.elrelin.pdfviewer.ui.chooseFile.ChooseFileActivityTest.pdf;
import static com.elrelin.pdfviewer.ui.chooseFile.ChooseFileActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.boardcast.ShortcutReceiver;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.PrefsManager;
import com.elrelin.pdfviewer.util.ShortcutUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import w3.BookmarkDao;
import w3.RecentDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfViewerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File storage;

    @Before
    public void setUp() throws Exception {
        PrefsManager.getInstance().init(app);
        storage = Environment.getExternalStorageDirectory();
        // FileProvider keeps each authority's roots for the life of the process, while Robolectric
        // gives every test new storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The viewer as PdfViewerActivity.start starts it from a list. */
    private ActivityController<PdfViewerActivity> openFromList(File file) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PdfViewerActivity.start(list, file.getAbsolutePath());
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PdfViewerActivity.class, intent).setup();
    }

    private static String pageLabel(PdfViewerActivity viewer) {
        return viewer.binding.tvPageIndex.getText().toString();
    }

    private void showPages(PdfViewerActivity viewer, String label) throws InterruptedException {
        waitFor(() -> label.equals(pageLabel(viewer)));
    }

    /** Opens the options sheet from the menu and taps one of its rows. */
    private void tapOption(PdfViewerActivity viewer, int row) throws InterruptedException {
        shadowOf(viewer).clickMenuItem(R.id.itemMore);
        waitFor(() -> viewer.getSupportFragmentManager().findFragmentByTag(FileOptionsSheet.class.getName()) != null);
        DialogFragment sheet = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag(FileOptionsSheet.class.getName());
        sheet.requireDialog().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFromTheListAtTheLastPageReadAndFromAnotherApp() throws Exception {
        File file = pdf(storage, "three.pdf", 3, null);
        ActivityController<PdfViewerActivity> controller = openFromList(file);
        showPages(controller.get(), "1 / 3");
        assertEquals("three.pdf", controller.get().binding.toolbar.getTitle().toString());
        controller.get().binding.pdfView.jumpTo(2);
        controller.pause().stop().destroy();
        waitFor(() -> AppPrefs.getJsonPageFile().contains("three.pdf"));
        showPages(openFromList(file).get(), "3 / 3");

        // Content from another app, whose name is nowhere on storage, is copied to Downloads.
        File shared = pdf(app.getCacheDir(), "shared.pdf", 2, null);
        Uri uri = FileProvider.getUriForFile(app, "com.elrelin.pdfviewer.provider", shared);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, view).setup().get();
        showPages(viewer, "1 / 2");
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shared.pdf").exists());

        // Other content under that name is not taken for the copy now in Downloads.
        File other = pdf(new File(app.getCacheDir(), "other"), "shared.pdf", 3, null);
        Intent viewOther = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(app, "com.elrelin.pdfviewer.provider", other), "application/pdf");
        PdfViewerActivity otherViewer = Robolectric.buildActivity(PdfViewerActivity.class, viewOther).setup().get();
        showPages(otherViewer, "1 / 3");
        assertTrue(otherViewer.filePath.endsWith("shared(1).pdf"));
    }

    @Test
    public void encryptedPdfAsksForItsPassword() throws Exception {
        File file = pdf(storage, "locked.pdf", 2, "secret");
        PdfViewerActivity viewer = openFromList(file).get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText("wrong");
        dialog.findViewById(R.id.btnOke).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText("secret");
        dialog.findViewById(R.id.btnOke).performClick();
        showPages(viewer, "1 / 2");

        PdfViewerActivity cancelled = openFromList(file).get();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void optionsSheetSavesNightModeLeftHandAndPageByPage() throws Exception {
        PdfViewerActivity viewer = openFromList(pdf(storage, "options.pdf", 2, null)).get();
        showPages(viewer, "1 / 2");
        tapOption(viewer, R.id.btnNightMode);
        tapOption(viewer, R.id.btnForLeftHandedUsers);
        tapOption(viewer, R.id.btnPageByPage);
        assertTrue(AppPrefs.getNightMode());
        assertTrue(AppPrefs.getLeftHand());
        assertTrue(AppPrefs.getSwipeHorizontal());
        assertNotNull(viewer.binding.pdfView.getColorFilter());
    }

    @Test
    public void renameMovesTitleRowsAndTellsTheLists() throws Exception {
        File file = pdf(storage, "old.pdf", 1, null);
        PdfViewerActivity viewer = openFromList(file).get();
        showPages(viewer, "1 / 1");
        BookmarkDao bookmarks = new BookmarkDao(app);
        bookmarks.insert(new Bookmark(viewer.createOfficeFile(file)));
        tapOption(viewer, R.id.btnRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("old", ((EditText) dialog.findViewById(R.id.edtName)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtName)).setText("new");
        dialog.findViewById(R.id.btnRename).performClick();
        File renamed = new File(storage, "new.pdf");
        waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals("ACTION_UPDATE_FILE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(renamed.exists() && !file.exists());
        assertEquals("new.pdf", viewer.binding.toolbar.getTitle().toString());
        assertTrue(bookmarks.isBookmarked(renamed.getAbsolutePath()));
        assertFalse(bookmarks.isBookmarked(file.getAbsolutePath()));
        assertEquals(renamed.getAbsolutePath(), new RecentDao(app).getAllRecent().get(0).getPath());
    }

    @Test
    public void goToPageTakesOneBasedPagesInRange() throws Exception {
        PdfViewerActivity viewer = openFromList(pdf(storage, "pages.pdf", 3, null)).get();
        showPages(viewer, "1 / 3");
        tapOption(viewer, R.id.btnGoToPage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText page = dialog.findViewById(R.id.edtNUmberPage);
        page.setText("4");
        dialog.findViewById(R.id.btnOke).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("", page.getText().toString());
        page.setText("3");
        dialog.findViewById(R.id.btnOke).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("3 / 3", pageLabel(viewer));
    }

    @Test
    public void deleteRemovesTheFileAndItsRowsAfterConfirming() throws Exception {
        File file = pdf(storage, "gone.pdf", 1, null);
        PdfViewerActivity viewer = openFromList(file).get();
        showPages(viewer, "1 / 1");
        BookmarkDao bookmarks = new BookmarkDao(app);
        bookmarks.insert(new Bookmark(viewer.createOfficeFile(file)));
        tapOption(viewer, R.id.btnDelete);
        assertTrue(file.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(bookmarks.isBookmarked(file.getAbsolutePath()));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pinnedShortcutIsStoredAndOpensTheViewer() throws Exception {
        File file = pdf(storage, "pinned.pdf", 1, null);
        OfficeFile officeFile = new OfficeFile();
        officeFile.setName(file.getName());
        officeFile.setPath(file.getAbsolutePath());
        officeFile.setSize("1 KB");
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        ShortcutUtils.addShortcut(officeFile, app);
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("pinned.pdf_1 KB", pinned.getId());
        Intent open = pinned.getIntent();
        assertEquals(PdfViewerActivity.class.getName(), open.getComponent().getClassName());
        showPages(Robolectric.buildActivity(PdfViewerActivity.class, open).setup().get(), "1 / 1");

        // The launcher's callback, arriving a moment after the pin request.
        Thread.sleep(250);
        new ShortcutReceiver().onReceive(app, new Intent(ShortcutReceiver.ACTION_SHORTCUT_ADDED)
                .putExtra(ShortcutReceiver.EXTRA_PATH, file.getAbsolutePath())
                .putExtra(ShortcutReceiver.EXTRA_ID, pinned.getId()));
        waitFor(() -> ShortcutUtils.findShortcutByPath(file.getAbsolutePath()) != null);
        assertEquals(pinned.getId(), ShortcutUtils.findShortcutByPath(file.getAbsolutePath()).getShortcutId());
    }
}
