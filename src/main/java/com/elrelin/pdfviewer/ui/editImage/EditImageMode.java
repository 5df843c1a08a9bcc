/*
 * Edit modes with the int codes the editor compares against its Intent extra: crop 1, draw 2,
 * filter 3.
 */
package com.elrelin.pdfviewer.ui.editImage;

public enum EditImageMode {
    TYPE_CUT(1),
    TYPE_DRAW(2),
    TYPE_FILTER(3);

    private int value;
    EditImageMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are process-wide singletons, so this changes the code for every user of the
     * constant.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
