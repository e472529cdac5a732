#!/usr/bin/env bash
# Maven's generate-sources step for Android (run by exec-maven-plugin, from the project root):
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class paths, and lets Debian's aapt make the R classes and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
target=target
unpacked=$target/aar/unpacked
rdir=$target/generated-sources/r
apk=$target/android/resources.ap_
mkdir -p "$unpacked" "$rdir" "$target/classes" "$target/test-classes/com/android/tools" "$(dirname "$apk")"

res_args=()
packages=
unpack() { # $1 = aar, $2 = the classes folder it goes to
    local name dir pkg jar
    name=$(basename "$1" .aar)
    dir=$unpacked/$name
    rm -rf "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 cannot read these three forms of the newer resource compiler
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages=${packages:+$packages:}$pkg
    return 0
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --custom-package syvovex.autoresponderfortg \
    --extra-packages "$packages" \
    -J "$rdir" -F "$apk"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$root/$apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_custom_package=syvovex.autoresponderfortg
EOF
