#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt against the framework and the unpacked AARs:
# writes R.java for the app and every library package, the resource table resources.ap_, and the
# config that points Robolectric at them.
set -euo pipefail
app=$1 libs=$2 framework=$3
target="$app/target"
args=() packages=()
for lib in "$libs"/*/; do
  [ -d "$lib/res" ] && args+=(-S "$lib/res")
  if [ -s "$lib/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" \
  -S "$app/src/main/res" "${args[@]}" -A "$app/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$target/resources.ap_
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_custom_package=fr.allano.suiviconsobbox
EOT
