#!/usr/bin/env bash
# Compiles some files quickly, outside Maven, to check them before a whole build:
#   tools/check-files.sh <file or folder>...
# Kotlin sees the given files (Kotlin and Java) and stubs/, against the libraries, the R classes
# and, when present, the classes of the last whole build (app/target/classes, or the folder that
# CHECK_CLASSES names, a folder or a list with colons). Prints the errors.
# The deps, test-aars and res modules must be installed (see README).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
work=$root/target/check
mkdir -p "$work"
if [ ! -s "$work/cp.txt" ]; then
  mvn -B -q -o -f "$root/pom.xml" -pl app dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$work/cp.txt" >/dev/null
fi
m2=${M2_REPO:-$HOME/.m2/repository}
kv=2.2.21
compiler=$m2/org/jetbrains/kotlin/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar
for j in org/jetbrains/kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar \
         org/jetbrains/kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar \
         org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
         org/jetbrains/kotlin/kotlin-daemon-embeddable/$kv/kotlin-daemon-embeddable-$kv.jar \
         org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
         org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar \
         org/jetbrains/annotations/13.0/annotations-13.0.jar; do
  compiler=$compiler:$m2/$j
done
cp=$(cat "$work/cp.txt")
classes=${CHECK_CLASSES:-$root/app/target/classes}
[ -e "${classes%%:*}" ] && cp=$classes:$cp
plugins=$root/app/target/kplugins
out=$(mktemp -d "$work/out.XXXX")
trap 'rm -rf "$out"' EXIT
java -Xmx${CHECK_XMX:-6g} -Xss8m -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xskip-prerelease-check -Xnullability-annotations=@android.annotation:warn -Xsuppress-version-warnings \
  -Xplugin="$plugins/kotlin-compose-compiler-plugin-embeddable.jar" -Xplugin="$plugins/kotlin-parcelize-compiler.jar" \
  -classpath "$cp" -d "$out" $([ -d "$root/stubs" ] && echo "$root/stubs") "$@" 2>&1 | grep -v '^warning:' || true
