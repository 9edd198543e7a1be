set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cap=../node_modules/@capacitor/android/capacitor/src/main
cd target
for a in lib/*.aar; do
    n=${a%.aar}
    unzip -qo $a -d $n
    unzip -qo $n/classes.jar -d classes
    [ -d $n/res ] || continue
    aapt2 compile --dir $n/res -o $n.zip
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
aapt2 compile --dir $cap/res -o lib/capacitor.zip
aapt2 compile --dir ../src/main/res -o app.zip
unzip -qo lib/android-all-*.jar resources.arsc
jar cfM android.zip resources.arsc
awk '/class/ { t = $5 } /int/ { n = $4; if (t == "style") gsub("_", ".", n); printf "com.obrelia.mobile:%s/%s = 0x%x\n", t, n, $6 }' \
    ../src/main/java/com/obrelia/mobile/R.java > ids.txt
aapt2 link -o app.ap_ -I android.zip --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $cap/assets \
    --stable-ids ids.txt --min-sdk-version 21 --target-sdk-version 30 --version-code 1 --version-name 1.0 \
    --java gen --extra-packages com.getcapacitor.android$pkgs lib/*.zip -R app.zip
rm gen/com/obrelia/mobile/R.java
javac -d classes -cp "classes:lib/*" $(find $cap/java gen -name '*.java')
cd ..
mvn test
