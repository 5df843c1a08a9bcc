package com.elrelin.pdfviewer.ui.converter.edit;

import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.record;
import static com.elrelin.pdfviewer.ui.converter.ConverterFixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.ConverterFixtures;
import com.elrelin.pdfviewer.ui.pdfPreview.PdfPreviewActivity;
import com.elrelin.pdfviewer.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import w3.ConvertFileDao;
import w3.PathImageDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfPreviewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrefsManager.getInstance().init(context);
        ConverterFixtures.clearRecords(context);
    }

    @Test
    public void tappedImageOpensItsPageAndDeleteRemovesIt() throws Exception {
        long id = record(context, null, null, "a.jpg", "b.jpg", "c.jpg");
        EditConverterActivity editor = Robolectric.buildActivity(EditConverterActivity.class,
                new Intent(context, EditConverterActivity.class)
                        .putExtra("id_convert_file_key", new ConvertFileDao(context).getById(id))).setup().get();
        waitFor(() -> editor.getImageItems() != null);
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
}
