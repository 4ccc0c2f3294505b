#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars, puts the classes of each classes.jar into target/classes, generates R for the app and
# for each library package with Debian's aapt, writes Robolectric's test_config.properties, and
# for the androidx.test AARs that Robolectric brings, puts their classes into target/test-classes;
# builds the stand-in native library YtcSdk (stubs/native) for java.library.path.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/native"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$target/classes/.$name" ]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF && touch ".$name")
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# Robolectric's own AARs (androidx.test): their classes go on the test class path.
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  if [ ! -f "$target/test-classes/.$name" ]; then
    rm -rf "$unpacked/test-$name" && mkdir -p "$unpacked/test-$name"
    (cd "$unpacked/test-$name" && jar xf "$aar" classes.jar)
    (cd "$target/test-classes" && jar xf "$unpacked/test-$name/classes.jar" && rm -rf META-INF && touch ".$name")
  fi
done

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -I "$framework" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galnelor.keepfit.girl
PROPS

if [ -d "$base/stubs/native" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libYtcSdk.so" "$base"/stubs/native/*.c
fi
