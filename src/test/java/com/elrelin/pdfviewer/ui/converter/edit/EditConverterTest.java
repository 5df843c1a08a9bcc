package com.elrelin.pdfviewer.ui.converter.edit;

import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.jpeg;
import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.record;
import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.darsh.multipleimageselect.models.Image;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.ConverterFixtures;
import com.elrelin.pdfviewer.ui.converter.PdfConverterActivity;
import com.elrelin.pdfviewer.ui.converter.manualsorting.ManualSortActivity;
import com.elrelin.pdfviewer.ui.converter.model.EditConvertItem;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.pdfPreview.PdfPreviewActivity;
import com.elrelin.pdfviewer.util.PrefsManager;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import w3.ConvertFileDao;
import w3.PathImageDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditConverterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrefsManager.getInstance().init(context);
        ConverterFixtures.clearRecords(context);
    }

    @Test
    public void threePickedImagesBecomeAThreePagePdfListedWithCountThree() throws Exception {
        ArrayList<Image> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            picked.add(new Image(i, "p" + i + ".jpg", jpeg(context, "p" + i + ".jpg").getAbsolutePath(), false));
        }
        EditConverterActivity editor = Robolectric.buildActivity(EditConverterActivity.class,
                new Intent(context, EditConverterActivity.class).putExtra("image_list_key", picked)).setup().get();
        waitFor(() -> editor.getImageItems() != null && editor.getImageItems().size() == 3);

        long id = editor.getConvertFile().getIdConvertFile();
        editor.onSave(new EditConvertItem(id, "Trip", "", false, 100, 0));
        ConvertFileDao files = new ConvertFileDao(context);
        waitFor(() -> files.getById(id).getSize() > 0);
        try (PDDocument pdf = PDDocument.load(new File(files.getById(id).getPath()))) {
            assertEquals(3, pdf.getNumberOfPages());
        }

        PdfConverterActivity list = Robolectric.buildActivity(PdfConverterActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcConverter);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("3", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCountItem)).getText().toString());
    }

    @Test
    public void manualOrderIsSaved() throws Exception {
        long id = record(context, null, null, "a.jpg", "b.jpg", "c.jpg");
        EditConverterActivity editor = openEditor(id);

        shadowOf(editor).clickMenuItem(R.id.itemManualSort);
        Intent sortIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        ManualSortActivity sorter = Robolectric.buildActivity(ManualSortActivity.class, sortIntent).setup().get();
        sorter.onItemMoved(0, 1);
        sorter.onItemMoved(1, 2);
        sorter.onDragEnded(0, 2);
        sorter.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(editor).receiveResult(sortIntent, Activity.RESULT_OK, shadowOf(sorter).getResultIntent());

        List<ImageItem> stored = new PathImageDao(context).getByConvertFileId(id);
        stored.sort(Comparator.comparingInt(ImageItem::getPosition));
        assertEquals("b.jpg", stored.get(0).getName());
        assertEquals("c.jpg", stored.get(1).getName());
        assertEquals("a.jpg", stored.get(2).getName());
    }

    @Test
    public void tappedImageOpensItsPageAndDeleteRemovesIt() throws Exception {
        long id = record(context, null, null, "a.jpg", "b.jpg", "c.jpg");
        EditConverterActivity editor = openEditor(id);
        editor.onItemClick(null, editor.getImageItems().get(1), 1);

        Intent previewIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        PdfPreviewActivity preview = Robolectric.buildActivity(PdfPreviewActivity.class, previewIntent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPagerPreview);
        TextView position = preview.findViewById(R.id.tvPosition);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", position.getText().toString());

        RecyclerView thumbnails = preview.findViewById(R.id.rcFilter);
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 1080, 300);
        thumbnails.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", position.getText().toString());

        shadowOf(preview).clickMenuItem(R.id.itemMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", position.getText().toString());

        preview.findViewById(R.id.tvDone).performClick();
        waitFor(preview::isFinishing);
        assertEquals(2, new PathImageDao(context).getByConvertFileId(id).size());
    }

    /** The editor of a stored record, once its images have loaded. */
    private EditConverterActivity openEditor(long id) throws InterruptedException {
        EditConverterActivity editor = Robolectric.buildActivity(EditConverterActivity.class,
                new Intent(context, EditConverterActivity.class)
                        .putExtra("id_convert_file_key", new ConvertFileDao(context).getById(id))).setup().get();
        waitFor(() -> editor.getImageItems() != null);
        return editor;
    }
}
