package thumbnail;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * The Glide model for a PDF's first-page thumbnail: Glide.with(..).load(new PdfThumbnail(path)).
 * PdfThumbnailLoader draws it; PdfThumbnailGlideModule registers that loader.
 */
public class PdfThumbnail {

    private final String path;

    public PdfThumbnail(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PdfThumbnail && Objects.equals(path, ((PdfThumbnail) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @NonNull
    @Override
    public String toString() {
        return "PdfThumbnail{" + path + "}";
    }
}
