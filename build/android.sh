#!/bin/bash
# Android build steps that Maven has no plugin for.
#   unpack <libs target>: unzips each AAR's classes into the libs jar's classes, and its res folder and manifest into
#                         aar-res/<name>; test AARs' classes go to test-classes-aar.
#   aapt <app target> <project root> <libs target>: Debian's aapt makes R.java for the app and every AAR package, and
#                         the resource apk, with the config Robolectric reads to load it.
set -e
case "$1" in
unpack)
    t=$2
    rm -rf "$t/aar-res" "$t/test-classes-aar"
    for aar in "$t"/aar/*.aar; do
        name=$(basename "$aar" .aar)
        mkdir -p "$t/aar-res/$name"
        unzip -qqo "$aar" 'res/*' AndroidManifest.xml -d "$t/aar-res/$name" 2>/dev/null || true
        unzip -qqo "$aar" classes.jar -d "$t/aar-res/$name"
        unzip -qqo "$t/aar-res/$name/classes.jar" -d "$t/classes"
    done
    # Kotlin finds top-level functions through the .kotlin_module files; the rest of META-INF goes.
    find "$t/classes/META-INF" -type f ! -name '*.kotlin_module' -delete
    for aar in "$t"/test-aar/*.aar; do
        unzip -qqo "$aar" classes.jar -d "$t/test-aar"
        unzip -qqo "$t/test-aar/classes.jar" -d "$t/test-classes-aar"
    done
    ;;
aapt)
    t=$2 root=$3 libs=$4
    res=() pkgs=()
    for d in "$libs"/aar-res/*; do
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    done
    mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
    aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
        -S "$root/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
        -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
    printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=id.velsalix.wollwallpaperhd\n' \
        "$root/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
    ;;
esac
