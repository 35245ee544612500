#!/usr/bin/env bash
# Unpacks the AARs Maven copied (classes into the class folders, res kept) and runs Debian's aapt
# to make R for the app and for every library that has resources.
# Usage: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
work="$target/aar"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

res_args=(-S "$base/src/main/res")
packages=()
for scope in main test; do
  [ "$scope" = main ] && out="$target/classes" || out="$target/test-classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    [ "$scope" = test ] && [ -d "$work/$name" ] && continue
    dir="$work/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" = main ] && [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
