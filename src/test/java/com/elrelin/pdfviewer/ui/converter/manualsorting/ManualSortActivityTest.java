package com.elrelin.pdfviewer.ui.converter.manualsorting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elrelin.pdfviewer.model.PathImage;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManualSortActivityTest {
    @Test
    public void draggedOrderComesBackRenumbered() {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            images.add(new ImageItem(new PathImage(images.size() + 1, name, "/p/" + name, images.size(), 1, "/p/" + name, "", "")));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualSortActivity.class)
                .putExtra("manual_sorting_key", images);
        ManualSortActivity sorter = Robolectric.buildActivity(ManualSortActivity.class, intent).setup().get();

        // What ItemDragCallback reports while "a" is dragged from first to last place.
        sorter.onItemMoved(0, 1);
        sorter.onItemMoved(1, 2);
        sorter.onDragEnded(0, 1);
        sorter.getOnBackPressedDispatcher().onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(sorter).getResultCode());
        ArrayList<ImageItem> sorted = shadowOf(sorter).getResultIntent().getParcelableArrayListExtra("manual_sorting_key");
        assertEquals("b.jpg", sorted.get(0).getName());
        assertEquals(0, sorted.get(0).getPosition());
        assertEquals("a.jpg", sorted.get(2).getName());
        assertEquals(2, sorted.get(2).getPosition());
    }
}
