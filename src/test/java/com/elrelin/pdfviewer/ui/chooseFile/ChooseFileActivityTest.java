package com.elrelin.pdfviewer.ui.chooseFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.main.MediaStoreRows;
import com.elrelin.pdfviewer.util.PrefsManager;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseFileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A PDF of blank pages, encrypted when a password is given. */
    public static File pdf(File dir, String name, int pages, String password) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            document.getDocumentInformation().setCreationDate(Calendar.getInstance());
            if (password != null) {
                document.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
            }
            document.save(file);
        }
        return file;
    }

    /** Runs the main looper until condition holds, while worker threads do their part. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPdfsOneEncryptedMergeIntoOneWithAllTheirPagesUnderAGivenName() throws Exception {
        PrefsManager.getInstance().init(app);
        File storage = Environment.getExternalStorageDirectory();
        MediaStoreRows media = MediaStoreRows.register();
        media.add(pdf(storage, "plain.pdf", 2, null), 200);
        media.add(pdf(storage, "locked.pdf", 3, "secret"), 100);
        // A storage volume for isExternalStorageManager to ask about; the app is not its manager.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ChooseFileActivity activity = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        shadowOf(activity).clickMenuItem(R.id.itemApplyMerge);

        // The encrypted input asks for its password, again when it is wrong.
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edtPassword)).setText("wrong");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edtPassword)).setText("secret");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog name = ShadowDialog.getLatestDialog();
        click(name, R.id.tvOK);
        assertEquals(app.getString(R.string.please_enter_file_name_first), ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShowing());
        ((EditText) name.findViewById(R.id.edtFileName)).setText("merged");
        click(name, R.id.tvOK);
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File merged = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals("merged.pdf", merged.getName());
        try (PDDocument document = PDDocument.load(merged)) {
            assertEquals(5, document.getNumberOfPages());
        }
    }
}
