"""Copies an AAR's res/ folder, with the textual fixes Debian's aapt (API 29) needs."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
for folder in sorted(os.listdir(src)):
    if re.search(r"-v(\d+)", folder) and int(re.search(r"-v(\d+)", folder).group(1)) >= 30:
        continue
    os.makedirs(os.path.join(dst, folder), exist_ok=True)
    for name in os.listdir(os.path.join(src, folder)):
        path = os.path.join(src, folder, name)
        target = os.path.join(dst, folder, name)
        if not name.endswith(".xml"):
            shutil.copy(path, target)
            continue
        text = open(path, encoding="utf-8").read()
        text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', text)
        text = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        if folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        open(target, "w", encoding="utf-8").write(text)
