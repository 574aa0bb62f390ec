#!/bin/sh
# Run by the build (pom.xml, generate-sources). Unpacks the AARs that Maven copied to target/aar
# (the app's) and target/aar-test (Robolectric's), puts their classes.jar on the class paths, then
# runs Debian's aapt over res/ and the AARs' res/: R for the app and each library package, and the
# resource apk that Robolectric loads.
set -e
cd target
unpack() { # unpack <AAR folder> <classes folder>
    for aar in $(find "$1" -name '*.aar'); do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2"
        if [ -d "$dir/res" ]; then
            res="$res -S $dir/res"
        fi
        if [ -s "$dir/R.txt" ]; then
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
        fi
    done
}
res="" packages=""
unpack aar-test test-classes
res="" packages=""
unpack aar classes
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
