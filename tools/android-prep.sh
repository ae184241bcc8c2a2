#!/usr/bin/env bash
# Android build step for Maven, run by exec-maven-plugin in generate-sources.
#
#  0. Sources: TARGET_DIR/java is a tree of links to src/main/java without the paths listed in
#     tools/excluded-sources.txt (the older versions kept out of the build); both compilers read it.
#  1. Class paths: Maven puts no AAR on a class path, so the classes.jar (and libs/*.jar) of every
#     AAR dependency is unpacked into target/classes (test-only AARs: target/test-classes); Maven
#     keeps both directories on its compile/test class paths and Robolectric sees them too.
#     *.kotlin_module files are renamed per AAR (else they overwrite each other and Kotlin loses
#     top-level functions); META-INF/services files are concatenated.
#  2. Resources: Debian's aapt (Android 10) over src/main/res + the res/ of every AAR (rewritten by
#     fix-res.pl into what aapt 1 accepts), linked against Debian's framework-res.apk (API 29).
#     Assets: target/assets = src/main/assets + the databases made from src/main/sql by sqlite3. Output:
#       target/generated-sources/r/<app package>/R.java   (all resources, final ids)
#       target/generated-sources/r/<library package>/R.java for each AAR with resources (lib-r.pl)
#       target/resources.ap_  (resources.arsc + binary manifest + assets) for Robolectric
#
# usage: android-prep.sh BASEDIR TARGET_DIR APP_PACKAGE FRAMEWORK_APK
# needs: bash, unzip, perl, sqlite3, aapt and android-framework-res (Debian packages), the JDK's jar
# inputs: TARGET_DIR/aars-main.txt, TARGET_DIR/aars-test.txt (maven-dependency-plugin build-classpath)
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?target dir}
APP_PACKAGE=${3:?application package}
FRAMEWORK_APK=${4:?framework-res.apk}
AAPT=${AAPT:-aapt}
TOOLS=$(cd "$(dirname "$0")" && pwd)

for t in "$AAPT" unzip perl jar sqlite3; do
  command -v "$t" >/dev/null || { echo "android-prep: $t not found (apt-get install aapt unzip sqlite3)" >&2; exit 1; }
done

[ -f "$FRAMEWORK_APK" ] || { echo "android-prep: $FRAMEWORK_APK not found (apt-get install android-framework-res)" >&2; exit 1; }

# ---- 0. sources ---------------------------------------------------------------------------
rm -rf "$TARGET/java"; mkdir -p "$TARGET"
cp -rs "$BASEDIR/src/main/java" "$TARGET/java"
while read -r p; do
  case "$p" in ''|'#'*) ;; *) rm -rf "${TARGET:?}/java/"$p ;; esac
done < "$TOOLS/excluded-sources.txt"

WORK=$TARGET/aar
mkdir -p "$WORK" "$TARGET/classes" "$TARGET/test-classes"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(list "$TARGET/aars-main.txt")
mapfile -t TEST_AARS < <(list "$TARGET/aars-test.txt" | grep -vxF -f <(list "$TARGET/aars-main.txt") || true)

