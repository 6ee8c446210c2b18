#!/usr/bin/env bash
# Unpacks the fetched Android archives (aar), puts their classes in the build's output folders and makes R and the resource apk with Debian's aapt.
# Usage: tools/android-res.sh <build directory> <framework-res.apk>
set -euo pipefail
out="$1"; framework="$2"
cd "$(dirname "$0")/.."
args=(); packages=()
for aar in "$out"/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; touch "$dir"
  fi
  case "$(basename "$dir")" in androidx-test-*) classes="$out/test-classes";; *) classes="$out/classes";; esac
  # Maven resolves the classpath before the build runs, so the archives' classes join the output folders
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"; fi
  done
  [ "$classes" = "$out/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$out/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I "$framework" -J "$out/generated-sources/r" -F "$out/cloudp.ap_"
