/*
 * Shows a fixed message in a dialog that spans the screen width and is closed by its Oke button.
 * The constructor only stores the text. onCreate inflates the layout and calls ButterKnife.bind,
 * which fills tvMessage and routes Oke clicks to onOke. Only then does it copy the stored message
 * into tvMessage.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;

public class LocationPdfDialog extends Dialog {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    /**
     * Only the (Context, String) constructor sets this; the other two leave it null, and that null
     * is what onCreate passes to setText.
     */
    private String message;

    public LocationPdfDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    public LocationPdfDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LocationPdfDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @OnClick(R.id.btnOke)
    void onOke() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_pdf);
        // Must follow setContentView, because binding looks up tvMessage and btnOke in the
        // inflated layout; before this, tvMessage is null.
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // MATCH_PARENT width stretches the dialog across the screen while WRAP_CONTENT keeps
            // its height to the content; the transparent background lets only the layout's own
            // drawing show.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        tvMessage.setText(message);
    }
}
