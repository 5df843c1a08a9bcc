/*
 * Confirmation dialog for deleting a PDF. The delete button calls the listener's onDeleteConfirmed
 * and then closes; cancel only closes. No fields are bound, so ButterKnife.bind only attaches the
 * two click handlers.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;

public class DeletePdfDialog extends Dialog {

  public interface DeleteListener {
    void onDeleteConfirmed();
  }

  private DeleteListener listener;

  public DeletePdfDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_delete_pdf);

    // Must follow setContentView, because the buttons are looked up in the inflated layout.
    ButterKnife.bind(this);

    final Window window = getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }


  @OnClick(R.id.btnDelete)
  void onDelete() {
    // With no listener set, delete just dismisses, the same as cancel.
    if (listener != null) {
      listener.onDeleteConfirmed();
    }
    // Dismisses after notifying, so the listener runs while the dialog is still showing.
    dismiss();
  }

  public DeletePdfDialog(@NonNull Context context, int theme) {
    super(context, theme);
  }

  protected DeletePdfDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @OnClick(R.id.btnCancel)
  void onCancel() {
    dismiss();
  }

  public void setListener(DeleteListener listener) {
    this.listener = listener;
  }
}
