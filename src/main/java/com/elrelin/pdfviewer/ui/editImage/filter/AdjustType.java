/*
 * Lists the three adjustment modes, each with an integer code; fromValue turns a code back into
 * its constant and returns CONTRAST for any unknown code.
 */
package com.elrelin.pdfviewer.ui.editImage.filter;

public enum AdjustType {

  CONTRAST(0),
  BRIGHTNESS(1),
  DETAILS(2);

  private int value;

  AdjustType(int value) {
    this.value = value;
  }

  public static AdjustType fromValue(int value) {
    for (AdjustType item : AdjustType.values()) {
      if (item.value == value) {
        return item;
      }
    }
    return CONTRAST;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
