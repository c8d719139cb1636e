#!/bin/bash
# Run by exec-maven-plugin in generate-sources (after dependency:copy-dependencies put the
# AARs into target/aar/{main,test}). It
#  1. unzips each AAR's classes.jar into target/classes (main AARs) or target/test-classes
#     (test-only AARs, e.g. androidx.test:monitor), because Maven puts no AAR on a class path;
#  2. compiles src/main/res + the main AARs' res with aapt into target/resources.ap_ and
#     generates R.java for the app, com.landatia.components and every main AAR's package;
#     the app has no assets, the tests' assets (src/test/assets) go into that file;
#  3. writes com/android/tools/test_config.properties so Robolectric finds those resources.
set -euo pipefail
B=$(cd "${1:-$(dirname "$0")}" && pwd)
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S "$B/src/main/res")
pkgs=com.landatia.components
for aar in "$T"/aar/test/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar/x/$n
  unzip -qo "$aar" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ "$out" = "$T/classes" ] || continue
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
  -M "$B/src/main/AndroidManifest.xml" "${res[@]}" -A "$B/src/test/assets" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/test/assets
android_custom_package=com.landatia.allesumrechnen
PROPS
