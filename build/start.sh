#!/usr/bin/env bash
# Starts the app under Robolectric (README, "Start the app"), with the stand-in commodity price
# server on this machine serving stubs/price-server/commodity_price.json.
# Usage: bash build/start.sh [STEPS]   e.g. bash build/start.sh click:mcv_sheet_day_view,back
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PRICE_PORT:-8765}
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/price-server >/dev/null 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${1:-}" \
    -Dcommodity.price.url="http://127.0.0.1:$port/commodity_price.json?nocache="
