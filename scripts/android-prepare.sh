#!/usr/bin/env bash
# Puts the AARs' classes on the class path and generates R with Debian's aapt (see README).
# $1 = target dir, $2 = framework-res.apk
set -euo pipefail
target="$1"; frameworkres="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; work="$target/aar-unpacked"
rm -rf "$work"; mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
extra_res="$work/extra-res"; mkdir -p "$extra_res/values"
printf '<resources><attr name="android_lStar" format="float"/></resources>\n' > "$extra_res/values/lstar.xml"
resdirs=(-S "$extra_res"); packages=()
for scope in compile runtime test provided; do
  [ -d "$aars/$scope" ] || continue
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"; dir="$work/$name"
    unzip -qo "$aar" -d "$dir" >/dev/null
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*' >/dev/null
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' >/dev/null; done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt1 does not know <id name="x"/> nor android:lStar
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#android:lStar#android_lStar#g' {} +
      find "$dir/res" -name "*.xml" ! -path "*values*" -exec sed -i -e "s# android:lStar=\"[^\"]*\"##g" {} +
      resdirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
      case "$pkg" in me.dm7.*|"") ;; *) packages+=("$pkg");; esac
    fi
  done
done
extra=""; [ ${#packages[@]} -gt 0 ] && extra="--extra-packages $(IFS=:; echo "${packages[*]}")"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$frameworkres" \
  -S "$base/src/main/res" "${resdirs[@]}" $extra "${assets[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
