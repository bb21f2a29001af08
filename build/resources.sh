#!/usr/bin/env bash
# Unpacks the AAR and apklib dependencies (classes into target/classes, res for aapt), then runs
# Debian's aapt to make the R classes and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/classes/com/android/tools
res_args=()
packages=(com.es.app com.dh.recommendsdk)
for f in $T/aars/*.aar $T/aars/*.apklib; do
  name=$(basename "${f%.*}")
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
    # The apklib's source predates LinearLayout.hasDividerBeforeChildAt becoming protected.
    if [ -d "$dir/src" ]; then
      sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
        "$dir/src/com/viewpagerindicator/IcsLinearLayout.java"
    fi
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d src/main/assets ]; then res_args+=(-A src/main/assets); fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.es.tjl
PROPS
