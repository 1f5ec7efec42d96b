#!/usr/bin/env bash
# Run by the build (generate-sources), after maven-dependency-plugin wrote the paths of the
# resolved AARs to target/aars.txt. Unzips each AAR to target/aar/NAME and its classes into
# target/classes; links src/main/res and every AAR's res/ with Debian's aapt (v1) against the
# API 29 framework-res; writes R.java for the app and each library package, the resources apk
# and the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null ||
    { echo "aapt.sh: first run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
  echo "aapt.sh: installing aapt android-framework-res unzip" >&2
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >&2
fi
# target/src: the sources under src/main/java that are in the build (all but those build-excludes.txt lists)
rm -rf target/src && mkdir -p target/src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) |
  grep -vxF -f <(grep -v '^#' build-excludes.txt 2>/dev/null || true) | while read -r f; do
    mkdir -p "target/src/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "target/src/$f"; done
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app=$(pkg src/main/AndroidManifest.xml)
res=src/main/res nav=
if [ -d $res/navigation ]; then   # aapt v1 knows no res/navigation: link the graphs as res/xml
  rm -rf target/res && cp -r $res target/res && res=target/res
  nav=$(cd $res/navigation && ls | sed -n 's/\.xml$//p')
  mkdir -p $res/xml && mv $res/navigation/* $res/xml/ && rmdir $res/navigation
  { grep -rl '@navigation/' $res || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
IFS=: read -ra aars < target/aars.txt || true
resdirs=($res) libs=()
mkdir -p target/classes target/aar
for f in "${aars[@]}"; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && unzip -qo "$f" -d "$d"
    # aapt v1 predates aapt2's <id name=".."/>, and rejects a format on android: attrs in styleables
    find "$d" -path '*/res/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d target/classes; done
  fi
  [ -d "$d/res" ] && resdirs+=("$d/res")
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then libs+=("$(pkg "$d/AndroidManifest.xml")"); fi
done
# aapt v1 wants an id declared before any @id/ reference to it: declare every id once
mkdir -p target/ids/values
{ echo '<resources>'; { grep -rhoE '@\+?id/[A-Za-z0-9_]+' "${resdirs[@]}" || true; } | sed 's#.*/##' | sort -u |
  sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > target/ids/values/ids.xml
args=(); for r in "${resdirs[@]}" target/ids; do args+=(-S "$r"); done   # first -S wins
[ -d src/main/assets ] && args+=(-A src/main/assets)
gen=target/generated-sources/r
rm -rf $gen && mkdir -p $gen target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${args[@]}" -J $gen -F target/resources.ap_
r=$gen/${app//.//}/R.java
if [ -n "$nav" ]; then            # give the app's R its navigation class back
  sed -i '$d' $r
  { echo '    public static final class navigation {'
    for n in $nav; do echo "        public static final int $n = xml.$n;"; done; echo '    }'; echo '}'; } >> $r
fi
# Each library's R: empty subclasses of the app's R classes (the JVM resolves the inherited static
# fields), instead of aapt --extra-packages' full copy of every id per library (2 MB each).
types=$(sed -n 's/^ *public static final class \([a-z_]*\) {.*/\1/p' $r)
sed -i 's/^\( *\)public static final class /\1public static class /' $r
for p in $(printf '%s\n' "${libs[@]}" | sort -u | grep -vx -e "$app" -e '' || true); do
  mkdir -p $gen/${p//.//}
  { echo "package $p;"; echo 'public final class R {'
    for t in $types; do echo "    public static final class $t extends $app.R.$t {}"; done; echo '}'; } > $gen/${p//.//}/R.java
done
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$app
EOF
