#!/usr/bin/env bash
# Puts the AAR libraries on the class path and makes the R classes and the resource apk.
# Called by pom.xml (antrun, phase initialize) with the project's base directory.
# Steps: jetify the AARs still built on the support library, unzip each AAR copied to target/aars
# (classes into target/classes, androidx.test's into target/test-classes), rewrite the few AAR
# resource forms Debian's aapt can't read, build the small `android` package that holds attributes
# newer than framework-res.apk, run aapt once over the app's and every AAR's resources and assets,
# and write the file that points Robolectric at the result.
set -euo pipefail
base=$1
cd "$base"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $target/classes $target/test-classes $target/aar $target/generated-sources/aapt

res_dirs=()
packages=()
for aar in $target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  out=$target/classes
  case $name in androidx.test.monitor-*) out=$target/test-classes ;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    # Libraries still built against the old support library are rewritten to AndroidX first.
    case $name in com.aurelhubert.ahbottomnavigation-*)
      java -cp "$target/jetifier/*" build/Jetify.java "$aar" "$target/$name.aar" 2> >(grep -v "^Note:" >&2)
      mv "$target/$name.aar" "$aar" ;;
    esac
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    # corbind 1.12.0 is built for Java 21 (class files version 65) but calls nothing newer than Java 17, the
    # JVM the tests run on: its classes are marked version 61 so that Java 17 loads them.
    case $name in ru.ldralighieri.corbind.*)
      jar=$PWD/$dir/classes.jar
      (cd $out && unzip -Z1 "$jar" '*.class' | while read -r f; do printf '\075' | dd of="$f" bs=1 seek=7 conv=notrunc status=none; done) ;;
    esac
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither <id name="x"/> in values nor format= on android: attributes in a
      # declare-styleable, and material 1.4.0 uses some ids before it declares them.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ "$out" = "$target/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
  # The libraries' assets (time zone data, phone number metadata) go into the one resource apk.
  if [ -d "$dir/assets" ]; then mkdir -p $target/assets && cp -r "$dir/assets/." $target/assets/; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# Attributes of API 30+ that AAR resources name and framework-res.apk (API 29) lacks, at their
# real ids, in a resource package of their own given to aapt as a second -I.
stub=$target/android-stub
if [ ! -f $stub.apk ]; then
  mkdir -p $stub/res/values
  cat > $stub/AndroidManifest.xml <<XML
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  cat > $stub/res/values/attrs.xml <<XML
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M $stub/AndroidManifest.xml -S $stub/res -I $framework -F $stub.apk
fi

# Every R package the code imports, holds a copy of or uses unimported (its own), beside the AAR packages.
own=$( (grep -rhoE '^import com\.obletix[a-z0-9_.]*\.R$' src/main/java stubs 2>/dev/null | sed 's/^import //; s/\.R$//';
        find src/main/java -name 'R$*.java' -printf '%h\n' | sed 's#^src/main/java/##; s#/#.#g';
        { grep -rlE '(^|[^.[:alnum:]_])R\.[a-z]+\.' src/main/java stubs --include=*.kt --include=*.java |
          xargs -r grep -LE '^import .*\.R;?$' | xargs -r sed -n 's/^package \([a-z0-9_.]*\).*/\1/p' || true; }) | sort -u)
[ -d $target/assets ] && assets=1
extra=$(printf '%s\n' "${packages[@]}" $own | grep -vx com.obletix | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $framework -I $stub.apk \
  -S src/main/res "${res_dirs[@]}" ${assets:+-A $target/assets} \
  --extra-packages "$extra" -J $target/generated-sources/aapt -F $target/app.ap_ \
  2> >(grep -v "^ResourceType W" >&2)

# The R classes are compiled here, once for each change of the resources, so that kotlinc and javac
# read them as classes rather than parsing them with the app's sources each time.
sum=$(find $target/generated-sources/aapt -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$(cat $target/r-classes.md5 2>/dev/null)" != "$sum" ]; then
  find $target/generated-sources/aapt -name R.java > $target/r-classes.txt
  javac -J-Xmx4g -nowarn -encoding UTF-8 -d $target/classes @$target/r-classes.txt
  echo "$sum" > $target/r-classes.md5
fi

# Robolectric reads this file from the test class path.
mkdir -p $target/test-classes/com/android/tools
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$target/app.ap_
android_custom_package=com.obletix
PROPS
