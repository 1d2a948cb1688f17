#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin has copied the AARs to
# target/aars. Unzips each AAR's classes into target/classes (androidx.test's into
# target/test-aar-classes, which surefire adds to the test class path), then has Debian's aapt
# make R for the app and for each AAR's package, and the resource APK that Robolectric loads
# (see src/test/resources/com/android/tools).
set -euo pipefail
T=target
rm -rf "$T/aar-x"
mkdir -p "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r" "$T/aar-x"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  case "$name" in androidx.test.*) dest="$T/test-aar-classes";; esac
  if [ -f "$dir/classes.jar" ]; then
    # An empty classes.jar (support-v4's own) makes unzip exit 11.
    unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  [ "$dest" = "$T/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
