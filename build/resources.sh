#!/usr/bin/env bash
# Maven runs this in generate-sources: it puts each AAR's classes on the class path, stages the app's
# sources without the files left out (build/excluded.txt), and links the app's and the AARs' resources
# with aapt2 into R classes and the resource apk that Robolectric reads. Numeric ids that the code
# holds (R$id.java, R$layout.java, app/resource/*.java) are pinned with --stable-ids.
set -euo pipefail
target=$1 framework=$2 excluded=$3
base=$(cd "$(dirname "$0")/.." && pwd)
src=$base/src/main/java
pkg=cmt.chinaway.com.jiedanbao

for kind in aar:classes test-aar:test-classes; do
  mkdir -p "$target/${kind#*:}"
  for a in "$target/${kind%%:*}"/*.aar; do
    [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
  done
  for d in "$target/${kind%%:*}"/*/; do
    for jar in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/${kind#*:}" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1
    done
  done
done

rm -rf "$target/staged-src" && mkdir -p "$target/staged-src"
sed '/^#/d;/^$/d' "$excluded" > "$target/excluded.txt"
tar -C "$src" -X "$target/excluded.txt" -cf - . | tar -C "$target/staged-src" -xf -

ids=$target/stable-ids.txt
{
  for f in 'id:R$id' 'layout:R$layout'; do
    sed -n "s/.* int \([A-Za-z0-9_]*\) = \(0x[0-9a-f]*\);.*/$pkg:${f%%:*}\/\1 = \2/p" "$src/cmt/bratavik/com/lite/${f#*:}.java"
  done
  for f in color:Color dimen:Dimen drawable:Drawable id:Id layout:Layout array:Picker; do
    sed -n 's/.* int \([A-Za-z0-9_]*\) *= *\([0-9]*\);.*/\1 \2/p' "$src/app/resource/${f#*:}Resources.java" |
      while read -r name value; do printf '%s:%s/%s = 0x%08x\n' "$pkg" "${f%%:*}" "$name" "$value"; done
  done
} | sort -u > "$ids"

flat=$target/res-flat && rm -rf "$flat" && mkdir -p "$flat"
packages=cmt.chinaway.com.lite:app.resource
overlays=()
for d in "$target"/aar/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] && packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  --stable-ids "$ids" --extra-packages "$packages" --java "$target/generated-sources/r" \
  -o "$target/resources.ap_" "${overlays[@]}" -R "$flat/app.zip"
