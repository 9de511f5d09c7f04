#!/usr/bin/env bash
# Usage: explode-aars.sh <dir with .aar files> <aars out dir> <classes out dir> [nofixup]
# Unpacks each aar into <aars out dir>/<name>/ (res/, AndroidManifest.xml, R.txt, classes.jar, libs/),
# unzips its classes.jar and libs/*.jar into <classes out dir>, and (unless nofixup) rewrites the res
# so that Debian's aapt (Android 10) can link it.
set -euo pipefail
src=$1; out=$2; classes=$3; fixup=${4:-fixup}
mkdir -p "$out" "$classes"
shopt -s nullglob
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$out/$name"; mkdir -p "$out/$name"
  unzip -q -o "$aar" -d "$out/$name"
  for j in "$out/$name"/classes.jar "$out/$name"/libs/*.jar; do
    [ -f "$j" ] || continue
    # exit codes 1 (a warning, such as an empty jar) and 11 (none of the excluded names was in the jar) are fine
    unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' -d "$classes" || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }
  done
done
echo "exploded $(ls "$src"/*.aar | wc -l) aars into $out"
[ "$fixup" = nofixup ] || python3 "$(dirname "$0")/aapt1-fixup.py" "$out"
