#!/usr/bin/env bash
# Starts the program: the replacement back-end (stubs/backend) on 127.0.0.1, then the launcher
# SplashActivity under Robolectric, which routes as on a first start; the screen it reaches is
# saved as out/screen.png and out/screen.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
port="${PORT:-8089}"
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test > /dev/null
cp="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
java -cp "$cp" com.weldaro.readbook.backend.BackendServer "$port" &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
sleep 1
java -Dreadbook.api.host="http://127.0.0.1:$port" -Dreadbook.out="$PWD/out" \
  -Drobolectric.usePreinstrumentedJars=false -cp "$cp" \
  org.junit.runner.JUnitCore com.weldaro.readbook.start.ProgramStart
cat out/screen.txt
