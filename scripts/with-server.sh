#!/usr/bin/env bash
# Runs a command while the replacement backend (stubs/server) listens on 127.0.0.1:${STUB_PORT:-80}.
# Usage: bash scripts/with-server.sh <command...>   (exits with the command's exit code)
cd "$(dirname "$0")/.." || exit 1
port=${STUB_PORT:-80}
out=$(mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt 2>&1) || { echo "$out" >&2; exit 1; }
curl -s -o /dev/null "http://127.0.0.1:$port/" && { echo "port $port is already in use" >&2; exit 1; }
rm -rf target/stub-server
javac -d target/stub-server -cp "$(cat target/cp.txt)" stubs/server/*.java || exit 1
java -cp "target/stub-server:$(cat target/cp.txt)" -Dstub.port="$port" stubserver.StubServer \
    > >(tee target/stub-server.log) 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
until curl -s -o /dev/null "http://127.0.0.1:$port/"; do
    kill -0 $server 2>/dev/null || { echo "stub server did not start (target/stub-server.log)" >&2; exit 1; }
    sleep 0.3
done
"$@"
