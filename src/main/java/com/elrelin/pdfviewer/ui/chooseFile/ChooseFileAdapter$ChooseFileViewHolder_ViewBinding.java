/*
 * Binds the six view fields of one ChooseFileAdapter row holder to the views of that row.
 * ChooseFileViewHolder's constructor calls ButterKnife.bind, which finds this class by the
 * holder's binary class name with "_ViewBinding" appended; that is why the nested-class "$"
 * appears in the name. unbind nulls every field and the stored target, so it can run only once.
 */
package com.elrelin.pdfviewer.ui.chooseFile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.f1_2;
import c.i_2;

import com.elrelin.pdfviewer.R;

public class ChooseFileAdapter$ChooseFileViewHolder_ViewBinding implements Unbinder {
    private ChooseFileAdapter.ChooseFileViewHolder target;

    @f1_2
    public ChooseFileAdapter$ChooseFileViewHolder_ViewBinding(ChooseFileAdapter.ChooseFileViewHolder target, View source) {
        this.target = target;

        // Every id must exist in the inflated row layout, including the checkbox; a missing or
        // mistyped view throws while the holder is being created.
        target.imgExtensionIcon = Utils.findRequiredViewAsType(source, R.id.imgExtensionIcon, "field 'imgExtensionIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @i_2
    public void unbind() {
        ChooseFileAdapter.ChooseFileViewHolder target = this.target;
        // Nulling the target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.imgExtensionIcon = null;
            target.tvName = null;
            target.tvDate = null;
            target.tvSize = null;
            target.imgMore = null;
            target.checkBox = null;
        }
    }
}
