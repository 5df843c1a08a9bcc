#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes into the build's
# classes folder, runs Debian's aapt over the app's res and every AAR's res (after the textual
# fixes build/fix_res.py makes), writes the R classes and the resource apk, and tells Robolectric
# where they are.
set -euo pipefail
out=$1
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
work=$out/android
rm -rf "$work" "$out/build-src" && mkdir -p "$work/aar" "$work/res" "$work/assets" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
cp -r "$root/src/main/assets/." "$work/assets/" 2>/dev/null || true
packages=""
res_args=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then (cd "$out/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*'); fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$work/assets/"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 "$here/fix_res.py" "$dir/res" "$work/res/$name"
    res_args+=(-S "$work/res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
# the R classes the code names besides the app's own
packages="$packages:com.darsh.multipleimageselect:com.lanbenix.billing:languagepicker:res:resources:com.lanbenix.tormezo:com.tormezo"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$work/assets" \
  --extra-packages "${packages#:}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.apk"
python3 "$here/fix_r.py" "$out/generated-sources/r"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$work/assets
android_custom_package=com.elrelin.pdfviewer
PROPS
