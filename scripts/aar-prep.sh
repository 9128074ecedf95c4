#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) with the project basedir and build dir.
# Input : $T/aar/main/*.aar (compile+runtime AARs), $T/aar/all/*.aar (incl. test-scope AARs),
#         both copied by maven-dependency-plugin:copy-dependencies.
# Output: AAR classes.jar + libs/*.jar unzipped into $T/classes (test-only AARs into $T/test-classes),
#         R.java for the app + every library package in $T/generated-sources/r,
#         $T/resources.ap_ (resources.arsc + binary manifest + merged assets),
#         $T/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "aapt/framework-res missing: run scripts/install-build-deps.sh" >&2; exit 1; }
X=$T/aar/x; rm -rf "$X"; mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/merged-assets"
MANIFEST=$B/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RES_ARGS=(-S "$B/src/main/res")
PKGS=()
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then dest=$T/classes; main=1; else dest=$T/test-classes; main=0; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  [ $main = 1 ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.syvolin.lodingdialoglibrary com.lmiot.tiblebarlibrary | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
rm -f "$T/resources.ap_"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$T/merged-assets" \
  -I $FW -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
set +x
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
