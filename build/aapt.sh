#!/bin/bash
# Puts the AARs' classes on the class path (target/classes) and makes R.java (for the app and for
# each AAR's package) and the resource apk that Robolectric loads.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
res=(-S src/main/res) pk=(com.fast.library)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d $d/res ]; then
    res+=(-S $d/res)
    pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
x=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  ${x:+--extra-packages $x} -F $T/resources.ap_
# Robolectric finds the manifest and the resources through this file on the test class path.
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$PWD/src/main/assets" \
  > $T/test-classes/com/android/tools/test_config.properties
# BuildConfig as the Android build would generate it (isOnline: the release flag, on: updates come from the app's own check).
printf 'package com.calnovex.online;\n\npublic final class BuildConfig {\n  public static final boolean DEBUG = true;\n  public static final String APPLICATION_ID = "com.calnovex.online";\n  public static final boolean isOnline = true;\n}\n' \
  > $T/generated-sources/r/com/calnovex/online/BuildConfig.java
