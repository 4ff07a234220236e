#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes,
# res into target/aar), compiles all resources with Debian's aapt into target/resources.ap_, writes
# the library packages' R classes to target/generated-sources/r, and fails when a resource's id
# differs from the committed ralmerix/ligaTweetsFree/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r-all" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/r-all" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES=() PKGS=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  # Robolectric's androidx.test monitor belongs to the tests only.
  out="$T/classes"; [[ $name == monitor-* || $name == espresso-* ]] && out="$T/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 reads none of these AAPT2-era forms.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -s "$dir/R.txt" ] && [ "$pkg" != com.google.android.play.corecommon ]; then
    PKGS+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/r-all" -F "$T/resources.ap_"
# The committed R classes are the ones compiled; aapt's only serve the check below.
(cd "$T/r-all" && find . -name R.java ! -path './ralmerix/ligaTweetsFree/*' \
  ! -path './com/google/android/play/corecommon/*' -exec cp --parents {} ../generated-sources/r/ \;)
python3 - "$T/r-all" <<'PY'
import re, sys
def ids(path, pat):
    out, cls = {}, None
    for line in open(path):
        m = re.search(r'class (\w+) ', line)
        if m: cls = m.group(1)
        m = re.search(pat, line)
        if m and cls: out[(cls, m.group(1))] = int(m.group(2), 0)
    return out
committed = ids('src/main/java/ralmerix/ligaTweetsFree/R.java', r'int (\w+) = (\d+);')
built = ids(sys.argv[1] + '/ralmerix/ligaTweetsFree/R.java', r'final int (\w+)=(0x[0-9a-f]+);')
bad = ['%s.%s: committed %#x, built %#x' % (c, n, v, built[(c, n)])
       for (c, n), v in sorted(committed.items()) if (c, n) in built and built[(c, n)] != v]
if bad:
    sys.exit('Resource ids differ from the committed R.java (pin them in res/values/public.xml):\n' + '\n'.join(bad))
PY
