#!/bin/bash
# Developer aid: compiles with javac all that the pom compiles (its <exclude>s left out), into a
# private folder, so several people can see compile errors at once without running Maven.
# Needs one `mvn compile` (or generate-sources) first for target/cp.txt, target/aar-classes and
# Kotlin's classes. Regenerates R privately. Usage: [ALL=1] tools/check.sh [path-regex]
# ALL=1 also compiles the files the pom leaves out as not yet built.
set -u
cd "$(dirname "$0")/.."
W=$(mktemp -d /tmp/check.XXXXXX)
trap 'rm -rf $W' EXIT
[ -f target/cp.txt ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
EXTRA=$(ls target/aar-x/*/AndroidManifest.xml | while read m; do d=$(dirname $m); [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1; done | sort -u | paste -sd: -)
RES=(); for d in target/aar-x/*/; do [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && RES+=(-S $d/res); done
mkdir -p $W/r $W/out
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $W/r --extra-packages "$EXTRA" 2>&1 | grep -v "^$" | head -40
EXCL=$(sed -n 's#.*<exclude>\(.*\)</exclude>.*#\1#p' pom.xml | { if [ -n "${ALL:-}" ]; then grep -E 'Temp|Synthetic|ble/CRCUtils'; else cat; fi; } | sed -e 's#\.#\\.#g' -e 's#\*\*#.@#g' -e 's#\*#[^/]*#g' -e 's#\.@#.*#g' -e 's#\$#\\$#g' | paste -sd'|' -)
{ (cd src/main/java && find . -name '*.java' | sed 's#^\./##' | grep -vE "^($EXCL)\$" | sed 's#^#src/main/java/#'); find stubs -name '*.java' 2>/dev/null | grep -v '^stubs/server/'; find $W/r -name '*.java'; } > $W/files
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d $W/out -sourcepath $W/none \
  -cp "target/classes:$(cat target/cp.txt)" @$W/files 2>&1 | grep -E "${1:-.}" | grep -E "error:|symbol:|location:" | head -${LIMIT:-400}
echo "check: $(javac -version 2>&1) done"
