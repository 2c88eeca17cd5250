#!/usr/bin/env bash
# Unpacks the Android archives (aar) Maven copied to <target>/aars: their classes go into the
# output folder, so they are on the compile and test classpaths as they would be dexed into an apk,
# and their res/ folders go to aapt. aapt then compiles the app's resources with them into one R
# for every package (final ids, as switch statements and DataBinderMapper need) and into the
# resources apk that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
sums=""
packages=com.garvotec.basic:com.garvotec.lib:com.yjing.imageeditlibrary:com.luck.picture.lib
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    # unzip exits with 11 when an archive holds none of the names asked for (no res/, no classes).
    unzip -qq -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]
  fi
  # The AndroidX copies of support libraries carry the very same res/, and aapt refuses a second
  # definition of an attribute, so a res/ folder identical to one already passed is left out.
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    sum=$(cd "$dir/res" && find . -type f -exec md5sum {} + | sort | md5sum | cut -c1-32)
    case " $sums " in *" $sum "*) ;; *) sums="$sums $sum"; res+=(-S "$dir/res") ;; esac
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  case ":$packages:" in *":$package:"*) ;; *) packages=$packages:$package ;; esac
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --extra-packages "$packages"
# The checked-in com.garvotec.galleryvault.Manifest already names the permission aapt writes there.
rm -f "$target/generated-sources/r/com/garvotec/galleryvault/Manifest.java"
