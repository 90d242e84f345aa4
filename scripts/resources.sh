#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources. Maven keeps AARs off the class path, and there is
# no Android SDK here, so this script:
#  - unzips each AAR (listed in BUILD/aars.txt by maven-dependency-plugin) and copies its classes
#    into BUILD/classes;
#  - rewrites the few aapt2 spellings in the AARs' resources that Debian's aapt (v1) rejects;
#  - runs one aapt package over src/main/res and every AAR's res, which gives R.java for the app
#    and for each library (one set of ids) and BUILD/resources.ap_, which Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
build=${1:-$base/target}
aars=$build/aar
gen=$build/generated-sources/r
ids=$build/aar-ids
mkdir -p "$aars" "$build/classes" "$gen" "$ids/values"

res_dirs=()
packages=()
for aar in $(tr ':' '\n' < "$build/aars.txt"); do
  [ -f "$aar" ] || continue
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/classes" -x 'META-INF/*' 2>/dev/null
    done
    if [ -d "$dir/res" ]; then
      # resource folders for API 31 and up: aapt knows API 29 only
      find "$dir/res" -maxdepth 1 -type d -regextype posix-extended \
        -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# every @id/x that is referenced: declared once, so forward references resolve
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$aars"/*/res "$base/src/main/res" 2>/dev/null \
    | sort -u | sed -E 's#@id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$ids" "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" \
  -F "$build/resources.ap_"
