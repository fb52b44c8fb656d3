#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes, runs aapt over the
# app's and the AARs' resources (R classes and the resource apk), writes Robolectric's test
# config and builds the native library from src/main/jni.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native
S="-S src/main/res"; P=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $S $A \
  --extra-packages ${P#:} -I $FRAMEWORK -J $T/generated-sources/r -F $T/app.ap_
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/app.ap_\nandroid_custom_package=com.raldefen\n' $T \
  > $T/test-classes/com/android/tools/test_config.properties
C=$(ls src/main/jni/*.c 2>/dev/null || true)
if [ -n "$C" ]; then
  J=$(dirname $(dirname $(readlink -f $(which javac))))
  gcc -shared -fPIC -O2 -I$J/include -I$J/include/linux $C -o $T/native/libjuntejni.so
fi
