#!/usr/bin/env bash
# Stand-in for the maker's backend: in the folder given, the hosts file that sends the backend's host names
# (./hostnames) to this machine's address given (and for each test JVM n, hosts-n to <base>.n), the replacement server's certificate for those names
# (key store server.p12) and the trust store the app's JVM uses (trust.p12). Run by the build.
set -euo pipefail
dir="$1"; ip="${2:-127.0.0.1}"; base="${3:-127.0.1}"
here="$(cd "$(dirname "$0")" && pwd)"
awk -v ip="$ip" 'NF { print ip, $1 }' "$here/hostnames" > "$dir/hosts"
# one hosts file for each test JVM n (hosts-n), whose backend listens on <base>.n
for n in 1 2 3 4 5 6 7 8; do
  awk -v ip="$base.$n" 'NF { print ip, $1 }' "$here/hostnames" > "$dir/hosts-$n"
done
[ -f "$dir/server.p12" ] && [ "$dir/server.p12" -nt "$here/hostnames" ] && exit 0
rm -f "$dir/server.p12" "$dir/server.crt" "$dir/trust.p12"
san=$(awk 'NF { printf "%sdns:%s", sep, $1; sep="," }' "$here/hostnames")
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=test.service.example" \
  -ext "SAN=$san,dns:localhost" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$dir/server.p12" -storepass changeit -rfc -file "$dir/server.crt"
keytool -importcert -noprompt -alias server -file "$dir/server.crt" -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit
