#!/usr/bin/env bash
# Prepares an Android build for Maven: copies the sources that build-sources.txt names into target/src,
# unzips every AAR's classes into target/classes, and runs Debian's aapt for R and the resource package
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the sources named by the list file
rm -rf $T/src && mkdir -p $T/src
{ grep -v '^\s*\(#\|$\)' build-sources.txt || true; } | while read -r p; do
  case "$p" in
    src/main/java/*) rel=${p#src/main/java/}; base=src/main/java ;;
    stubs/lib/*) rel=${p#stubs/lib/}; base=stubs/lib ;;
    *) echo "build-sources.txt: $p is outside src/main/java and stubs/lib" >&2; exit 1 ;;
  esac
  [ -e "$p" ] || { echo "build-sources.txt: $p does not exist" >&2; exit 1; }
  (cd "$base" && cp -r --parents "$rel" "$OLDPWD/$T/src/")
done

# 2. the AARs' classes (kept with their META-INF/*.kotlin_module files)
if [ ! -f $T/aar/.done ] || [ pom.xml -nt $T/aar/.done ]; then
  rm -rf $T/aar $T/classes && mkdir -p $T/aar $T/classes
  for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar); d=$T/aar/$n
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || true
    done
  done
  touch $T/aar/.done
fi

# 3. R classes and the resource package
mkdir -p $T/generated-sources/r
if [ ! -f $T/libres/.done ] || [ $T/aar/.done -nt $T/libres/.done ] || [ tools/libres.py -nt $T/libres/.done ]; then
  aapt dump resources $FRAMEWORK 2>/dev/null | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > $T/framework-attrs.txt
  rm -rf $T/libres && python3 tools/libres.py $T/framework-attrs.txt $T/libres $T/aar/*/ > /dev/null
  touch $T/libres/.done
fi
res=(-S src/main/res); pkgs=()
for d in $T/libres/*/; do
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$(basename "$d")/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.jalvivo.bettermeditation$' | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# androidx.core's colour-state-list inflater reads the index of android:lStar (API 31), which this
# aapt's framework lacks (libres.py drops it): it gets the index of the library's own lStar, the same value.
sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
  $(grep -rl 'int ColorStateListItem_lStar' $T/generated-sources/r)

# 4. what Robolectric loads
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalvivo.bettermeditation
PROPS
