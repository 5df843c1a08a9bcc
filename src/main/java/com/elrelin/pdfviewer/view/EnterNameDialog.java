/*
 * Asks for a file name, rejects an empty one with a toast, and makes it unique in the PDF reader
 * folder before passing it to the listener. A taken name gets a numbered suffix in parentheses,
 * checked against files on disk, and the result excludes the ".pdf" extension. OK hides the
 * keyboard and dismisses; cancel only dismisses.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;

import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ImageUtils;

import java.io.File;

public class EnterNameDialog extends Dialog {

  public interface NameListener {
    void onNameEntered(String name);
  }

  private NameListener listener;

  @BindView(R.id.edtFileName)
  EditText edtFileName;

  public EnterNameDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_enter_file_name);
    ButterKnife.bind(this);
    final Window window = getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @OnClick(R.id.tvOK)
  void onOKClick() {
    // Trimming means input made only of spaces counts as empty.
    String fileName = edtFileName.getText()
        .toString()
        .trim();

    if (fileName.isEmpty()) {
      Toast.makeText(getContext(), getContext().getString(R.string.please_enter_file_name_first), Toast.LENGTH_SHORT)
          .show();
      // Returns without dismissing, so the user can type a name and press OK again.
      return;
    }

    // Kiểm tra FileUtils.getPdfReaderDir() + fileName + ".pdf" đã tồn tại hay chưa
    File checkFile = new File(FileUtils.getPdfReaderDir(), fileName + ".pdf");
    if (checkFile.exists()) {
      int i = 1;
      // Nếu đã tồn tại thì thăm số (1), (2), (3)... đến khi tìm được tên không trùng
      String base = fileName;
      // Suffixes always build on the trimmed base. For example, with "scan.pdf" and "scan(1).pdf"
      // present, the loop tries scan(1) and then settles on scan(2).
      do {
        fileName = base + "(" + i + ")";
        checkFile = new File(FileUtils.getPdfReaderDir(), fileName + ".pdf");
        i++;
      } while (checkFile.exists());
    }

    // Hides the keyboard before dismissing, while the field is still attached.
    ImageUtils.hideKeyboard(edtFileName);
    if (listener != null) {
      // The listener gets the unique name without ".pdf".
      listener.onNameEntered(fileName);
    }
    dismiss();
  }

  @OnClick(R.id.tvCancel)
  void onCancelClick() {
    dismiss();
  }

  public EnterNameDialog(@NonNull Context context, int theme) {
    super(context, theme);
  }

  protected EnterNameDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public void setListener(NameListener listener) {
    this.listener = listener;
  }

}
