package com.elrelin.pdfviewer.ui.converter;

import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.record;
import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.AesCrypto;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.util.PrefsManager;
import com.elrelin.pdfviewer.util.SuccessListener;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import w3.ConvertFileDao;
import w3.PathImageDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfConverterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConvertFileDao files = new ConvertFileDao(context);

    @Before
    public void setUp() {
        PrefsManager.getInstance().init(context);
        ConverterFixtures.clearRecords(context);
    }

    private File pdf() throws Exception {
        File file = new File(context.getFilesDir(), "trip.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(file);
        }
        return file;
    }

    private PdfConverterActivity listShowing(int records) throws Exception {
        PdfConverterActivity list = Robolectric.buildActivity(PdfConverterActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcConverter);
        waitFor(() -> rows.getAdapter().getItemCount() == records + 1);
        return list;
    }

    private void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(password);
        dialog.findViewById(R.id.btnOke).performClick();
    }

    @Test
    public void protectedRecordUnlocksOnlyWithItsPassword() throws Exception {
        File pdf = pdf();
        PdfUtils.setPassword(context, pdf.getPath(), "secret", new SuccessListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                throw new AssertionError("not encrypted");
            }
        });
        long id = record(context, pdf.getPath(), AesCrypto.encryptStored("secret"), "a.jpg");
        PdfConverterActivity list = listShowing(1);

        list.onUnlockItem(files.getById(id), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        enter(dialog, "guess");
        Thread.sleep(100);
        assertFalse(files.getById(id).getPassword().isEmpty());

        enter(dialog, "secret");
        waitFor(() -> files.getById(id).getPassword().isEmpty());
        try (PDDocument document = PDDocument.load(pdf)) {
            assertFalse(document.isEncrypted());
        }
    }

    @Test
    public void deletingARecordRemovesItsFileAndRows() throws Exception {
        File pdf = pdf();
        long id = record(context, pdf.getPath(), "", "a.jpg", "b.jpg");
        PdfConverterActivity list = listShowing(1);

        list.onEditFile(pdf.getPath(), id, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        RecyclerView rows = list.findViewById(R.id.rcConverter);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertNull(files.getById(id));
        assertFalse(pdf.exists());
        assertTrue(new PathImageDao(context).getByConvertFileId(id).isEmpty());
    }
}
