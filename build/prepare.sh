#!/usr/bin/env bash
# The Android steps of the build, run by Maven in generate-sources (after copy-dependencies put every
# AAR under target/aars):
#  1. each AAR is unpacked once: its classes (and libs/*.jar) into target/aar-classes, its res/
#     under target/aar/<name>/res, rewritten for Debian's aapt (v1); target/classes starts each
#     build as a fresh copy of target/aar-classes, so no class of an earlier build lingers;
#  2. src/main/res and the libraries' resources are compiled with aapt into target/resources.ap_,
#     and the R classes that no hand-kept R.java gives are written to target/generated-sources/r
#     (build/rclasses.pl);
#  3. Robolectric's test_config.properties names the resource apk, the manifest and the assets;
#  4. src/main/java is copied to target/src-main, less the sources the exclusion list ($1) names.
set -euo pipefail
cd "$(dirname "$0")/.."
EXCLUDED=${1:-excluded-sources.txt}
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/aar" "$T/aar-classes" "$T/generated-sources/r"

# 1. AARs
rewrite_res() { # $1: a library's res folder, rewritten in place for aapt v1
  local res=$1
  find "$res" -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  local macros
  macros=$(cat "$res"/values*/*.xml 2>/dev/null | perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' || true)
  find "$res" -name '*.xml' -print0 | MACROS="$macros" xargs -0 -r perl -0pi -e '
    BEGIN { %m = map { split /\t/, $_, 2 } grep { length } split /\n/, $ENV{MACROS}; }
    s/\s*android:lStar="[^"]*"//g;
    s/<attr name="android:lStar"[^>]*\/>//g;
    s/<item name="android:lStar">[^<]*<\/item>//g;
    s/<macro name="[^"]+">[^<]*<\/macro>//g;
    s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
    s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    if (/<declare-styleable/) {
      s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b = $1; $b =~ s{(<attr\b[^>]*>)}{ my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a }ge; $b }gse;
    }'
  find "$res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
}
# The set of AARs is that of this build (copy-dependencies fills target/aars anew each build); when
# it changed, everything is unpacked again, so no class of a former version lingers.
ls "$T/aars" > "$T/aars.list.new"
if ! cmp -s "$T/aars.list.new" "$T/aars.list"; then
  rm -rf "$T/aar" "$T/aar-classes"; mkdir -p "$T/aar" "$T/aar-classes"
  for aar in "$T"/aars/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rc=0; unzip -qq -o "$jar" -d "$T/aar-classes" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 2>/dev/null || rc=$?
      [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || { echo "unzip $jar failed ($rc)"; exit 1; }
    done
    [ -d "$d/res" ] && rewrite_res "$d/res"
  done
fi
mv "$T/aars.list.new" "$T/aars.list"
rm -rf "$T/aars"
rm -rf "$T/classes"; cp -a "$T/aar-classes" "$T/classes"

# 2. Resources
libres=(); rtargets=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && libres+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    rtargets+=("$d/R.txt=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r" "$T/aapt-r"; mkdir -p "$T/generated-sources/r" "$T/aapt-r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/aapt-r" -F "$T/resources.ap_"
# The app packages whose R aapt's table gives (the others have a hand-kept R.java under src/main/java).
# com.soldebex.pdfnet: the raw resources of the PDF SDK stand-in (stubs/main/com/soldebex).
# com.evtatec.nebo.freemium and com.evtatec.nebo.privacy: same-package R of the freemium dialogs and the privacy screens.
perl build/rclasses.pl "$T/aapt-r/com/evtatec/nebo/R.java" "$T/generated-sources/r" "${rtargets[@]}" \
  com.evtatec.privacy com.talsano.surveys com.evtatec.nebo.tutorial com.evtatec.nebo.featureflags com.evtatec.nebo.rmc.ui \
  com.soldebex.pdfnet com.evtatec.nebo.freemium com.evtatec.nebo.privacy

# 3. Robolectric's view of the app
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_custom_package=com.evtatec.nebo"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
} > "$T/test-classes/com/android/tools/test_config.properties"

# 4. Sources, less the excluded ones
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$EXCLUDED" 2>/dev/null | sed 's/\s*$//' > "$T/excluded.txt" || true
perl -e '
  open my $ex, "<", $ARGV[0]; my (@dirs, %files);
  while (<$ex>) { chomp; if (m{/$}) { push @dirs, $_ } else { $files{$_} = 1 } }
  open my $all, "<", $ARGV[1];
  LINE: while (<$all>) { chomp; next if $files{$_}; for my $d (@dirs) { next LINE if index($_, $d) == 0 } print "$_\n" }
' "$T/excluded.txt" "$T/all-sources.txt" > "$T/kept-sources.txt"
tar -C src/main/java -cf - -T "$T/kept-sources.txt" | tar -C "$T/src-main" -xf -
echo "prepare.sh: $(wc -l < "$T/kept-sources.txt") of $(wc -l < "$T/all-sources.txt") sources in the build"
