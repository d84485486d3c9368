# Unpacks the AARs in target/aar: their classes go to target/classes, their res/ is compiled with the
# app's (which comes first, so it wins) into the R classes (target/gen) and target/resources.ap_.
set -e
cd target
rm -rf aar-x gen && mkdir -p aar-x gen classes
res="" packages=""
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    # aapt 1 knows no <id name=".."/> shorthand.
    find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    res="$res -S $dir/res"
  fi
  [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -J gen -F resources.ap_ \
  --extra-packages "${packages#:}"
