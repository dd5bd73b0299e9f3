#!/usr/bin/env bash
# Unzips each AAR that pom.xml copied into target/aar (classes.jar for the class path, res/ for
# aapt), then links the app's resources with theirs (Debian's aapt 1): R classes for the app and
# every library package, and the resource package and manifest that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
exec 9>target/aapt.lock
flock 9
aars=target/aar
res=(-S src/main/res)
packages=""
for f in "$aars"/*.aar; do
  d="${f%.aar}"
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] || (cd "$d" && zip -q classes.jar AndroidManifest.xml)
    # aapt 1 rejects an attribute named twice in one styleable: keep the first
    [ ! -d "$d/res/values" ] || python3 build/fix_res.py values "$d/res/values"
    touch "$d/.unpacked"
  fi
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
gen=target/r-sources
mkdir -p "$gen"
if [ -z "$(find src/main/res src/main/AndroidManifest.xml "${aars}" -newer target/r.jar -print -quit 2>/dev/null)" ] \
    && [ -f target/r.jar ]; then exit 0; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -J "$gen" -F target/resources.ap_
python3 build/fix_res.py r "$gen" "$aars"
# the R classes (one per package, ~160 MB of source) are compiled here once, not with the app
rm -rf target/r-classes && mkdir -p target/r-classes
javac -nowarn -encoding UTF-8 -d target/r-classes $(find "$gen" -name R.java)
# Robolectric finds the linked resources and the manifest through this file on the class path
mkdir -p target/r-classes/com/android/tools
cat > target/r-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.example.teleprompter
PROPS
jar cf target/r.jar.new -C target/r-classes . && mv target/r.jar.new target/r.jar
