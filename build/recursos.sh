#!/usr/bin/env bash
# Builds the Android part that Maven can't: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes for javac and surefire, res/ and assets/ for aapt), then compiles
# src/main/res with the AARs' resources into target/calculadora.apk, the resource APK that
# Robolectric loads, and the R classes of the library packages into target/generated-sources/r.
# The app's own R is the committed src/main/java/calculadora/de/descuento/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/classes

res=(-S src/main/res)
assets=()
paquetes=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d target/classes
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/> and a format on an android: attribute of a styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g' {} +
        res+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
    paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A src/main/assets "${assets[@]}" \
    -J "$gen" -F target/calculadora.apk \
    --extra-packages "$(IFS=:; echo "${paquetes[*]}")"
rm "$gen"/calculadora/de/descuento/R.java
