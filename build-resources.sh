#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). Debian's aapt merges src/main/res with the
# res folders of the unpacked AARs, writes pl.alvolin.R and the R class of each AAR's package, and
# packages the resources apk; the AARs' classes are unpacked beside the project's own classes; and
# test_config.properties tells Robolectric where the manifest and binary resources are.
set -euo pipefail
target=$(realpath "$1")
res=(-S src/main/res)
packages=()
for file in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    rm -rf "${file%.aar}" && unzip -qo "$file" -d "${file%.aar}"
done
for aar in "$target"/aars/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
done
for aar in "$target"/test-aars/*/; do
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/test-aar-classes"
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=pl.alvolin
PROPS
