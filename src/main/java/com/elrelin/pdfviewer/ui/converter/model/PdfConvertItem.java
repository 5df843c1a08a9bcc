/*
 * Wraps a PDFConverterFile with a selection flag for list use, building the parent from every
 * getter value of the source. Parceling appends the flag after the parent's data. writeToParcel
 * lets the parent write first and then adds one byte, and the Parcel constructor lets the parent
 * read first and then reads that byte. Both orders must stay matched.
 */
package com.elrelin.pdfviewer.ui.converter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelin.pdfviewer.model.PDFConverterFile;

public class PdfConvertItem extends PDFConverterFile {
    private boolean isSelect = false;

    /**
     * Builds a new object from the source's getter values rather than wrapping the source.
     * Selection starts false.
     */
    public PdfConvertItem(PDFConverterFile converterFile) {
        super(converterFile.getIdConvertFile(), converterFile.getName(),
                converterFile.getPath(), converterFile.getDateAdd(), converterFile.getDateModified(),
                converterFile.getSize(), converterFile.getCountImage(),
                converterFile.getAvatar(), converterFile.getPassword(),
                converterFile.isWhiteMargins(), converterFile.getImageQuality(),
                converterFile.getOrientation());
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
        // Written last so that it lines up with the read after super(in) in the Parcel
        // constructor.
        parcel.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * This subclass declares its own CREATOR so that parcels come back as PdfConvertItem, with the
     * selection byte read, rather than as the parent type.
     */
    public static final Parcelable.Creator<PdfConvertItem> CREATOR = new Parcelable.Creator<PdfConvertItem>() {
        @Override
        public PdfConvertItem createFromParcel(Parcel in) {
            return new PdfConvertItem(in);
        }

        @Override
        public PdfConvertItem[] newArray(int size) {
            return new PdfConvertItem[size];
        }
    };

    protected PdfConvertItem(Parcel in) {
        super(in);
        isSelect = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
