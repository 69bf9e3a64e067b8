#!/bin/bash
# Puts the classes of each unpacked AAR on the classpath and runs aapt once
# over the app's and the AARs' resources: R for every package and the
# resource package (target/resources.ap_) that Robolectric reads.
set -e
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
RES_ARGS=()
PKGS=()
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  dest=$T/classes
  case "$name" in *.monitor|*.tracing|*.espresso-idling-resource) dest=$T/test-aar-classes;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $dest -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  [ "$dest" = $T/classes ] || continue
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    RES_ARGS+=(-S "${aar}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ \
  ${EXTRA:+--extra-packages $EXTRA}
