#!/usr/bin/env bash
# Runs a command while the replacement backend (stubs/server) listens on 127.0.0.1:${STUB_PORT:-80}
# and, for HTTPS, on ${STUB_TLS_PORT:-443} with a key made here for the app's host names; the tests
# trust it through target/stub-tls/trust.p12 (pom.xml).
# Usage: bash scripts/with-server.sh <command...>   (exits with the command's exit code)
cd "$(dirname "$0")/.." || exit 1
port=${STUB_PORT:-80}
tls_port=${STUB_TLS_PORT:-443}
out=$(mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt 2>&1) || { echo "$out" >&2; exit 1; }
curl -s -o /dev/null "http://127.0.0.1:$port/" && { echo "port $port is already in use" >&2; exit 1; }
tls=target/stub-tls
if [ ! -f $tls/trust.p12 ]; then
    rm -rf $tls && mkdir -p $tls
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-server.example \
        -ext SAN=dns:app-server.example,dns:api.example,dns:updates.example -storetype PKCS12 \
        -keystore $tls/server.p12 -storepass stubpass -keypass stubpass >/dev/null 2>&1 &&
    keytool -exportcert -alias stub -keystore $tls/server.p12 -storepass stubpass -file $tls/server.crt >/dev/null 2>&1 &&
    keytool -importcert -noprompt -alias stub -file $tls/server.crt -storetype PKCS12 \
        -keystore $tls/trust.p12 -storepass stubpass >/dev/null 2>&1 || { echo "keytool failed" >&2; exit 1; }
fi
rm -rf target/stub-server
javac -d target/stub-server -cp "$(cat target/cp.txt)" stubs/server/*.java || exit 1
java -cp "target/stub-server:$(cat target/cp.txt)" -Dstub.port="$port" -Dstub.tls.port="$tls_port" \
    -Dstub.tls.keystore=$tls/server.p12 -Dstub.tls.password=stubpass stubserver.StubServer \
    > >(tee target/stub-server.log) 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
until curl -s -o /dev/null "http://127.0.0.1:$port/" && curl -sk -o /dev/null "https://127.0.0.1:$tls_port/"; do
    kill -0 $server 2>/dev/null || { echo "stub server did not start (target/stub-server.log)" >&2; exit 1; }
    sleep 0.3
done
"$@"
