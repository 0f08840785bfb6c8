#!/usr/bin/env bash
# Run by the pom before compile: unpacks the AARs that Maven copied to target/aar, puts their classes
# in target/classes, and runs Debian's aapt once to make R for the app and for every library package,
# and the resource APK that Robolectric loads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "build: aapt is missing (apt-get install aapt)" >&2; exit 1; }
[ -f "$FW" ] || { echo "build: $FW is missing (apt-get install android-framework-res)" >&2; exit 1; }

res=(-S src/main/res) pkgs=()
mkdir -p target/classes target/aar-unpacked target/aapt target/generated-sources/aapt target/test-classes/com/android/tools
for aar in target/aar/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/aapt -F target/aapt/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/aapt/resources.ap_
android_custom_package=com.ralrovex.arrahman.ayatulkursi
PROPS
