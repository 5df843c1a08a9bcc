package com.elrelin.pdfviewer.ui.fileAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.f1_2;
import c.i_2;

import com.elrelin.pdfviewer.R;

public class FileGirdAdapter$FileReadViewHolder_ViewBinding implements Unbinder {
  private FileGirdAdapter.FileReadViewHolder target;

  @f1_2
  public FileGirdAdapter$FileReadViewHolder_ViewBinding(FileGirdAdapter.FileReadViewHolder target,
      View source) {
    this.target = target;

    target.imgAllFile = Utils.f(source, R.id.imgExtensionIcon, "field 'imgAllFile'", ImageView.class);
    target.txtFileName = Utils.f(source, R.id.tvName, "field 'txtFileName'", TextView.class);
    target.txtFileDate = Utils.f(source, R.id.tvDate, "field 'txtFileDate'", TextView.class);
    target.txtFileSize = Utils.f(source, R.id.tvSize, "field 'txtFileSize'", TextView.class);
    target.btnMenu = Utils.f(source, R.id.imgMore, "field 'btnMenu'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    FileGirdAdapter.FileReadViewHolder target = this.target;
    // Unbind works once: target is cleared before the fields are, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer keeps its row views reachable through them.
    target.imgAllFile = null;
    target.txtFileName = null;
    target.txtFileDate = null;
    target.txtFileSize = null;
    target.btnMenu = null;
  }
}
