#!/usr/bin/env bash
# Build step (generate-sources): unpacks the Android libraries (.aar) that Maven copied to target/aar,
# puts their classes on the compiler's and Surefire's path, makes R for the app and every library with
# Debian's aapt, writes BuildConfig and the settings that tell Robolectric where the resources are.
set -euo pipefail
target=$PWD/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r/com/fenlevik/pubgslotbooking"
res=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/generated-sources/r/com/fenlevik/pubgslotbooking/BuildConfig.java" <<JAVA
package com.fenlevik.pubgslotbooking;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.fenlevik.pubgslotbooking";
}
JAVA
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenlevik.pubgslotbooking
PROPS
