#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars (their classes into target/classes, their resources into target/aar), compiles
# src/main/res, src/main/assets and every AAR's resources with Debian's aapt into R classes and
# target/resources.ap_, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

resdirs=()
packages=(com.rennovan.baseframe)
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    # aapt 1 rejects some newer library resource syntax: rewrite it on this copy.
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+name="(android:[^"]*)"#<attr name="\1"#g' {} +
      # typekit's own `font` attribute clashes with core's: keep core's format.
      case "$d" in */typekit-*) sed -i 's#<attr format="string" name="font"/>#<attr name="font"/>#' "$d"/res/values/values.xml ;; esac
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Java and Kotlin inline R's ids: when they change, drop the app's classes so all recompile.
sum=$(cat $(find "$T/generated-sources/r" -name R.java | sort) | sha1sum)
if [ "$sum" != "$(cat "$T/r.sha1" 2>/dev/null)" ]; then
  rm -rf "$T/classes/com/rennovan" "$T/test-classes/com/rennovan"
  echo "$sum" > "$T/r.sha1"
fi
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name '*.java')

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.rennovan.dday
PROPS
