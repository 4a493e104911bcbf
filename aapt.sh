#!/bin/bash
# Unpacks the AAR and apklib dependencies that Maven copied to target/aar, puts the AARs' classes beside the app's,
# the apklib's sources under target/apklib, and has aapt make R.java (app and library packages) and the resource APK
# that Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/apklib && mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res) pkgs=(com.welrenia.ticket.fw com.netfunnel.api)
for aar in $T/aar/*.aar $T/aar/*.apklib; do
  d=$T/aar-x/$(basename "$aar")
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  [ -d "$d/src" ] && mkdir -p $T/apklib && cp -r "$d/src" $T/apklib/
  if [ -d "$d/res" ]; then
    find "$d/res" -name "*.xml" -path "*values*" -exec sed -i "s/<id name=/<item type=\"id\" name=/g" {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages $extra
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
