#!/usr/bin/env bash
# stubs/mkcert.sh - the stand-in HTTPS server's certificate, trust store and hosts file.
#   mkcert.sh <out dir> [<java.home>]
# Out (skipped when all are there already; `mvn clean` or rm -r <out dir> makes them anew):
#   server.p12      PKCS12 key store: one RSA key, self-signed certificate whose SANs are the
#                   SDK's host names (and 127.0.0.1), alias "standin"
#   server.crt      that certificate, PEM (for curl --cacert, or a device's user CA store)
#   truststore.p12  PKCS12 trust store holding only that certificate (javax.net.ssl.trustStore)
#   hosts           hosts file for -Djdk.net.hosts.file: those names, localhost and this
#                   machine's name on 127.0.0.1
# Store password: $STANDIN_STOREPASS, default "changeit". Needs only the JDK's keytool.
set -euo pipefail
out=$1
kt=keytool; [ -n "${2:-}" ] && [ -x "$2/bin/keytool" ] && kt=$2/bin/keytool
pass=${STANDIN_STOREPASS:-changeit}
# Every host the SDK calls (grep -rho '"https://[^/"]*' src/main/java): paygate (QRIS client by buildType),
# service (paylater module), wallet (user SDK), topup (web-view top-up pages), SIT / UAT / PROD.
names=(sit.paygate.example uat.paygate.example www.paygate.example
  frontend-sit-gcp.service.example frontend-uat-gcp.service.example frontend.service.example
  frontend-sit.wallet.example frontend-uat.wallet.example frontend.wallet.example
  frontend-sit-gcp.topup.example frontend-uat-gcp.topup.example frontend.topup.example
  www.topup-provider.example)

if [ -s "$out/server.p12" ] && [ -s "$out/truststore.p12" ] && [ -s "$out/server.crt" ] && [ -s "$out/hosts" ]; then
  exit 0
fi
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt" "$out/hosts"
san=$(printf 'dns:%s,' "${names[@]}")ip:127.0.0.1
"$kt" -genkeypair -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" \
  -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=${names[0]}, O=QRIS SDK stand-in" -ext "SAN=$san" 2>/dev/null
"$kt" -exportcert -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" \
  -alias standin -rfc -file "$out/server.crt" 2>/dev/null
"$kt" -importcert -noprompt -keystore "$out/truststore.p12" -storetype PKCS12 -storepass "$pass" \
  -alias standin -file "$out/server.crt" 2>/dev/null
{
  echo "127.0.0.1 localhost ${names[*]}"
  host=$(hostname 2>/dev/null || true)
  [ -n "$host" ] && [ "$host" != localhost ] && echo "127.0.0.1 $host"
  echo "::1 localhost ip6-localhost"
} > "$out/hosts"
