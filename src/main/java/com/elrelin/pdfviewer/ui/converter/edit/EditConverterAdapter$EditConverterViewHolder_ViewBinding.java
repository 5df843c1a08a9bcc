/*
 * Fills an EditConverterAdapter.EditConverterViewHolder's fields with views found inside one row
 * and sets them back to null on unbind. The views are the preview image, the position and name
 * labels, the long-click overlay and the selection checkbox.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.elrelin.pdfviewer.R;

public class EditConverterAdapter$EditConverterViewHolder_ViewBinding implements Unbinder {
  private EditConverterAdapter.EditConverterViewHolder target;

  @UiThread
  public EditConverterAdapter$EditConverterViewHolder_ViewBinding(
      EditConverterAdapter.EditConverterViewHolder target, View source) {
    this.target = target;

    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The overlay field is a plain View, so it is looked up without a type cast.
    target.viewLongClick = Utils.findRequiredView(source, R.id.viewLongClick, "field 'viewLongClick'");
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConverterAdapter.EditConverterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of repeating the
    // work.
    this.target = null;

    target.imgPreview = null;
    target.tvPosition = null;
    target.tvName = null;
    target.viewLongClick = null;
    target.cbSelect = null;
  }
}
