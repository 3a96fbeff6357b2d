#!/usr/bin/env bash
# The Android part of the Maven build (no Android SDK here):
#  1. unpacks the AARs that copy-dependencies put in target/aar-files: their classes go into target/classes
#     (androidx.test* into target/test-classes), their res/ is rewritten into aapt1 form;
#  2. runs Debian's aapt over the app's res/ and the libraries' res/: R.java for the app and every library
#     package, and the resource APK that Robolectric reads.
# Usage: android-res.sh <target dir> <manifest> <res dir> <assets dir>
set -euo pipefail
target=$1 manifest=$2 res=$3 assets=$4
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
mkdir -p "$target/aar" "$target/classes" "$target/test-classes"
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  sum=$(cat "$aar" "$0" | md5sum | cut -d' ' -f1)
  case "$name" in androidx.test*) classes="$target/test-classes" ;; *) classes="$target/classes" ;; esac
  if [ -f "$dir/.stamp" ] && [ "$(cat "$dir/.stamp")" = "$sum" ] && [ -f "$classes/.aar-$name" ]; then
    continue
  fi
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? -eq 11 ]
  done
  touch "$classes/.aar-$name"
  if [ -d "$dir/res" ]; then
    # aapt2-only syntax in aapt1 form
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{(<declare-styleable\b.*?</declare-styleable>)}{ my $s = $1; $s =~ s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; $s =~ s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g; $s }gse;
      s{<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  fi
  echo "$sum" > "$dir/.stamp"
done

# 2. aapt
ressum=$( { md5sum "$manifest"; [ -d "$res" ] && find "$res" -type f -print0 | sort -z | xargs -0 -r md5sum;
            [ -d "$assets" ] && find "$assets" -type f -print0 | sort -z | xargs -0 -r md5sum;
            cat "$target"/aar/*/.stamp 2>/dev/null; } | md5sum | cut -d' ' -f1)
if [ -f "$target/app-res.apk" ] && [ -f "$target/.res-stamp" ] && [ "$(cat "$target/.res-stamp")" = "$ressum" ]; then
  exit 0
fi
args=(package -f -m --auto-add-overlay -M "$manifest")
[ -d "$res" ] && args+=(-S "$res")
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$assets" ] && args+=(-A "$assets")
for dir in "$target"/aar/*/; do [ -d "$dir/assets" ] && args+=(-A "$dir/assets"); done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt "${args[@]}" -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/app-res.apk"
echo "$ressum" > "$target/.res-stamp"
