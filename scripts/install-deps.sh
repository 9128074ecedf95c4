#!/bin/sh
# Installs the Debian packages that the build (aapt, framework-res, unzip) and the OCR stand-in
# (python3 with PIL, tesseract with simplified Chinese) need, and a CJK font for the test plates.
# Idempotent.
set -e
PKGS="aapt android-framework-res unzip python3 python3-pil tesseract-ocr tesseract-ocr-chi-sim fonts-wqy-zenhei"
if dpkg -s $PKGS >/dev/null 2>&1; then
  exit 0
fi
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update -qq
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq $PKGS >/dev/null
