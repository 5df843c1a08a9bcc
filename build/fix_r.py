"""Adds to the generated androidx.core R the field ColorStateListItem_android_lStar, which
androidx.core's classes read and Debian's aapt (API 29) cannot make."""
import os, re, sys

path = os.path.join(sys.argv[1], "androidx/core/R.java")
if os.path.exists(path):
    text = open(path, encoding="utf-8").read()
    m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar=" + m.group(1) + ";")
        open(path, "w", encoding="utf-8").write(text)
