#!/usr/bin/env bash
# Usage: aapt-link.sh <AndroidManifest.xml> <app res dir> <R.java out dir> <resources apk out> <R packages file> <aars dir>
# Links the app's res with the res/ of every unpacked library aar into one resource apk, and writes
# R.java for the app's package (ids not constant, as Android Gradle Plugin 8 makes them: a changed resource then
# needs no recompile of the code that reads it); trim-r.py copies it to each package listed in the R packages file and
# to each library (aapt's --extra-packages writes the same copies, but takes minutes for 248 of them).
# All of them share the same ids.
set -euo pipefail
manifest=$1; appres=$2; gen=$3; apk=$4; rpkgs=$5; aarsdir=$6
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
args=(-S "$appres"); pkgs=()
# The app's assets (beside its res), which Lottie and others read by name.
if [ -d "$(dirname "$appres")/assets" ]; then args+=(-A "$(dirname "$appres")/assets"); fi
while read -r p; do [ -n "$p" ] && [ "${p:0:1}" != "#" ] && pkgs+=("$p"); done < "$rpkgs"
for lib in "$aarsdir"/*/; do
  lib=${lib%/}
  [ -f "$lib/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then args+=(-S "$lib/res"); fi
  if [ -s "$lib/R.txt" ] || [ -d "$lib/res" ]; then pkgs+=("$pkg"); fi
done
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M "$manifest" "${args[@]}" -I "$FRAMEWORK" -J "$gen" -F "$apk"
python3 "$(dirname "$0")/trim-r.py" "$gen" "$aarsdir" "${pkgs[@]}"
echo "aapt: R for $(find "$gen" -name R.java | wc -l) packages"
