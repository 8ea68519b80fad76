#!/usr/bin/env bash
# Starts the app under Robolectric as its users would: the manifest's launcher intent, with the
# optional deep link ($1) as its data, as `am start -d` gives it. The back end's stand-in
# (stubs/server) runs on port 8090 meanwhile. Writes target/screen.png and prints the screen's texts.
set -euo pipefail
cd "$(dirname "$0")/.."
java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/server/BackendStub.java --port 8090 &
stub=$!
trap 'kill $stub' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Ddeeplink="${1:-}" -Dbackend.url=http://localhost:8090/
