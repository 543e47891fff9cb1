#!/usr/bin/env bash
# 由 pom.xml 在 generate-sources 阶段调用：
# 1. 解包 maven-dependency-plugin 拷到 target/aar/ 的 AAR，把 classes.jar 与 libs/*.jar 的类解到
#    target/classes（只给测试用的解到 target/test-classes）；
# 2. 用 Debian 的 aapt 把 app、stubs 与各 AAR 的 res/ 链接起来，生成各包的 R 和 resources.ap_；
# 3. 写出 Robolectric 读取的 com/android/tools/test_config.properties。
set -euo pipefail

base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml

rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r" \
    "$t/generated-test-resources/com/android/tools" "$t/assets"

res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
packages=()

# 解开一个 AAR 的类到 $2
unpack() {
    local aar=$1 out=$2 dir
    dir=$t/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    # 有资源的库参与链接；aapt v1 不认识 <id name="x"/>，改写成 <item type="id" .../>
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g'
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}

for aar in "$t"/aar/main/*.aar; do
    unpack "$aar" "$t/classes"
done
for aar in "$t"/aar/all/*.aar; do
    [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

# 替身库里有资源的包（stubs/res 的 R 也由这里生成）
[ -f "$base/stubs/res-packages" ] && while read -r p; do [ -n "$p" ] && packages+=("$p"); done < "$base/stubs/res-packages"

assets=$base/src/main/assets
[ -d "$assets" ] || assets=$t/assets

aapt package -f -m --auto-add-overlay \
    -M "$manifest" -I "$framework" "${res_args[@]}" -A "$assets" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_assets=$assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.solnevik.imageeditor
EOF
