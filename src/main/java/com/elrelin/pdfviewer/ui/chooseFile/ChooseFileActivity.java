/*
 * Lists the PDF files that the media index knows about on external storage, lets the user tick two
 * or more of them, and merges them into one new PDF. A background thread fills the shared files
 * list and the UI thread then shows it in the adapter. Taps keep the checked flags in files and
 * the selectedPaths list in step. The merge menu item opens each selected file in order on the UI
 * thread, asking for a password when one is needed, then asks for an output name. Merging and
 * writing run on a second background thread, and on success the new path goes back to the caller.
 */
package com.elrelin.pdfviewer.ui.chooseFile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbenix.tormezo.AdsManager;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.base.BaseActivity;
import com.elrelin.pdfviewer.base.OnItemClickListener;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ImageUtils;
import com.elrelin.pdfviewer.view.CreateFileDialog;
import viewbinding.ActivityChooseFileBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.itextpdf.kernel.crypto.BadPasswordException;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.ReaderProperties;
import com.itextpdf.kernel.utils.PdfMerger;

import org.jetbrains.annotations.NotNull;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.w3c.dom.DOMException;

/**
 * The annotation processor generates permission-checked wrappers for the startScan method, which
 * carries the permission annotation.
 */
@RuntimePermissions
public class ChooseFileActivity extends BaseActivity implements OnItemClickListener {

