package w3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearTables() {
        // The helper is one instance for the whole run: rows of earlier tests go first.
        DatabaseHelper.getInstance(context).execute("DELETE FROM Bookmark");
        DatabaseHelper.getInstance(context).execute("DELETE FROM Recent");
    }

    private OfficeFile file(String name, boolean withContent) throws Exception {
        File f = new File(context.getFilesDir(), name);
        Files.write(f.toPath(), withContent ? new byte[] {1, 2, 3} : new byte[0]);
        return new OfficeFile(name, "01/01/2026 10:00:00", "3 B", f.getAbsolutePath());
    }

    @Test
    public void bookmarkIsStoredListedWhileItsFileExistsAndDeleted() throws Exception {
        BookmarkDao dao = new BookmarkDao(context);
        OfficeFile kept = file("kept.pdf", true);
        OfficeFile empty = file("empty.pdf", false);
        dao.insert(new Bookmark(kept));
        dao.insert(new Bookmark(empty));

        assertTrue(dao.isBookmarked(kept.getPath()));
        List<OfficeFile> listed = dao.getAllBookmarks(false);
        assertEquals(1, listed.size());
        assertEquals("kept.pdf", listed.get(0).getName());

        dao.deleteByPath(kept.getPath());
        assertFalse(dao.isBookmarked(kept.getPath()));
    }

    @Test
    public void recentFilesComeBackNewestFirst() throws Exception {
        RecentDao dao = new RecentDao(context);
        dao.insert(new RecentFile(file("first.pdf", true)));
        dao.insert(new RecentFile(file("second.pdf", true)));

        List<OfficeFile> recent = dao.getAllRecent();
        assertEquals("second.pdf", recent.get(0).getName());
        assertEquals("first.pdf", recent.get(1).getName());
    }

    @Test
    public void converterRecordAndItsImagesAreWrittenReadAndDeleted() {
        ConvertFileDao files = new ConvertFileDao(context);
        PathImageDao images = new PathImageDao(context);
        long id = files.insert(new PDFConverterFile("scan", null, "d1", "d2", 0, 2, "/a.jpg", null, true, 80, 1));
        files.updateNameAndPath("scan", "/out/scan.pdf", id);
        images.insert(new PathImage("a.jpg", "/a.jpg", 0, id, "/a.jpg", "d1", "d1"));
        images.insert(new PathImage("b.jpg", "/b.jpg", 1, id, "/b.jpg", "d1", "d1"));

        PdfConvertItem record = files.getByPath("/out/scan.pdf");
        assertEquals(id, record.getIdConvertFile());
        assertEquals(2, record.getCountImage());
        List<ImageItem> rows = images.getByConvertFileId(id);
        assertEquals(2, rows.size());
        images.updatePosition(rows.get(0).getId(), 1);
        images.updatePosition(rows.get(1).getId(), 0);
        for (ImageItem row : images.getByConvertFileId(id)) {
            assertEquals(row.getName().equals("a.jpg") ? 1 : 0, row.getPosition());
        }

        images.deleteByConvertFileId(id);
        files.deleteById(id);
        assertTrue(images.getByConvertFileId(id).isEmpty());
        assertEquals(null, files.getById(id));
    }
}
