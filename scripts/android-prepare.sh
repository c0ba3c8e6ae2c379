#!/bin/bash
# Build step for plain Maven: protobuf sources from stubs/, AAR classes onto the class path,
# and R from src/main/res and the AARs' resources through Debian's aapt.
set -e
out=$1
cd "$(dirname "$0")/.."
gen=$out/generated-sources
mkdir -p "$gen/proto" "$gen/r" "$out/classes" "$out/test-classes"
protoc -I stubs --java_out="$gen/proto" $(find stubs -name '*.proto')
res=() pkgs=()
for aar in "$out"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$out/aar-unpacked/$scope/$(basename "$aar" .aar)
  dest=$out/classes
  [ "$scope" = test ] && dest=$out/test-classes
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ "$scope" != test ] && [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen/r" -F "$out/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
