#!/bin/sh
# Starts the app under Robolectric (its host here): the backend stand-in, GuidebookApplication from the
# manifest, LaunchActivity and the screens it opens; prints the texts on screen and writes
# target/start/screen.png. Optional argument: a deep link (gb://...) to open from there.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ${1:+-Dstart.uri=$1} \
  | grep -E '^(app|screen|  text|png): |Tests run:|BUILD|ERROR'
