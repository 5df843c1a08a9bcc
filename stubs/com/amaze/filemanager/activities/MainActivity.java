/*
 * Stand-in for the embedded Amaze File Manager's main screen (com.amaze.filemanager.activities).
 * The file manager is a whole program and is not rebuilt: this screen lists the files of the
 * storage folder it opens on (the primary external storage), folders first, each by name.
 */
package com.amaze.filemanager.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = Environment.getExternalStorageDirectory();
        setTitle(folder.getAbsolutePath());
        File[] files = folder.listFiles();
        List<File> sorted = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        sorted.sort(Comparator.comparing((File f) -> !f.isDirectory())
                .thenComparing(f -> f.getName().toLowerCase()));
        List<String> names = new ArrayList<>();
        for (File file : sorted) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
