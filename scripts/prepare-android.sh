#!/usr/bin/env bash
# Run by the build at generate-sources: copies src/main/java and stubs/java into
# target/filtered-sources, less the files on the exclusion list, for both compilers; unpacks the
# AARs that maven-dependency-plugin copied to target/aar (their classes for the class path, their
# resources for aapt), then has aapt make R for the app and each library package, and the resource
# apk that Robolectric loads.
set -euo pipefail
base=$1
target=$2
exclusions=$3
classes=$target/classes
# The libraries' classes, unpacked once; target/classes starts from them at each build, so that no
# class of an excluded or deleted file stays behind.
libclasses=$target/aar-classes
unpacked=$target/aar-unpacked
mkdir -p "$libclasses" "$unpacked" "$target/generated-sources/r"

filtered=$target/filtered-sources
rm -rf "$filtered"
mkdir -p "$filtered"
cp -r "$base"/src/main/java/. "$filtered"
[ -d "$base/stubs/java" ] && cp -r "$base"/stubs/java/. "$filtered"
while IFS= read -r file; do
  [ -n "$file" ] && rm -f "$filtered/$file"
done < "$exclusions"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # androidx's Fragment is kept for the tests' run time only: with it on the compile class path,
    # the Kotlin Android Extensions give synthetic views to it instead of the support Fragment.
    into=$libclasses
    case $name in androidx.fragment.*) into=$target/runtime-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$into"
    done
    touch "$dir"
  fi
  # androidx (Play Services 17's and Robolectric's) only needs its classes: its resources clash
  # with the support library's, which the app uses.
  case $name in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done

rm -rf "$classes" "$target/kotlin-classes"
cp -al "$libclasses" "$classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
