package com.elrelin.pdfviewer.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.main.MediaStoreRows;
import com.elrelin.pdfviewer.ui.pdfviewer.PdfViewerActivity;
import com.elrelin.pdfviewer.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Lists the files in MediaStore, searches for text and returns the list once it shows a row. */
    private RecyclerView search(String text, String... names) throws Exception {
        PrefsManager.getInstance().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("emulated"); // a volume for isExternalStorageManager to ask about
        MediaStoreRows media = MediaStoreRows.register();
        File dir = app.getExternalFilesDir(null);
        for (String name : names) {
            media.add(new File(dir, name), 10, 100);
        }

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = activity.findViewById(R.id.edtSearch);
        RecyclerView list = activity.findViewById(R.id.recyclerViewSearch);
        query.setText(text);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static View firstRow(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void searchFindsAPdfByName() throws Exception {
        RecyclerView list = search("report", "Annual Report.pdf", "invoice.pdf");

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Annual Report.pdf", ((TextView) firstRow(list).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void tappingAPdfWithAnUpperCaseExtensionOpensTheViewer() throws Exception {
        RecyclerView list = search("scan", "Scan.PDF");

        firstRow(list).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), opened.getComponent().getClassName());
    }
}