    private static final String MERGE_FILE_KEY = "merge_file_key";
    private static final String OFFICE_FILE_KEY = "office_file_key";
    private ActivityChooseFileBinding binding;
    /**
     * Rows shown by the adapter; the scan fills it off the UI thread, and onSaveInstanceState
     * stores it so it can be restored.
     */
    private ArrayList<OfficeFile> files;
    /**
     * Selected file paths in tap order; this order is the order of the pages in the merged output.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private FileListAdapter adapter;
    private int currentIndex = 0;

    @Override
    public View createContentView() {
        binding = ActivityChooseFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();

        files = new ArrayList<>();
        adapter = new FileListAdapter(this);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(this);

        // A restored state reuses the saved list and selection without a new scan. Android 11 and
        // later with all-files access scans at once. Any other case goes to the helper, which
        // scans only after the runtime storage permissions are granted.
        if (savedInstanceState != null) {
            selectedPaths = savedInstanceState.getStringArrayList(MERGE_FILE_KEY);
            files = savedInstanceState.getParcelableArrayList(OFFICE_FILE_KEY);
            refreshList();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            startScan();
        } else {
            StoragePermissionHelper.requestStoragePermission(this);
        }

        // Back waits until the interstitial ad flow finishes and only then closes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                AdsManager.getInstance().showInterstitialAd(ChooseFileActivity.this, this::finishActivity);
            }
            private void finishActivity() { ChooseFileActivity.this.finish(); }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_privious);
        }
        setupToolbarAndView(binding.toolbar, binding.recyclerView);
    }

    @Override
    public void onItemClick(View view, int position) {
        OfficeFile file = files.get(position);
        // Toggling the flag in the model keeps the checkbox right when the row is bound again
        // after scrolling.
        file.setChecked(!file.isChecked());
        files.set(position, file);
        adapter.notifyItemChanged(position);

        // A path is added on the first tap and removed on the second, so a path appears at most
        // once.
        if (selectedPaths.contains(file.getPath())) {
            selectedPaths.remove(file.getPath());
        } else {
            selectedPaths.add(file.getPath());
        }
        // Forces onPrepareOptionsMenu to run again so the merge item shows or hides as the
        // selection count changes.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_file, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (id == R.id.itemApplyMerge) {
            // The password dialogs need the UI thread, so the opening step runs here and not on a
            // worker thread.
            unlockPdfs(selectedPaths, new MergeCallback() {
                @Override
                public void onSuccess(List<PdfDocument> pdfDocuments) {
                    // Both callbacks post to the UI thread, so they stay safe if a callback ever
                    // arrives from another thread.
                    runOnUiThread(() -> showOutputNameDialog(pdfDocuments));
                }

                @Override
                public void onError(Exception e) {
                    runOnUiThread(this::showMergeError);
                }

                private void showOutputNameDialog(List<PdfDocument> pdfDocuments) {
                    ChooseFileActivity.this.showOutputNameDialog(pdfDocuments);
                }

                private void showMergeError() {
                    showToast(R.string.merge_file_fail);
                }
            });

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The merge item shows only for two or more paths; with one path, for example, there is
        // nothing to merge.
        menu.findItem(R.id.itemApplyMerge).setVisible(selectedPaths.size() > 1);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code used by the helper starts the scan, and only if every permission
        // was granted.
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void startScan() {
        if (binding.loadingView != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        binding.recyclerView.setVisibility(View.GONE);

        // The media query and the file stat calls run on a plain thread; refreshList moves back to
        // the UI thread to show the results.
        new Thread(this::scanPdfFiles).start();
    }

    private void scanPdfFiles() {
        // The root argument does not affect the query, which covers the whole external media
        // collection.
        queryPdfFilesFromMediaStore(Environment.getExternalStorageDirectory());

        // Newest files first
        Collections.sort(files, (a, b) -> {
            File fa = new File(a.getPath());
            File fb = new File(b.getPath());
            // Arguments are reversed to sort newest first: for a modified at 100 and b at 200,
            // compare(200, 100) is positive, so b comes before a.
            return Long.compare(fb.lastModified(), fa.lastModified());
        });

        refreshList();
    }

    private void refreshList() {
        runOnUiThread(this::updateFileListView);
    }

    private void updateFileListView() {
        binding.loadingView.setVisibility(View.GONE);

        // An empty scan result shows the empty view in place of the list.
        if (files.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            adapter.setItems(files);
            adapter.notifyDataSetChanged();
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void queryPdfFilesFromMediaStore(File storageRoot) {
        ContentResolver contentResolver = getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");

        // Matches any indexed path that ends in .pdf; this is the only type filter.
        String selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'";
        String sortOrder = " " + MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        try (Cursor cursor = contentResolver.query(filesUri, null, selection,
                null, sortOrder)) {
            // With no cursor or no rows, nothing is added and files stays empty.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    File file = new File(data);

                    // Index rows whose file is gone, or whose size is zero, are skipped.
                    if (file.exists() && size > 0) {
                        OfficeFile officeFile = new OfficeFile();
                        officeFile.setName(ImageUtils.getFileName(data));
                        officeFile.setDate(ImageUtils.formatDate(new Date(file.lastModified())));
                        officeFile.setSize(ImageUtils.formatFileSize(size));
                        officeFile.setPath(data);

                        files.add(officeFile);
                    }
                } while (cursor.moveToNext());
            }
        }
    }

    private void startMerge(List<PdfDocument> pdfs, String outputName) {
        startMergeInBackground(outputName, pdfs);
    }

    private String getFileName(String path) {
        return new File(path).getName();
    }

    @Override
    protected void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because selectedPaths is created as an ArrayList, and restoring it from
        // the bundle also gives an ArrayList.
        outState.putStringArrayList(MERGE_FILE_KEY, (ArrayList<String>) selectedPaths);
        outState.putParcelableArrayList(OFFICE_FILE_KEY, files);
    }

    private void unlockPdfs(List<String> pdfOrders, MergeCallback callback) {
        List<PdfDocument> pdfDocumentList = new ArrayList<>();
        currentIndex = 0;
        unlockAndAddPdfs(pdfOrders, 0, pdfDocumentList, callback);
    }

    // Opens the files one after another, asking for a password when a file is encrypted
    private void unlockAndAddPdfs(List<String> pdfOrders, int index, List<PdfDocument> pdfDocumentList, MergeCallback callback) {
        // Opens the file at index, then calls itself for the next one, so for three paths it adds
        // documents 0, 1 and 2 and calls onSuccess after index 2.
        PdfReader pdfReader = null;
        try {
            pdfReader = new PdfReader(pdfOrders.get(index));
            pdfDocumentList.add(new PdfDocument(pdfReader));
            // The document now owns the reader, so it is set to null to stop the catch block from
            // closing a reader that is already wrapped.
            pdfReader = null;

            // The last index ends the chain; any earlier index moves to the next file.
            if (index != pdfOrders.size() - 1) {
                unlockAndAddPdfs(pdfOrders, index + 1, pdfDocumentList, callback);
            } else {
                if (callback != null) {
                    callback.onSuccess(pdfDocumentList);
                }
            }
        } catch (Exception e) {
            closeReader(pdfReader);
            // An encrypted file stops the chain at a modal dialog. The chain goes on from
            // onPasswordEntered with the same list and index, so documents opened before it stay
            // open.
            if (e instanceof BadPasswordException) {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_input_password_for_file, null);
                new AlertDialog.Builder(this).setCancelable(false)
                        .setMessage(getString(R.string.input_password_for_file_pdf) + " " + getFileName(pdfOrders.get(index)))
                        .setView(dialogView)
                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> onPasswordEntered(dialogView, pdfOrders, index, pdfDocumentList, callback, dialogInterface, i))
                        .create()
                        .show();
            } else {
                // On any other failure, every document opened so far is closed before the error
                // goes to the callback.
                closeDocuments(pdfDocumentList);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }
    }

    private void onPasswordEntered(View dialogView, List<String> pdfOrders, int index, List<PdfDocument> pdfDocumentList,
                                   MergeCallback callback, DialogInterface dialogInterface, int i) {
        TextInputEditText editText = dialogView.findViewById(R.id.edtPassword);
        // A blank or missing password field is treated as a cancel: documents opened so far are
        // closed and no callback runs.
        if (editText != null && !editText.getText().toString().isEmpty()) {
            PdfReader pdfReader = null;
            try {
                ReaderProperties readerProperties = new ReaderProperties();
                readerProperties.setPassword(editText.getText().toString().getBytes());

                pdfReader = new PdfReader(pdfOrders.get(index), readerProperties);
                pdfDocumentList.add(new PdfDocument(pdfReader));
                // From here on, success follows the same rule as unlockAndAddPdfs: the last index
                // reports success and any earlier one moves to the next file.
                pdfReader = null;

                if (index == pdfOrders.size() - 1) {
                    if (callback != null) {
                        callback.onSuccess(pdfDocumentList);
                    }
                } else {
                    unlockAndAddPdfs(pdfOrders, index + 1, pdfDocumentList, callback);
                }
            } catch (Exception e) {
                closeReader(pdfReader);
                if (e instanceof BadPasswordException) {
                    Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                    // A wrong password retries the same index, and the open fails again with the
                    // same exception, so the password dialog appears again.
                    unlockAndAddPdfs(pdfOrders, index, pdfDocumentList, callback);
                } else {
                    closeDocuments(pdfDocumentList);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        } else {
            closeDocuments(pdfDocumentList);
        }

        // Dismissing runs after the next dialog in the chain may already be showing, so it closes
        // only this dialog.
        dialogInterface.dismiss();
    }

    private interface MergeCallback {
        void onSuccess(List<PdfDocument> pdfDocuments);

        void onError(Exception e);
    }

    private void closeReader(PdfReader pdfReader) {
        if (pdfReader != null) {
            try {
                pdfReader.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void closeDocuments(List<PdfDocument> pdfDocuments) {
        for (PdfDocument document : pdfDocuments) {
            try {
                document.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void mergeFiles(String tempName, List<PdfDocument> pdfDocuments) {
        // The file name comes from FileUtils from the name the user chose, so an existing file of
        // that name is not reused.
        File documentFile = FileUtils.getUniqueMergerFile(tempName);

        PdfDocument pdf = null;
        try {
            pdf = new PdfDocument(new PdfWriter(documentFile));
            PdfMerger pdfMerger = new PdfMerger(pdf);
            // Appends every page, from 1 to the page count, of each source in list order, so the
            // output follows the tap order.
            for (PdfDocument document : pdfDocuments) {
                pdfMerger.merge(document, 1, document.getNumberOfPages());
            }

            // Sources are closed only after all of them have been merged, and the output is closed
            // last so it is fully written before the media scan.
            for (PdfDocument document : pdfDocuments) {
                document.close();
            }
            pdf.close();
            FileUtils.scanMediaFile(this, documentFile);

            runOnUiThread(() -> onMergeSuccess(documentFile));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            closeDocuments(pdfDocuments);
            if (pdf != null) {
                closeDocuments(Collections.singletonList(pdf));
            }

            // A partly written output is deleted and scanned again so the media index drops it.
            if (documentFile.exists() && documentFile.delete()) {
                FileUtils.scanMediaFile(this, documentFile);
            }

            runOnUiThread(this::onMergeFailure);
        }
    }

    private void onMergeSuccess(File documentFile) {
        hideProgress();

        showToast(R.string.merge_file_success);

        Intent intent = new Intent();
        // The caller reads the new file's absolute path from the extra named path.
        intent.putExtra("path", documentFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onMergeFailure() {
        hideProgress();

        showToast(R.string.merge_file_fail);
    }

    private void startMergeInBackground(String tempName, List<PdfDocument> pdfDocuments) {
        showProgress(getString(R.string.pdf_file_merging));

        // The merge runs off the UI thread. mergeFiles posts back to the UI thread to hide the
        // progress and report the result.
        new Thread(() -> mergeFiles(tempName, pdfDocuments)).start();
    }

    private void showOutputNameDialog(List<PdfDocument> pdfDocuments) {
        CreateFileDialog dialog = new CreateFileDialog(this);
        // The dialog cannot be cancelled, so the opened documents stay open until a name is given
        // and the merge closes them.
        dialog.setCancelable(false);
        dialog.setOnFileNameListener(outputName -> startMerge(pdfDocuments, outputName));
        dialog.show();
    }
}
