/*
 * Password dialog used either to enter the password of a protected PDF or to set a new one;
 * isEnterMode picks the title and message. On creation it focuses the field and forces the soft
 * keyboard open. OK passes a non-empty password to the listener and always clears the field, but
 * leaves the dialog open, so the caller must dismiss it. Cancel dismisses, notifies the listener
 * and toggles the keyboard.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;
import com.google.android.material.textfield.TextInputEditText;

import com.elrelin.pdfviewer.util.KeyboardUtils;

public class EnterPasswordDialog extends Dialog {

  @BindView(R.id.edtPassword)
  TextInputEditText edtPassword;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvMessage)
  TextView tvMessage;
  private PasswordListener listener;
  /**
   * Only the first constructor sets this. The others leave it false, which shows the set-password
   * wording.
   */
  private boolean isEnterMode = false;

  public EnterPasswordDialog(@NonNull Context context, boolean isEnterMode) {
    super(context);
    this.isEnterMode = isEnterMode;
  }

  @OnClick(R.id.btnCancel)
  void onCancel() {
    // Dismisses before notifying, so the listener sees the dialog already closed.
    dismiss();
    if (listener != null) listener.onCancel();
    // Runs after the listener, and only with a non-null context, like the forced toggle in
    // onCreate.
    if (getContext() != null) KeyboardUtils.toggleSoftInputImplicit(getContext());
  }

  public interface PasswordListener {
    void onPasswordEntered(String password);

    void onCancel();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_set_password);
    ButterKnife.bind(this);

    final Window window = getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    if (getContext() != null) {
      // Focus is requested before the keyboard call, so the password field is the focused input
      // when the keyboard appears.
      edtPassword.requestFocus();
      KeyboardUtils.toggleSoftInputForced(getContext());
    }
    if (isEnterMode) {
      tvTitle.setText(R.string.enter_password);
      tvMessage.setText(R.string.enter_the_password_to_open_the_pdf);
    } else {
      tvTitle.setText(R.string.set_password);
      tvMessage.setText(R.string.set_a_password_to_protect_the_pdf);
    }
  }

  @OnClick(R.id.btnOke)
  void onSetPasswordPdf() {
    String password = String.valueOf(edtPassword.getText());
    // An empty field is ignored: nothing is reported and the dialog stays open.
    if (!password.isEmpty()) {
      if (listener != null) {
        listener.onPasswordEntered(password);
      }
    }
    // Cleared in both cases, so a rejected or accepted password has to be typed again.
    edtPassword.setText("");
  }

  public EnterPasswordDialog(@NonNull Context context, int theme) {
    super(context, theme);
  }

  protected EnterPasswordDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public void setListener(PasswordListener listener) {
    this.listener = listener;
  }
}
