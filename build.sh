#!/bin/bash
# Builds the app and runs its test under Robolectric.
set -e
mkdir -p target && cd target
tar xzf $(npm pack -s @capacitor/android@3.9.0)
S=../src/main
C=package/capacitor/src/main
d() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4:-jar}</type></dependency>"; }
cat > pom.xml <<P
<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>
$(d androidx.appcompat appcompat 1.4.2 aar; d androidx.coordinatorlayout coordinatorlayout 1.2.0 aar; d org.apache.cordova framework 10.1.1 aar
d org.robolectric robolectric 4.18.1; d junit junit 4.13.2; d org.robolectric android-all 14-robolectric-10818077)
</dependencies></project>
P
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
P=com.getcapacitor.android
for a in lib/*.aar; do
  unzip -qod $a.d $a; cp $a.d/classes.jar $a.jar
  [ -d $a.d/res ] && aapt2 compile --dir $a.d/res -o $a.zip
  P=$P:$(grep -o 'package="[^"]*' $a.d/AndroidManifest.xml | cut -c10-)
done
aapt2 compile --dir $C/res -o cap.zip
aapt2 compile --dir $S/res -o app.zip
aapt2 link -o app.apk -I lib/android-all-*.jar --manifest $S/AndroidManifest.xml lib/*.zip cap.zip -R app.zip --auto-add-overlay \
  --java gen --extra-packages $P -A $S/assets -A $C/assets
T=out/com/android/tools
mkdir -p $T && printf "android_resource_apk=$PWD/app.apk\nandroid_merged_manifest=$PWD/$S/AndroidManifest.xml" > $T/test_config.properties
rm gen/com/taltador/app/R.java
javac -d out -cp "lib/*" $(find ../src/*/java $C/java gen -name '*.java')
java -cp "out:lib/*" org.junit.runner.JUnitCore com.taltador.app.MainActivityTest
