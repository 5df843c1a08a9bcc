/*
 * Holds one PDF conversion job as a mutable bean that maps to a SQLite table row and can cross
 * Android components as a Parcelable. The CREATE_PDF_CONVERT_FILE_TABLE string defines one column
 * per field, so the schema, the fields, both full constructors and the parcel code all list the
 * same twelve values. writeToParcel and the Parcel constructor must read and write those values in
 * the same order, because a Parcel has no field names. Anything that changes a field has to change
 * the schema, the constructors and both parcel methods together.
 */
package com.elrelin.pdfviewer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PDFConverterFile implements Parcelable {

    /**
     * Table for conversion jobs, created only when absent. The boolean flag is kept in the INTEGER
     * column is_white_margins, and the dates are plain text columns. The id column is
     * AUTOINCREMENT, so SQLite assigns it when a row is inserted.
     */
    public static final String CREATE_PDF_CONVERT_FILE_TABLE ="CREATE TABLE IF NOT EXISTS Pdf_convert_File (" +
            "id_convert_file INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name VARCHAR(50)," +
            "path VARCHAR(200)," +
            "date_add VARCHAR(50)," +
            "date_modified VARCHAR(50)," +
            "size INTEGER," +
            "count_image INTEGER," +
            "avatar VARCHAR(200)," +
            "password VARCHAR(200)," +
            "is_white_margins INTEGER," +
            "image_quality INTEGER," +
            "orientation INTEGER)";
    /**
     * Row key matching id_convert_file; stays 0 until a caller sets it.
     */
    private long idConvertFile;
    private String name;
    private String path;
    private String dateAdd;
    private String dateModified;
    private long size;
    private int countImage;
    private String avatar;
    private String password;
    private boolean isWhiteMargins;
    private int imageQuality;
    private int orientation;

    /**
     * Empty bean for callers that fill every field through setters; all references start null and
     * all numbers start at 0.
     */
    public PDFConverterFile() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCountImage() {
        return countImage;
    }

    public String getDateAdd() {
        return dateAdd;
    }

    public String getDateModified() {
        return dateModified;
    }

    public long getIdConvertFile() {
        return idConvertFile;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public String getName() {
        return name;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPassword() {
        return password;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isWhiteMargins() {
        return isWhiteMargins;
    }

    public void setAvatar(String avatarPath) {
        this.avatar = avatarPath;
    }

    public void setCountImage(int countImage) {
        this.countImage = countImage;
    }

    public void setDateAdd(String dateAdd) {
        this.dateAdd = dateAdd;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public void setIdConvertFile(long idConvertFile) {
        this.idConvertFile = idConvertFile;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWhiteMargins(boolean whiteMargins) {
        isWhiteMargins = whiteMargins;
    }

    /**
     * Writes the fields in a fixed order (id, name, path, dateAdd, dateModified, size, countImage,
     * avatar, password, margin flag, imageQuality, orientation) that the Parcel constructor reads
     * back. Reordering one side alone shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.idConvertFile);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.dateAdd);
        dest.writeString(this.dateModified);
        dest.writeLong(this.size);
        dest.writeInt(this.countImage);
        dest.writeString(this.avatar);
        dest.writeString(this.password);
        // Parcel is written here without a boolean writer, so the flag is stored as one byte: 1
        // for true, 0 for false.
        dest.writeByte(this.isWhiteMargins ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageQuality);
        dest.writeInt(this.orientation);
    }

    /**
     * For a job with no row yet: every field except the id is set, and the id keeps its default of
     * 0.
     */
    public PDFConverterFile(String name, String path, String dateAdd, String dateModified, long size, int countImage, String avatar, String password, boolean isWhiteMargins, int imageQuality, int orientation) {
        this.name = name;
        this.path = path;
        this.dateAdd = dateAdd;
        this.dateModified = dateModified;
        this.size = size;
        this.countImage = countImage;
        this.avatar = avatar;
        this.password = password;
        this.isWhiteMargins = isWhiteMargins;
        this.imageQuality = imageQuality;
        this.orientation = orientation;
    }

    /**
     * For a job rebuilt from an existing row, with the id included.
     */
    public PDFConverterFile(long idConvertFile, String name, String path, String dateAdd, String dateModified, long size, int countImage, String avatar, String password, boolean isWhiteMargins, int imageQuality, int orientation) {
        this.idConvertFile = idConvertFile;
        this.name = name;
        this.path = path;
        this.dateAdd = dateAdd;
        this.dateModified = dateModified;
        this.size = size;
        this.countImage = countImage;
        this.avatar = avatar;
        this.password = password;
        this.isWhiteMargins = isWhiteMargins;
        this.imageQuality = imageQuality;
        this.orientation = orientation;
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; a mismatch would put values
     * into the wrong fields without any error.
     */
    protected PDFConverterFile(Parcel in) {
        this.idConvertFile = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        this.dateAdd = in.readString();
        this.dateModified = in.readString();
        this.size = in.readLong();
        this.countImage = in.readInt();
        this.avatar = in.readString();
        this.password = in.readString();
        // Any nonzero byte reads as true, so the 1 or 0 written above round-trips.
        this.isWhiteMargins = in.readByte() != 0;
        this.imageQuality = in.readInt();
        this.orientation = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable for unmarshalling; createFromParcel hands off to the protected Parcel
     * constructor.
     */
    public static final Creator<PDFConverterFile> CREATOR = new Creator<PDFConverterFile>() {
        @Override
        public PDFConverterFile createFromParcel(Parcel source) {
            return new PDFConverterFile(source);
        }

        @Override
        public PDFConverterFile[] newArray(int size) {
            return new PDFConverterFile[size];
        }
    };
}
