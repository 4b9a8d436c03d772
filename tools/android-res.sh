#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath),
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (runtime AARs) or target/test-classes (test-only AARs),
#  3. rewrites the few AAPT2-only constructs in AAR resources that Debian's aapt (v1) rejects,
#  4. runs aapt once over the app res + all AAR res: R.java for the app package, every AAR
#     package and the extra own packages, and resources.ap_ (arsc + compiled xml + manifest).
# Needs Debian packages: aapt android-framework-res (plus unzip, perl).
set -euo pipefail

: "${WORK:?}" "${AARS_RUNTIME:?}" "${AARS_TEST:?}" "${MANIFEST:?}" "${APP_RES:?}" "${GEN_DIR:?}"
: "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
APP_ASSETS=${APP_ASSETS:-}
# optional: directory holding top-level R$<type>.java files whose numeric ids must be kept
PIN_IDS_FROM=${PIN_IDS_FROM:-}
# optional: file of "type name 0xid" lines, more ids to keep (raw ids in the code)
PIN_LIST=${PIN_LIST:-}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$WORK/aars
rm -rf "$AAR_DIR" "$GEN_DIR"
mkdir -p "$AAR_DIR" "$GEN_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# build-classpath writes one line, entries separated by ':'
list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t RUNTIME < <(list "$AARS_RUNTIME")
mapfile -t ALL < <(list "$AARS_TEST")

res_args=()
aar_asset_args=()
packages=()
i=0
unpack() {  # $1 = aar path, $2 = class output dir, $3 = 1 if its res/ goes to aapt
  local aar=$1 out=$2 withres=$3 d
  i=$((i + 1))
  d=$AAR_DIR/$(printf '%03d' $i)-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  if compgen -G "$d/libs/*.jar" >/dev/null; then
    for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$out"; done
  fi
  [ "$withres" = 1 ] || return 0
  [ -d "$d/assets" ] && aar_asset_args+=(-A "$d/assets")
  local pkg
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ]; then
    # AAPT2-only syntax -> aapt v1:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr name="android:foo" format="..."/> -> <attr name="android:foo"/>  (format on a framework attr)
    #  "@id/x" in layouts/xml                  -> "@+id/x"  (aapt v1 has no forward references)
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        s#<attr((?:\s+\w+="[^"]*")*?)\s+format="[^"]*"((?:\s+\w+="[^"]*")*?\s+name="android:[^"]+"[^>]*)>#<attr$1$2>#g;
        s#<attr(\s+name="android:[^"]+")\s+format="[^"]*"#<attr$1#g;
      ' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
}

declare -A seen=()
for aar in "${RUNTIME[@]}"; do seen[$aar]=1; unpack "$aar" "$CLASSES_DIR" 1; done
for aar in "${ALL[@]}"; do [ -n "${seen[$aar]:-}" ] || unpack "$aar" "$TEST_CLASSES_DIR" 0; done

extra=$(printf '%s\n' "${packages[@]}" ${EXTRA_PACKAGES//:/ } | sort -u | paste -sd: -)
asset_args=()
[ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
asset_args+=("${aar_asset_args[@]}")

aapt_package() {  # extra args first (e.g. -S pinned-res), then the common ones
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    "$@" \
    -S "$APP_RES" "${res_args[@]}" \
    "${asset_args[@]}" \
    -I "$FRAMEWORK_RES"
}

pin_args=()
if [ -n "$PIN_IDS_FROM" ] && compgen -G "$PIN_IDS_FROM/R\$*.java" >/dev/null || [ -s "$PIN_LIST" ]; then
  # Pass 1: which (type, name) exist at all (aapt v1 rejects a public.xml entry for an undefined name).
  mkdir -p "$WORK/pass1"
  aapt_package -J "$WORK/pass1" --output-text-symbols "$WORK/pass1" >/dev/null   # app R only: < 1 s
  mkdir -p "$WORK/pinned-res/values"
  # Pass 2 input: res/values/public.xml from the R$<type>.java constants.
  # aapt v1 always gives attr the type id 0x01 ("First type is not attr!" otherwise), so ids of
  # any other type with type byte 0x01 cannot be kept: they are reported and left to aapt.
  perl -e '
    my %have; open(my $t, "<", shift) or die; while (<$t>) { my @f = split; $have{"$f[1]/$f[2]"} = 1 if $f[0] eq "int"; }
    my @pins;
    my $list = shift;
    if ($list ne "" && open(my $l, "<", $list)) { while (<$l>) { next if /^\s*(#|$)/; push @pins, [split]; } }
    print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n};
    for my $p (@pins) {
      my ($type, $n, $id) = @$p;
      unless ($have{"$type/$n"}) { print STDERR "pin: $type/$n $id skipped (no such resource)\n"; next; }
      # ids made by "@+id/" in layouts are not yet defined when aapt v1 reads public.xml
      print qq{  <item type="id" name="$n"/>\n} if $type eq "id";
      print qq{  <public type="$type" name="$n" id="$id"/>\n};
    }
    for my $f (@ARGV) {
      my ($type) = $f =~ /R\$(\w+)\.java$/; open(my $in, "<", $f) or die;
      while (<$in>) {
        next unless /int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)/; my ($n, $id) = ($1, $2);
        if ($type ne "attr" && ((hex($id) >> 16) & 0xff) == 1) { print STDERR "pin: $type/$n $id skipped (type 0x01 is attr in aapt v1)\n"; next; }
        unless ($have{"$type/$n"}) { print STDERR "pin: $type/$n $id skipped (no such resource)\n"; next; }
        print qq{  <public type="$type" name="$n" id="$id"/>\n};
      }
    }
    print "</resources>\n";
  ' "$WORK/pass1/R.txt" "$PIN_LIST" "$PIN_IDS_FROM"/R\$*.java > "$WORK/pinned-res/values/public.xml" 2> "$WORK/pinned-skipped.txt"
  echo "pinned $(grep -c '<public' "$WORK/pinned-res/values/public.xml") ids, skipped $(wc -l < "$WORK/pinned-skipped.txt") (see $WORK/pinned-skipped.txt)"
  pin_args=(-S "$WORK/pinned-res")
fi

# -S order = priority: app res first, then AARs nearest-first (Maven's resolution order)
set -x
aapt_package "${pin_args[@]}" -J "$GEN_DIR" --extra-packages "$extra" --output-text-symbols "$WORK" -F "$WORK/resources.ap_"

