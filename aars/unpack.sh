#!/usr/bin/env bash
# Unpacks each AAR copied to TARGET/aar: classes (and bundled jars) into TARGET/classes, the rest
# into TARGET/unpacked/NAME, with the two edits that let aapt 1 read library resources.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/unpacked"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/unpacked/$name"
  [ "$out" -nt "$aar" ] && continue
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -f "$out/res/values/values.xml" ]; then
    sed -i -E 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' "$out/res/values/values.xml"
  fi
  if [ -d "$out/res" ]; then
    find "$out/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
done
