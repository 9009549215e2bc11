#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to target/aar,
# puts their classes where kotlinc, javac and surefire see them, and packages the app's and the
# libraries' resources with Debian's aapt into target/app.ap_, the resource apk that Robolectric loads.
# aapt also writes the libraries' R classes; the app's own R is the committed R.java.
set -euo pipefail
t=target
out=$t/generated-sources/r
rm -rf "$out"
mkdir -p "$out" $t/classes $t/test-classes/com/android/tools
res=()
packages=()
for aar in $t/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt1 reads neither <id name=".."/> nor a format on an android: attribute that it already knows
    sed -i -E 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      "$dir"/res/values*/*.xml
    # and it wants the ids that a library layout uses before the line that defines them declared up front
    mkdir -p "$dir/res/values"
    { echo '<resources>'; sed -n 's/^int id \([^ ]*\) .*/<item type="id" name="\1"\/>/p' "$dir/R.txt"; echo '</resources>'; } \
      > "$dir/res/values/aapt_ids.xml"
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out" -F $t/app.ap_
rm "$out/com/ixsano/fulldp/R.java"
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
