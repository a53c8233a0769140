#!/usr/bin/env bash
# Builds the app with Capacitor as Gradle would, then runs its test under Robolectric.
set -euo pipefail
npm ci
java -jar /usr/share/java/ivy.jar -warn -ivy ivy.xml -retrieve 'libs/[artifact]-[revision].[ext]'
cap=node_modules/@capacitor/android/capacitor/src/main
rm -rf build && mkdir -p build/gen
cp=$(ls libs/*.jar | tr '\n' :) res=(-S src/main/res -S $cap/res) pkgs=com.getcapacitor.android
for a in libs/*.aar; do
  d=build/${a#libs/} && unzip -q $a -d $d && cp+=$d/classes.jar:
  pkgs+=:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ ! -d $d/res ] || res+=(-S $d/res)
done
sed -i 's/<id name=/<item type="id" name=/' $(grep -rl '<id name=' build)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I libs/android-all-14-robolectric-10818077.jar \
  -A src/main/assets -A $cap/assets --extra-packages $pkgs -J build/gen -F build/app.apk
rm build/gen/com/brirenex/news/R.java
javac -nowarn -d build/classes -cp $cp $(find src/main/java $cap/java build/gen -name '*.java')
javac -d build/test -cp build/classes:$cp $(find src/test/java -name '*.java')
java -cp build/test:build/classes:src/test/resources:$cp org.junit.runner.JUnitCore com.brirenex.news.MainActivityTest
