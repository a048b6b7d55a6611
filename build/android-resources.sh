#!/usr/bin/env bash
# Run by Maven (antrun, phase generate-sources) after maven-dependency-plugin copied the AARs
# into target/aar/main (compile+runtime scope) and target/aar/test (test scope). It makes:
#   1. each AAR's classes.jar (+ libs/*.jar) unpacked into target/classes
#      (test-scope AARs, e.g. androidx.test:monitor, into target/test-classes)
#   2. target/generated-sources/r/**/R.java: one R class for the app package and one for every
#      AAR package whose R.txt is non-empty (AAR classes.jar files carry no R classes)
#   3. target/android/resources.ap_: the binary resources APK (app res + all AAR res) for Robolectric
#   4. target/test-classes/com/android/tools/test_config.properties pointing Robolectric at it
# Tools: Debian's aapt2 (package "aapt") linking against Debian's framework-res.apk (API 29,
# package "android-framework-res"), and unzip (or, if absent, the JDK's jar tool).
# Usage: android-resources.sh <basedir> <app-package> [build-dir] [framework-res.apk]
set -euo pipefail
BASE=$(cd "$1" && pwd); APP_PKG=$2
T=${3:-$BASE/target}
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
AAR=$T/aar
X=$T/aar-unpacked
GEN=$T/generated-sources/r
OUT=$T/android

command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
[ -d "$AAR/main" ] || { echo "$AAR/main missing: run through Maven (dependency:copy-dependencies)" >&2; exit 1; }

rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X" "$GEN" "$OUT/compiled" "$T/classes" "$T/test-classes/com/android/tools"

# <zip> <dir>: unzip is fast; the JDK's jar tool is the fallback (one JVM start per archive)
if command -v unzip >/dev/null; then unzip_into() { unzip -qo "$1" -d "$2"; }
else unzip_into() { (cd "$2" && jar xf "$1"); }; fi

overlays=()   # -R <compiled AAR res>, in file-name order; the app's res is added last (= wins)
pkgs=()
for scope in main test; do
  [ -d "$AAR/$scope" ] || continue
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for f in "$AAR/$scope"/*.aar; do   # glob order = file-name order
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    d=$X/$scope/$name
    mkdir -p "$d"
    unzip_into "$f" "$d"
    [ -f "$d/classes.jar" ] && unzip_into "$d/classes.jar" "$dest"
    if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip_into "$j" "$dest"; done; fi
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$OUT/compiled/$name.zip"
      overlays+=(-R "$OUT/compiled/$name.zip")
    fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
    fi
  done
done
# jar xf leaves the last jar's manifest behind; it is none of ours
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

if [ -d "$BASE/src/main/res" ]; then
  aapt2 compile --dir "$BASE/src/main/res" -o "$OUT/compiled/_app.zip"
  overlays+=(-R "$OUT/compiled/_app.zip")
fi

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# Robolectric 4.18.1 reads assets from the resource APK (it ignores android_merged_assets): pack them in
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
# --non-final-ids: R fields are not constants, as in an AGP library module (no stale inlined ids)
aapt2 link -o "$OUT/resources.ap_" \
  -I "$FRAMEWORK" \
  --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay --non-final-ids \
  --java "$GEN" --extra-packages "$extra" \
  "${assets[@]}" "${overlays[@]}"

ASSETS=$BASE/src/main/assets
[ -d "$ASSETS" ] || { ASSETS=$OUT/assets; mkdir -p "$ASSETS"; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
echo "android-resources: $(ls "$AAR/main" | wc -l) main AARs, $(( ${#overlays[@]} / 2 )) res sets, $(find "$GEN" -name R.java | wc -l) R classes, $(stat -c %s "$OUT/resources.ap_") bytes of resources.ap_"
