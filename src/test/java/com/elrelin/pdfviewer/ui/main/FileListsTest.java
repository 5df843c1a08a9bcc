package com.elrelin.pdfviewer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.ui.allfile.AllFileFragment;
import com.elrelin.pdfviewer.ui.bookmark.BookmarkFragment;
import com.elrelin.pdfviewer.ui.recent.RecentFileFragment;
import com.elrelin.pdfviewer.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import w3.BookmarkDao;
import w3.RecentDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaStoreRows media;
    private File dir;

    @Before
    public void setUp() {
        PrefsManager.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("emulated"); // a volume for isExternalStorageManager to ask about
        media = MediaStoreRows.register();
        dir = app.getExternalFilesDir(null);
        // The database helper is one instance for the whole run: rows of earlier tests go first.
        w3.DatabaseHelper.getInstance(app).execute("DELETE FROM Recent");
        w3.DatabaseHelper.getInstance(app).execute("DELETE FROM Bookmark");
    }

    private OfficeFile pdf(String name) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        return new OfficeFile(name, "01/01/2026 10:00:00", "3 B", f.getAbsolutePath());
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The names the list shows, in order, once its background load has delivered expected. */
    private static List<String> shown(Fragment tab, int listId, List<String> expected) throws Exception {
        Supplier<List<String>> names = () -> {
            RecyclerView list = tab.requireView().findViewById(listId);
            RecyclerView.Adapter adapter = list.getAdapter();
            List<String> result = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                result.add(((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString());
            }
            return result;
        };
        for (int i = 0; i < 100 && !names.get().equals(expected); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return names.get();
    }

    @Test
    public void allFilesListsPdfsNewestFirstSkippingMissingAndEmptyOnes() throws Exception {
        media.add(new File(dir, "old.pdf"), 10, 100);
        media.add(new File(dir, "new.pdf"), 10, 300);
        media.add(new File(dir, "empty.pdf"), 0, 400);
        media.add(new File(dir, "gone.pdf"), -1, 500);

        MainActivity activity = launch();

        List<String> expected = Arrays.asList("new.pdf", "old.pdf");
        assertEquals(expected, shown(tab(activity, AllFileFragment.class), R.id.recyclerViewAllFile, expected));
    }

    @Test
    public void typeFilterKeepsTheFilesOfThatType() throws Exception {
        media.add(new File(dir, "a.pdf"), 10, 100);
        media.add(new File(dir, "b.PDF"), 10, 200);
        MainActivity activity = launch();
        AllFileFragment allFiles = tab(activity, AllFileFragment.class);
        shown(allFiles, R.id.recyclerViewAllFile, Arrays.asList("b.PDF", "a.pdf"));

        ViewPager pager = activity.findViewById(R.id.viewPagerMain);
        ((MainPagerAdapter) pager.getAdapter()).filter(new String[] {".pdf"});

        List<String> expected = Arrays.asList("a.pdf");
        assertEquals(expected, shown(allFiles, R.id.recyclerViewAllFile, expected));
    }

    @Test
    public void searchBarFiltersByNameAndCloseHidesItAndRestoresTheList() throws Exception {
        media.add(new File(dir, "report.pdf"), 10, 100);
        media.add(new File(dir, "notes.pdf"), 10, 200);
        MainActivity activity = launch();
        AllFileFragment allFiles = tab(activity, AllFileFragment.class);
        List<String> all = Arrays.asList("notes.pdf", "report.pdf");
        shown(allFiles, R.id.recyclerViewAllFile, all);
        View bar = activity.findViewById(R.id.llSearch);
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.itemSearch);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("rep");
        List<String> found = Arrays.asList("report.pdf");
        assertEquals(found, shown(allFiles, R.id.recyclerViewAllFile, found));

        activity.findViewById(R.id.imgClose).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(all, shown(allFiles, R.id.recyclerViewAllFile, all));
    }

    @Test
    public void recentListsNewestFirst() throws Exception {
        RecentDao recent = new RecentDao(app);
        recent.insert(new RecentFile(pdf("first.pdf")));
        recent.insert(new RecentFile(pdf("second.pdf")));

        MainActivity activity = launch();

        List<String> expected = Arrays.asList("second.pdf", "first.pdf");
        assertEquals(expected, shown(tab(activity, RecentFileFragment.class), R.id.recyclerViewRecent, expected));
    }

    @Test
    public void bookmarksAreListedAndRemovedFromTheItemMenu() throws Exception {
        BookmarkDao bookmarks = new BookmarkDao(app);
        bookmarks.insert(new Bookmark(pdf("kept.pdf")));
        OfficeFile removed = pdf("removed.pdf");
        bookmarks.insert(new Bookmark(removed));
        MainActivity activity = launch();
        BookmarkFragment tab = tab(activity, BookmarkFragment.class);
        assertEquals(Arrays.asList("removed.pdf", "kept.pdf"),
                shown(tab, R.id.recyclerViewBookmark, Arrays.asList("removed.pdf", "kept.pdf")));

        RecyclerView list = tab.requireView().findViewById(R.id.recyclerViewBookmark);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        int remove = 3; // popup_menu_item_bookmark: open, share, shortcut, remove
        menu.performItemClick(menu.getChildAt(remove), remove, remove);

        List<String> expected = Arrays.asList("kept.pdf");
        assertEquals(expected, shown(tab, R.id.recyclerViewBookmark, expected));
        assertEquals(1, bookmarks.getAllBookmarks(false).size());
    }
}
