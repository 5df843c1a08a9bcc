package com.elrelin.pdfviewer.ui.converter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelin.pdfviewer.model.PathImage;

/**
 * Copies every field of a PathImage and adds a selection flag, which starts false on each copy.
 */
public class ImageItem extends PathImage {
    private boolean isSelect = false;

    public ImageItem(PathImage pathImage) {
        super(pathImage.getId(), pathImage.getName(), pathImage.getOriginalPath(),
                pathImage.getPosition(), pathImage.getIdConvertFile(), pathImage.getEditPath(),
                pathImage.getDateAdd(), pathImage.getDateModified());
    }

    public ImageItem(ImageItem item) {
        this((PathImage) item);
        isSelect = item.isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    protected ImageItem(Parcel in) {
        super(in);
        isSelect = in.readByte() != 0;
    }
}
