#!/bin/bash
# Starts the app under Robolectric (the host) with the OCR stand-in on 127.0.0.1 and saves a PNG of
# each bottom tab under target/screens, printing the paths.
set -o pipefail
cd "$(dirname "$0")/.." && mvn -B -Pstart test 2>&1 | grep -E '^screen: |BUILD|ERROR'
