/*
 * Keeps one process-wide list of selected images, created on the first getInstance call; the image
 * adapter reads it to mark and count selected items. Additions stop once the list reaches the
 * limit taken from Constants when the instance is built. Lookups and removals by path compare
 * Image.path, while contain(Image) relies on Image equality.
 */
package com.darsh.multipleimageselect.helpers;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the currently selected {@link Image}s.
 */
public class ImagesCache {
    private static ImagesCache sInstance;

    private ArrayList<Image> mImages = new ArrayList<>();
    /**
     * This is read once when the singleton is created, so later changes to Constants.limit do not
     * affect this instance.
     */
    private int max = Constants.limit;

    private ImagesCache() {
    }

    public static ImagesCache getInstance() {
        if (sInstance == null) {
            sInstance = new ImagesCache();
        }

        return sInstance;
    }

    public void addImage(Image image) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Images past the limit are dropped without notice, and duplicates are not checked.
        if (mImages.size() < max) {
            mImages.add(image);
        }
    }

    public void addImages(List<Image> images) {
        for (Image i : images){
            if (mImages.size() < max){
                mImages.add(i);
            }
        }
    }

    public void clearCache() {
        mImages.clear();
    }

    public boolean contain(Image image) {
        return mImages != null && mImages.contains(image);
    }

    public boolean contains(String path) {
        for (Image i : getImages()) {
            if (i.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getImagePaths() {
        if (mImages == null) {
            return new ArrayList<>();
        }
        List<String> paths = new ArrayList<>();
        for (Image i : mImages) {
            paths.add(i.path);
        }
        return paths;
    }

    public ArrayList<Image> getImages() {
        // Returns the live list, so a caller that modifies it changes the selection itself.
        return mImages == null ? new ArrayList<>() : mImages;
    }

    public int getSize() {
        if (mImages == null) {
            return 0;
        }
        return mImages.size();
    }

    public void removeAll() {
        if (mImages != null && mImages.size() != 0) {
            mImages.clear();
        }
    }

    public void removeImage(Image image) {
        if (mImages != null) {
            for (int i = 0; i < mImages.size(); i++) {
                if (image.path.equals(mImages.get(i).path)) {
                    // Removes every entry with this path. The post-decrement makes the loop check
                    // the same index again, because the next element has shifted into it, so
                    // adjacent duplicates are both removed.
                    mImages.remove(i--);
                }
            }
        }
    }

    public boolean contain(String path) {
        if (mImages == null) {
            return false;
        }
        for (Image i : mImages) {
            if (i.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    public void removeImage(int position) {
        if (mImages != null && position >= 0 && position < mImages.size()){
            mImages.remove(position);
        }
    }
}
