#!/usr/bin/env bash
# Build step that Maven has no plugin for (run by exec-maven-plugin at generate-sources):
# unpacks each AAR's classes into target/classes, has Debian's aapt make R.java and the
# resources apk, tells Robolectric where they are, and makes the stand-in server's keystore.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/stub"

res_dirs=()
packages=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$T/classes"; done
    touch "$dir/.unpacked"
  fi
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  # The old support library's res clashes with AndroidX's: its classes and R class only.
  case "$name" in
    appcompat-v7-*|recyclerview-v7-*|support-*|animated-vector-drawable-*|runtime-1.*) continue ;;
  esac
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.bratezo.cmisattendance$' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.bratezo.cmisattendance
PROPS

# Self-signed certificate of the stand-in API server for api.example, and a trust store holding it.
if [ ! -f "$T/stub/truststore.p12" ]; then
  rm -f "$T/stub/server.p12" "$T/stub/server.crt"
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
    -ext SAN=dns:api.example -storetype PKCS12 -keystore "$T/stub/server.p12" -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias api -keystore "$T/stub/server.p12" -storepass changeit -rfc -file "$T/stub/server.crt"
  keytool -importcert -noprompt -alias api -file "$T/stub/server.crt" -storetype PKCS12 \
    -keystore "$T/stub/truststore.p12" -storepass changeit
fi
