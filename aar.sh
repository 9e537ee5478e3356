#!/usr/bin/env bash
# aar.sh - the Android half of the Maven build; pom.xml runs it at generate-sources:
#   aar.sh <android package> <project.build.directory> <src/main dir> <android-all jar>
# In : <target>/aar/<scope>/*.aar - every AAR, transitive ones too, copied there by
#      maven-dependency-plugin:copy-dependencies.
# Out: the AARs' classes in <target>/classes (test-scoped AARs: <target>/test-classes), where
#      kotlinc, javac and Surefire all see them; <target>/generated-sources/aapt/**/R.java for the
#      app package and every library package; <target>/resources.ap_, all resources compiled by
#      Debian's aapt (v1); <target>/test-classes/com/android/tools/test_config.properties, which
#      points Robolectric at them.
set -euo pipefail
pkg=$1 target=$2 main=$3 androidall=$4
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
javap=${JAVA_HOME:+$JAVA_HOME/bin/}javap
command -v aapt >/dev/null && [ -f "$fw" ] ||
  { echo "aar.sh: needs Debian's aapt and $fw: apt-get install aapt android-framework-res" >&2; exit 1; }
quiet() { grep -v -e '^ResourceType W' -e '^warning: Package not found for resource' >&2 || true; }

# 0. The sources that compile: src/main/java less the first-commit files listed in
#    excluded-sources.txt (not compiled yet), staged in <target>/staged-src.
staged=$target/staged-src
rm -rf "$staged" && mkdir -p "$staged" && cp -r "$main/java/." "$staged/"
if [ -f "$main/../../excluded-sources.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$main/../../excluded-sources.txt" | while read -r f; do
    [ -n "$f" ] && rm -f "$staged/${f#src/main/java/}"
  done
fi

# 1. framework-res.apk is API 29; newer AARs name API 30+ framework attrs and colors
#    (android:lStar, @android:color/system_*). Declare those, with the ids android-all gives them,
#    in a small "android" package that aapt reads after framework-res.apk.
fwx=$target/framework-ext.apk
if [ ! -s "$fwx" ] || [ "$androidall" -nt "$fwx" ]; then
  x=$target/framework-ext
  rm -rf "$x" && mkdir -p "$x/res/values"
  aapt dump resources "$fw" |
    sed -n -E 's/^ +spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+):.*/\1 \2/p' > "$x/api29.txt"
  "$javap" -constants -cp "$androidall" 'android.R$attr' 'android.R$color' 'android.R$dimen' |
    awk '/class android\.R\$/ { t = $0; sub(/.*R\$/, "", t); sub(/ .*/, "", t) }
         / = / { v = $7; sub(/;/, "", v); printf "%s %s 0x%08x\n", t, $5, v }' |
    awk 'NR == FNR { old[$1 " " $2]; next } !(($1 " " $2) in old)' "$x/api29.txt" - |
    awk 'BEGIN { print "<resources>" }
         { printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 }
         $1 == "attr"  { d = d "<attr name=\"" $2 "\"/>\n" }
         $1 == "color" { d = d "<color name=\"" $2 "\">#ff000000</color>\n" }
         $1 == "dimen" { d = d "<dimen name=\"" $2 "\">0dp</dimen>\n" }
         END { printf "%s</resources>\n", d }' > "$x/res/values/values.xml"
  echo '<manifest package="android"/>' > "$x/AndroidManifest.xml"
  aapt package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -F "$fwx"
fi

# 2. Unpack each AAR once, rewriting the aapt2-only spellings of its res/ for aapt v1.
res=() assets=()
declare -A rtxt
for aar in "$target"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    if [ -d "$d"/res ]; then
      # <id name=x/>; android: attrs re-declared with a format; <dimen>30%</dimen> fractions
      find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
        -e 's|<dimen name="([^"]*)">([0-9.]+%p?)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
      # forward @id/ references, which aapt v1 does not resolve
      find "$d"/res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
      # <macro>: inline each @macro/x, drop the definitions
      if grep -qs '<macro ' "$d"/res/values*/*.xml; then
        sed -n -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' \
          "$d"/res/values*/*.xml > "$d"/macros.sed
        echo '/<macro /d' >> "$d"/macros.sed
        find "$d"/res -name '*.xml' -exec sed -i -f "$d"/macros.sed {} +
      fi
    fi
  fi
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$scope" = test ] && continue
  [ -d "$d"/res ] && res+=(-S "$d"/res)
  [ -d "$d"/assets ] && assets+=(-A "$d"/assets)
  # library code reads its own R: note which symbols each library package needs
  if [ -s "$d"/R.txt ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -n1)
    rtxt[$p]+=" $d/R.txt"
  fi
done

# 3. The app's res/, staged for aapt v1, which predates the "navigation" type (graphs go to
#    res/xml, @navigation/ becomes @xml/) and resolves no forward @id/ reference.
appres=$target/res-app
rm -rf "$appres" && cp -r "$main/res" "$appres"
for n in "$appres"/navigation*; do
  [ -d "$n" ] || continue
  x=$appres/xml${n#"$appres"/navigation}
  mkdir -p "$x" && mv "$n"/* "$x"/ && rmdir "$n"
done
find "$appres" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's|@navigation/|@xml/|g' -e 's|"@id/|"@+id/|g' {} +
[ -d "$main/assets" ] && assets=(-A "$main/assets" "${assets[@]}")

# 4. Compile. The app's res/ comes first and wins; R fields stay non-final, as in any library.
gen=$target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$main/AndroidManifest.xml" -I "$fw" -I "$fwx" -S "$appres" "${res[@]}" "${assets[@]}" \
  --custom-package "$pkg" -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_" 2> >(quiet)

# 5. Each library's R class: the symbols its R.txt names, with the final ids from <target>/R.txt.
for p in "${!rtxt[@]}"; do
  [ "$p" = "$pkg" ] && continue
  f=$gen/${p//.//}/R.java
  mkdir -p "${f%/*}"
  cat ${rtxt[$p]} | sort -s -k2,2 | awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    FNR == 1  { print "package " pkg ";\n\npublic final class R {" }
    { k = $2 " " $3 }
    !(k in val) || seen[k]++ { next }
    $2 != cur { if (cur != "") print "  }"; print "  public static final class " $2 " {"; cur = $2 }
    { print "    public static " $1 " " $3 " = " val[k] ";" }
    END { if (cur != "") print "  }"; print "}" }' "$target/R.txt" - > "$f"
done

# 6. Robolectric (binary resources) reads this from the test class path.
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(cd "$main" && pwd)/AndroidManifest.xml
android_custom_package=$pkg
EOF
