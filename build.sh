#!/bin/sh
# Build and run the tests from a clean checkout, on x86_64 or arm64: Debian's aapt 1 + framework-res (API 29), then Maven.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
exec mvn -B test "$@"
