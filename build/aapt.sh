#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources):
#  - puts each unpacked AAR's classes.jar (and libs/*.jar) into target/classes, so the compilers and Surefire see them;
#  - runs Debian's aapt2 over the app's and the AARs' res/ (the app's last, as the top overlay), writing R.java for the app
#    package and, through --extra-packages, for every library package that has resources and for the app's modules;
#  - packs the resource APK and writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"

for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done

# AARs that only the tests use (androidx.test): their classes go to target/test-classes
mkdir -p "$t/test-classes"
for f in "$t"/test-aar-files/*.aar; do
  [ -f "$t/aar-files/$(basename "$f")" ] && continue
  unzip -p "$f" classes.jar > "$t/test-aar.jar" && (cd "$t/test-classes" && unzip -qo "$t/test-aar.jar" -x 'META-INF/*')
done
rm -f "$t/test-aar.jar"

overlays=()
pkgs=()
for aar in "$t"/aars/*/; do
  name=$(basename "$aar")
  [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unpacked" ] && {
    (cd "$t/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*')
    # kotlinc finds the top-level functions of the -ktx libraries (lifecycleScope, updatePadding) through these
    (cd "$t/classes" && unzip -qo "$aar/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
    for j in "$aar"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && unzip -qo "$j" -x 'META-INF/*'); done
    touch "$aar/.unpacked"
  }
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    [ -f "$t/aars/$name.flat.zip" ] || aapt2 compile --legacy --dir "$aar/res" -o "$t/aars/$name.flat.zip"
    overlays+=(-R "$t/aars/$name.flat.zip")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    # androidx.recyclerview and androidx.lifecycle.runtime keep the R classes that the sources hold
    case "$p" in androidx.recyclerview|androidx.lifecycle.runtime|"") ;; *) pkgs+=("$p") ;; esac
  fi
done

# the app's own modules that import an R of their package
pkgs+=(com.alriza.wjgg.clockdemo com.dratevio.model_avatar_ui com.dratevio.module_img_colorization
  com.dratevio.module_opencv_cartoon com.dratevio.module_style_transfer com.dratevio.lib_picker
  com.example.module.shuDong com.example.module.tongkuan com.lansadex.module_kaman com.lansadex.module_meme_avatar
  com.lansadex.lib_base)
extra=$(IFS=:; echo "${pkgs[*]}")

rm -f "$t/app.flat.zip"
aapt2 compile --dir src/main/res -o "$t/app.flat.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# the app's resources come last, so they override the libraries'
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$framework" "${assets[@]}" \
  "${overlays[@]}" -R "$t/app.flat.zip" --java "$t/generated-sources/r" --extra-packages "$extra" -o "$t/resources.ap_"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.lansadex.baseproject
PROPS
