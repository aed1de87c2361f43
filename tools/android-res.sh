#!/bin/bash
# Run by Maven (antrun, generate-sources) after dependency:copy-dependencies put every AAR (all
# scopes, transitive ones too) in $T/aar-files/. Unzips each to $T/aars/<name>/, then, with
# Debian's aapt (aapt1):
#  1. every AAR's classes.jar and libs/*.jar -> $T/classes (so javac, kotlinc and surefire see them)
#  2. copies of the AARs' res/ rewritten for aapt1; app res from src/main/res
#  3. aapt package -> $T/generated-sources/r/**/R.java (app + every AAR package) and $T/resources.ap_
#  4. $T/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=${1:?target dir}; FRAMEWORK=${2:?framework-res.apk}; PKG=${3:?app package}
BASE=$(pwd)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

fixres() { # fixres SRC DST : aapt2-only syntax -> aapt1
  rm -rf "$2"; mkdir -p "$2"; cp -r "$1"/. "$2"/
  # <id name="x"/> in values (aapt2) -> <item type="id" .../>; a format on an android: attr in a
  # declare-styleable makes aapt1 report "already defined"
  find "$2" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
  # aapt1 rejects forward references to ids: declare them where used
  find "$2" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' -o -path '*/navigation*' \) \
    -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

# target/classes is rebuilt from scratch: classes of an AAR version no longer listed must not linger
rm -rf "$T/classes"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$T/aar-res" "$T/app-res" "$T/merged-assets" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/merged-assets" "$T/generated-sources/r"

unz() { # unz ZIP DIR (unzip where present, else the JDK's jar)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
rm -rf "$T/aars"; mkdir -p "$T/aars"
for f in "$T"/aar-files/*.aar; do n=$(basename "$f" .aar); unz "$f" "$T/aars/$n"; done

S=(); PKGS=()
for d in "$T"/aars/*/; do
  d=${d%/}; n=$(basename "$d")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unz "$j" "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then fixres "$d/res" "$T/aar-res/$n"; S+=(-S "$T/aar-res/$n"); fi
  [ -d "$d/assets" ] && cp -r "$d/assets"/. "$T/merged-assets"/
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets"/
fixres src/main/res "$T/app-res"
# binding classes read some ids from the R of the package that BuildConfig.APPLICATION_ID names
APPID=$(sed -n 's/.*APPLICATION_ID = "\([^"]*\)".*/\1/p' src/main/java/no/cysato/BuildConfig.java)
[ -n "$APPID" ] && PKGS+=("$APPID")
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# app res first: with several -S, aapt1 lets the leftmost win
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S "$T/app-res" "${S[@]}" \
  -A "$T/merged-assets" \
  -I "$FRAMEWORK" \
  --custom-package "$PKG" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=$PKG
PROPS
# copy-dependencies never deletes: drop the copies so that a changed version leaves no stale AAR
rm -rf "$T/aar-files"
echo "android-res: ${#PKGS[@]} AARs, $(( ${#S[@]} / 2 )) res folders, R for $PKG + extra packages"
