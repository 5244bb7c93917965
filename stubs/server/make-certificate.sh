#!/usr/bin/env bash
# Stand-in for the maker's backend: makes the replacement server's certificate for the host names in ./hosts
# (key store server.p12) and the trust store the app's JVM uses (trust.p12), in the folder given. Run by the build.
set -euo pipefail
dir="$1"
here="$(cd "$(dirname "$0")" && pwd)"
[ -f "$dir/server.p12" ] && [ "$dir/server.p12" -nt "$here/hosts" ] && exit 0
rm -f "$dir/server.p12" "$dir/server.crt" "$dir/trust.p12"
san=$(awk '$1 == "127.0.0.1" { printf "%sdns:%s", sep, $2; sep="," }' "$here/hosts")
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=test.service.example" \
  -ext "SAN=$san,ip:127.0.0.1" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$dir/server.p12" -storepass changeit -rfc -file "$dir/server.crt"
keytool -importcert -noprompt -alias server -file "$dir/server.crt" -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit
