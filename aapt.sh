#!/usr/bin/env bash
# Run by Maven before compiling. Unpacks the AARs that Maven copied to target/aars and
# target/test-aars: their classes go onto the class path (target/classes, target/test-aar-classes),
# their resources to Debian's aapt, which writes the R classes and target/app.ap_ (the resources
# and assets that Robolectric loads). Argument: the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r"
res=() packages=()
unpack() { # folder of AARs, folder for their classes, whether their resources go to aapt
  for aar in "$1"/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
    done
    if [ "$3" = res ] && [ -d "$d/res" ]; then
      # aapt 1 takes no <id name="x"/> shorthand in values.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
      res+=(-S "$d/res")
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      # androidx.swiperefreshlayout's R ships in src/main/java.
      [ "$package" != androidx.swiperefreshlayout ] && packages+=("$package")
    fi
  done
}
unpack "$t/aars" "$t/classes" res
[ -d "$t/test-aars" ] && unpack "$t/test-aars" "$t/test-aar-classes" no
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/app.ap_"
