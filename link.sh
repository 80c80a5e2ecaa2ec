# Links all resources with aapt2 and unpacks the AARs' classes into target/.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
mkdir -p aar flat
for a in dependency/*.aar; do d=aar/$(basename $a .aar); unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes; done
sed -i 's/name="android:lStar"/format="float" name="android_lStar"/' aar/core-1*/res/values/values.xml
for r in aar/*/res ../src/main/res; do aapt2 compile --dir $r -o flat/$(basename $(dirname $r)).zip; done
aapt2 link -o res.apk -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml --java gen --auto-add-overlay \
  --extra-packages $(grep -hoP 'package="\K[^"]+' aar/*/AndroidManifest.xml | paste -sd:) -R flat/*-*.zip -R flat/main.zip
javac -d classes $(find gen -name R.java)
