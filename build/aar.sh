#!/bin/bash
# Maven puts no AAR on a class path: this unpacks the AARs in target/aars, their classes into
# target/classes, and has aapt write R (for the app, package $1, and each AAR package) and the
# resource apk for Robolectric. aapt rejects the androidx AARs' res beside the support library's.
set -e
cd target
mkdir -p classes aar generated-sources/r
res=() pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  rm -rf "$d" && unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d classes; done
  [ -d "$d/res" ] && [[ $d != aar/androidx.* ]] && res+=(-S "$d/res")
  [ -d "$d/res" ] || [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
