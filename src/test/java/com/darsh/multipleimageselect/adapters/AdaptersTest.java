package com.darsh.multipleimageselect.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.R;
import com.darsh.multipleimageselect.helpers.Constants;
import com.darsh.multipleimageselect.helpers.ImagesCache;
import com.darsh.multipleimageselect.models.Album;
import com.darsh.multipleimageselect.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdaptersTest {
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(adapter);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        return recycler;
    }

    @Test
    public void albumAdapterShowsTheCameraTileThenTheAlbums() {
        Album album = new Album();
        album.name = "Camera roll";
        AlbumAdapter adapter = new AlbumAdapter();
        adapter.setAlbums(Arrays.asList(album));
        List<String> clicks = new ArrayList<>();
        adapter.setOnAlbumClickListener(new AlbumAdapter.OnAlbumClickListener() {
            @Override public void onCameraClick() { clicks.add("camera"); }
            @Override public void onAlbumClick(String albumName) { clicks.add(albumName); }
        });

        RecyclerView recycler = show(adapter);
        assertEquals(2, adapter.getItemCount());
        View albumRow = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Camera roll", ((TextView) albumRow.findViewById(R.id.text_view_album_name)).getText().toString());
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        albumRow.performClick();
        assertEquals(Arrays.asList("camera", "Camera roll"), clicks);
    }

    @Test
    public void selectedImageAdapterReportsTheDeletedRow() {
        SelectedImageAdapter adapter = new SelectedImageAdapter();
        adapter.setImages(Arrays.asList("/a.jpg", "/b.jpg"));
        adapter.addImage("/c.jpg");
        List<Integer> deleted = new ArrayList<>();
        adapter.setOnClickDelImageListener(deleted::add);

        RecyclerView recycler = show(adapter);
        assertEquals(3, adapter.getItemCount());
        assertTrue(recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDel).performClick());
        assertEquals(Arrays.asList(1), deleted);
        adapter.remove(deleted.get(0));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void imageAdapterShowsTheCameraTileAndTheCacheSelectionUpToItsCap() {
        ImagesCache cache = ImagesCache.getInstance();
        cache.clearCache();
        List<Image> images = new ArrayList<>();
        for (int i = 0; i <= Constants.limit; i++) {
            images.add(new Image(i, "img" + i, "/img" + i + ".jpg", false));
        }
        cache.addImages(images);
        Image refused = images.get(Constants.limit);
        cache.addImage(refused);
        assertEquals(Constants.limit, cache.getSize());
        assertFalse(cache.contains(refused.path));

        ImageAdapter adapter = new ImageAdapter();
        adapter.setImages(Arrays.asList(images.get(0), refused));
        List<String> clicks = new ArrayList<>();
        adapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override public void onCameraClick() { clicks.add("camera"); }
            @Override public void onImageClick(int position) { clicks.add("image " + position); }
        });

        RecyclerView recycler = show(adapter);
        assertEquals(3, adapter.getItemCount());
        View selected = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1", ((TextView) selected.findViewById(R.id.tvCount)).getText().toString());
        assertNull(recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvCount));
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        selected.performClick();
        assertEquals(Arrays.asList("camera", "image 0"), clicks);
        cache.clearCache();
    }
}