# ---- 1. classes ---------------------------------------------------------------------------
uz() { unzip "$@" 2>/dev/null || [ $? = 11 ]; }  # 11: nothing matched (e.g. an empty classes.jar)
unpack() { # aar-file class-dir
  local aar=$1 out=$2 name dir j m
  name=$(basename "$aar" .aar)
  dir=$WORK/$name
  rm -rf "$dir"; mkdir -p "$dir"
  uz -q -o "$aar" -d "$dir" -x 'jni/*' lint.jar annotations.zip proguard.txt public.txt baseline-prof.txt
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    uz -q -o "$j" -d "$out" -x 'META-INF/*'
    while read -r m; do
      case "$m" in
        */) ;;
        META-INF/*.kotlin_module) mkdir -p "$out/META-INF"; unzip -p "$j" "$m" > "$out/META-INF/${name}__${m#META-INF/}" ;;
        META-INF/services/*) mkdir -p "$out/META-INF/services"; { unzip -p "$j" "$m"; echo; } >> "$out/$m" ;;
        *) ;;  # MANIFEST.MF, *.version, proguard rules: not needed on a class path
      esac
    done < <(unzip -Z1 "$j" 'META-INF/*' 2>/dev/null || true)
  done
}

STAMP=$WORK/.stamp
SUM=$(cat "$TARGET/aars-main.txt" "$TARGET/aars-test.txt" 2>/dev/null | md5sum | cut -d' ' -f1)
if [ "$(cat "$STAMP" 2>/dev/null)" != "$SUM" ] || [ ! -d "$TARGET/classes/androidx" ]; then
  # the AAR set changed (or first run): start from empty class directories so that no class of a
  # removed AAR stays behind (this runs before process-resources and compile, which refill them)
  rm -rf "$TARGET/classes" "$TARGET/test-classes"; mkdir -p "$TARGET/classes" "$TARGET/test-classes"
  for a in "${MAIN_AARS[@]}"; do unpack "$a" "$TARGET/classes"; done
  for a in "${TEST_AARS[@]}"; do unpack "$a" "$TARGET/test-classes"; done
  echo "$SUM" > "$STAMP"
fi

# ---- 2. resources ------------------------------------------------------------------------

FW_ATTRS=$WORK/framework-attrs.txt
[ -s "$FW_ATTRS" ] || "$AAPT" dump resources "$FRAMEWORK_APK" | sed -n 's|.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*|\1|p' | sort -u > "$FW_ATTRS"
RES=()
[ -d "$BASEDIR/src/main/res" ] && RES+=(-S "$BASEDIR/src/main/res")
LIB_R=()
for a in "${MAIN_AARS[@]}"; do
  dir=$WORK/$(basename "$a" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/.res-fixed" ] || { perl "$TOOLS/fix-res.pl" --fw-attrs "$FW_ATTRS" "$dir/res"; touch "$dir/.res-fixed"; }
    RES+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then LIB_R+=("$pkg=$dir/R.txt"); fi
done
# assets: src/main/assets plus the bundled databases, each made from its SQL text in src/main/sql
# (NAME.sql, or a folder NAME/ whose *.sql files are read in name order) as NAME.sqlite
ASSETS_DIR=$TARGET/assets
rm -rf "$ASSETS_DIR"; mkdir -p "$ASSETS_DIR"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ASSETS_DIR/"
for sql in "$BASEDIR"/src/main/sql/*; do
  [ -e "$sql" ] || continue
  name=$(basename "$sql" .sql)
  if [ -d "$sql" ]; then cat "$sql"/*.sql; else cat "$sql"; fi | sqlite3 -bail "$ASSETS_DIR/$name.sqlite" \
    || { echo "android-prep: $sql: SQL error" >&2; exit 1; }
done
ASSETS=(-A "$ASSETS_DIR")

GEN=$TARGET/generated-sources/r
rm -rf "$GEN" "$TARGET/resources.ap_" "$TARGET/aapt"; mkdir -p "$GEN" "$TARGET/aapt"
set +e
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --custom-package "$APP_PACKAGE" \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK_APK" \
  "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" --output-text-symbols "$TARGET/aapt" -F "$TARGET/resources.ap_" > "$TARGET/aapt/aapt.log" 2>&1
rc=$?
set -e
if [ $rc != 0 ] || [ ! -f "$TARGET/aapt/R.txt" ]; then
  grep -v 'warning\|^\s*$' "$TARGET/aapt/aapt.log" >&2 || true
  echo "android-prep: aapt failed ($rc), full log in $TARGET/aapt/aapt.log" >&2
  exit 1
fi
perl "$TOOLS/lib-r.pl" "$TARGET/aapt/R.txt" "$GEN" "${LIB_R[@]}"
echo "android-prep: ${#MAIN_AARS[@]} AARs on the main class path, ${#TEST_AARS[@]} test-only, ${#LIB_R[@]} library R classes"
