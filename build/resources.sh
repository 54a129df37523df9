#!/usr/bin/env bash
# Makes the R classes and the resource apk with Debian's aapt, from src/main/res and the resources
# of the unpacked AndroidX AARs, puts the AARs' classes into the output folder, and tells
# Robolectric where the manifest and the resource apk are.
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S "$top/src/main/res")
packages="com.jallenia.ad:com.jallenia.base"
for file in "$target"/aars/*.aar; do
  aar="$target/aar/$(basename "$file" .aar)"
  if [ ! -d "$aar" ]; then
    mkdir -p "$aar"
    unzip -qqo "$file" 'classes.jar' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
    # Debian's aapt knows ids only in the long form.
    if [ -d "$aar/res" ]; then
      find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
      # Debian's framework-res.apk predates android:lStar.
      find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i 's|<attr name="android:lStar"/>||g' {} +
    fi
  fi
  if [ -f "$aar/classes.jar" ]; then
    (cd "$target/classes" && unzip -qqo "$aar/classes.jar" -x 'META-INF/MANIFEST.MF' 2>/dev/null)
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.csxm.fortunecallshow
PROPS
