#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR that it copied to target/aars, put its classes
# in target/classes, and let Debian's aapt make R (for the app and every library package) and the
# resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes test-classes/com/android/tools
args=() packages=()
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
    if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi
    if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/app.ap_
android_custom_package=com.lanbevik
PROPS
